/*
 * Gives SearchFragment a context wrapper and a fragment component, and injects its
 * entry point when it is attached. Both onAttach overloads build the wrapper once and then call
 * inject(). inject() obtains the component lazily and does its work only on the first call.
 * getContext, onGetLayoutInflater and the default ViewModel factory all depend on this setup.
 */
package uk.co.valroro.feature.search.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_SearchFragment_SearchEntryPoint extends SearchFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Set once in initContextWrapper. When it is false, getContext returns null while the fragment
   * has no attached context.
   */
  private boolean contextFixEnabled;

  /**
   * Volatile so that the double-checked creation in getFragmentComponentManager publishes a fully
   * built manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject() so the fragment is injected only once, even when both onAttach overloads run.
   */
  private boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
		inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach, when no wrapper exists yet. After that, the activity is compared
    // with the value FragmentComponentManager.b returns for the existing wrapper.
    boolean isSameContext = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
    Preconditions.checkState(isSameContext,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
		inject();
  }

  private void initContextWrapper() {
    // Only the first call builds the wrapper and reads the fix flag, so later calls keep the
    // original wrapper and flag.
    if (contextWrapper == null) {
			Context attachedContext = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(attachedContext, this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getFragmentComponentManager() {
    // The first null check skips the lock once the manager exists. The second check, inside the
    // lock, stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getFragmentComponentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the new inflater clone in a fresh FragmentContextWrapper instead of reusing
    // contextWrapper.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // generatedComponent() creates the component manager on first use. The cast needs that
      // component to implement the injector interface.
      SearchFragment_SearchEntryPoint_GeneratedInjector injector = ((SearchFragment_SearchEntryPoint_GeneratedInjector) generatedComponent());
			SearchFragment.SearchEntryPoint uncheckedFragment = (SearchFragment.SearchEntryPoint) this;
      injector.injectSearchEntryPoint(uncheckedFragment);
    }
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return getFragmentComponentManager();
  }
}
