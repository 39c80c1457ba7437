/*
 * Base class for MusicTrackFragment that hooks Hilt injection into the fragment lifecycle.
 * Attaching builds one context wrapper and then injects once through
 * MusicTrackFragment_GeneratedInjector, cast from the component of a lazily created
 * FragmentComponentManager. The wrapped context is what getContext and the cloned layout inflater
 * expose, so view and dependency lookups resolve against this fragment's component. ViewModels
 * obtained through the default factory are created via Hilt's fragment factory.
 */
package uk.co.valroro.feature.music.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_MusicTrackFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean hasFragmentGetContextBug;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Both onAttach overloads call injectIfNeeded and can run for a single attach, so this flag
   * keeps injection to one pass.
   */
  private boolean injected = false;

  public Hilt_MusicTrackFragment() {
    super();
  }

  public Hilt_MusicTrackFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach to another activity is rejected because the cached wrapper, and what was
    // injected through it, still belong to the first.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      hasFragmentGetContextBug = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host context this mirrors a plain Fragment and returns null, unless the flag
    // captured with the wrapper keeps the cached wrapper coming back.
    if (super.getContext() == null && !hasFragmentGetContextBug) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper tied to this fragment, so inflated views can find its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/ this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The re-check inside the lock stops two threads that both saw null from creating separate
        // managers. The volatile read outside it avoids locking once the manager is set.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public void injectIfNeeded() {
    if (!injected) {
      // Setting the flag first means a throwing or re-entrant injection is never attempted a
      // second time.
      injected = true;
      ((MusicTrackFragment_GeneratedInjector) generatedComponent()).injectTrackFragment((MusicTrackFragment) this);
    }
  }
}
