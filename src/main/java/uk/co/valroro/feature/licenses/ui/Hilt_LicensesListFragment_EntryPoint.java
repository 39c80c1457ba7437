/*
 * Adds Hilt member injection for LicensesListFragment.EntryPoint, to which injectOnce casts this
 * instance. On first attach it creates a fragment-bound context wrapper, then injects through
 * LicensesListFragment_EntryPoint_GeneratedInjector using a lazily created
 * FragmentComponentManager. The same wrapper later backs getContext.
 */
package uk.co.valroro.feature.licenses.ui;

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

public abstract class Hilt_LicensesListFragment_EntryPoint extends LicensesListFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean contextFixEnabled;

  /**
   * Published once through double-checked locking on componentLock. Volatile makes the finished
   * manager visible to readers that skip the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards injectOnce. Because it is set first, a second attach or the other onAttach overload
   * returns without injecting.
   */
  private boolean injected = false;

  public Hilt_LicensesListFragment_EntryPoint() {
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Holds when the fragment attaches for the first time, or attaches again to the same activity
    // as before. Reattaching to another activity breaks it.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getFragmentComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return getFragmentComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectOnce() {
    if (!injected) {
      // The cast only works when generatedComponent returns a component implementing the injector
      // interface and this instance is a LicensesListFragment.EntryPoint.
      injected = true;
      ((LicensesListFragment_EntryPoint_GeneratedInjector) generatedComponent()).inject((LicensesListFragment.EntryPoint) this);
    }
  }

  @Override
  public Context getContext() {
    // No host context with contextFixEnabled false yields null. In every other case the cached
    // wrapper is returned, so callers never get the bare base context.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    } else {
      ensureContextWrapper();
      return contextWrapper;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is layered over the superclass default, which it receives as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getFragmentComponentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
