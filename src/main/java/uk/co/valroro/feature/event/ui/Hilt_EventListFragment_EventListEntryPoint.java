/*
 * Base fragment that adds component-managed injection to EventListFragment. On attach it builds a
 * context wrapper once, then injects itself exactly once through the component held by a lazily
 * created FragmentComponentManager. getContext and onGetLayoutInflater hand out wrappers built
 * with this fragment, so contexts and views created from them are tied to it. The fields
 * contextWrapper, componentInjected and componentManager are shared across these paths, so
 * onAttach must run before code that relies on injected fields uses the fragment.
 */
package uk.co.valroro.feature.event.ui;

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

public abstract class Hilt_EventListFragment_EventListEntryPoint extends EventListFragment implements GeneratedComponentManagerHolder {
  /**
   * Created once by ensureContextWrapper and then returned by every later getContext call; once
   * set it is never cleared, which is what the condition in onAttach(Activity) inspects on a later
   * attach.
   */
  private ContextWrapper contextWrapper;

  /**
   * Not volatile; it is read and written only from the attach path, and it is set before the
   * inject call so that a nested injectIfNeeded during injection does not inject twice.
   */
  private boolean componentInjected;

  /**
   * Declared volatile so the double-checked creation in getFragmentComponentManager hands other
   * threads a fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  private void ensureContextWrapper() {
    // Only the first call builds the wrapper and records contextFixEnabled, so later attaches keep
    // the original wrapper and flag.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);

      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getFragmentComponentManager() {
    // Double-checked locking: the unlocked read skips the lock once the manager exists, and the
    // second read inside the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return getFragmentComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // With no base context, this returns null unless contextFixEnabled was recorded earlier.
    // Example: after the first attach with the flag true, a later call with a null base context
    // falls through and returns the existing wrapper. Before the first attach the flag is still
    // false, so it returns null.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  /**
   * Defaults to false, so until ensureContextWrapper has run, getContext returns null whenever the
   * base context is null.
   */
  private boolean contextFixEnabled;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void injectIfNeeded() {
    // Injects at most once per fragment instance, even though both onAttach overloads reach this
    // method.
    if (!componentInjected) {
      // The flag is raised before inject runs, so if injection throws, later attaches will not
      // retry. The casts require the component to implement
      // EventListFragment_EventListEntryPoint_GeneratedInjector and this fragment to implement
      // EventListFragment.EventListEntryPoint.
      componentInjected = true;
      ((EventListFragment_EventListEntryPoint_GeneratedInjector) generatedComponent()).inject((EventListFragment.EventListEntryPoint) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Goes through getFragmentComponentManager, so the manager is created here if no earlier call
    // made it.
    return getFragmentComponentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The inflater from super is left untouched: cloneInContext returns a new inflater whose
    // context is a FragmentContextWrapper built from the original inflater and this fragment.
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
