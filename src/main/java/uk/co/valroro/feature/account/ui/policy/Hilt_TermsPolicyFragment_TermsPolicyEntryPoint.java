/*
 * Generated base for TermsPolicyFragment.TermsPolicyEntryPoint that connects it to Hilt's fragment
 * component. On attach it wraps the host context, then injects through the component exactly once;
 * the component manager is created lazily under componentLock. getContext, the layout inflater and
 * the default ViewModel factory all go through Hilt wrappers, so views and view models built from
 * this fragment reach the same component.
 */
package uk.co.valroro.feature.account.ui.policy;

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

public abstract class Hilt_TermsPolicyFragment_TermsPolicyEntryPoint extends TermsPolicyFragment implements GeneratedComponentManagerHolder {
  /** Lazily created component manager of this fragment. */
  private volatile FragmentComponentManager componentManager;

  /** Lock used to ensure thread safety when creating the Fragment component manager. */
  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * Holds the result of isFragmentGetContextFixDisabled; getContext returns null for a detached
   * fragment only while this is false.
   */
  private boolean contextFixApplied;

  /** Whether the entry point has already been injected. */
  private boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Runs after super.onAttach because the wrapper is built from super.getContext, which has no
    // host context before attach.
    initContextWrapper();
    injectOnce();
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Check if Fragment is attached to the correct Activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectOnce();
  }

  /** Lazily creates the context wrapper around the host context. */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager, creating it once under the lock. */
  public final FragmentComponentManager getComponentManager() {
    // Double-checked creation: the volatile read skips the lock once the manager is set, and the
    // second check stops two threads that both saw null from each building a manager.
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
    return getComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Injects the entry point the first time it is called. */
  public void injectOnce() {
    if (!injected) {
      // Set before inject, so a second onAttach call, or either overload running after the other,
      // does nothing.
      injected = true;
      ((TermsPolicyFragment_TermsPolicyEntryPoint_GeneratedInjector) generatedComponent()).inject((TermsPolicyFragment.TermsPolicyEntryPoint) this);
    }
  }

  @Override
  public Context getContext() {
    // Once detached, super.getContext is null; with the flag false this returns null, otherwise it
    // returns the wrapper, creating it first if needed.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }

    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory as the fallback for view models that Hilt does not build
    // itself.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /** Wraps the inflater's context so inflated views can reach this fragment's component. */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
