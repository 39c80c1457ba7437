/*
 * Base class for MusicAlbumsFragment that ties Hilt injection into the fragment lifecycle. On
 * attach it wraps the host context once, then injects the fragment once through
 * MusicAlbumsFragment_GeneratedInjector, taken from a lazily built FragmentComponentManager.
 * getContext and onGetLayoutInflater hand out the wrapped context so that lookups and inflated
 * views see the fragment's component. getDefaultViewModelProviderFactory routes ViewModel creation
 * through Hilt's fragment factory.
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

public abstract class Hilt_MusicAlbumsFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean hasFragmentGetContextBug;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards injectIfNeeded so that the two onAttach overloads, which can both run for one attach,
   * inject only once.
   */
  private boolean injected = false;

  public Hilt_MusicAlbumsFragment() {
    super();
  }

  public Hilt_MusicAlbumsFragment(int contentLayoutId) {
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
    // Re-attaching to a different activity than the one the existing wrapper resolves to fails
    // here, because the wrapper and injected members would still refer to the old one.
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
    // When the fragment has no host context it reports null like a plain Fragment, unless the flag
    // read when the wrapper was made says to keep returning the cached wrapper.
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
    // Cloning the inflater with a wrapper bound to this fragment lets views inflated by it reach
    // the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/ this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The volatile field lets later calls skip the lock, and the second check stops two racing
        // threads from each building a manager.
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
      // The flag is set before injecting, so an injection that throws or re-enters is not retried.
      injected = true;
      ((MusicAlbumsFragment_GeneratedInjector) generatedComponent()).injectAlbumsFragment((MusicAlbumsFragment) this);
    }
  }
}
