/*
 * Prepares EventViewFragment for dependency injection. Each onAttach wraps the host context once
 * and then injects the fragment once, through the component reached by m(). The component manager
 * is built lazily under a lock and shared by m() and getGeneratedComponentManager(). getContext()
 * and the layout inflater both hand out FragmentContextWrapper instances tied to this fragment, so
 * callers and inflated views never see the raw host context.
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

public abstract class Hilt_EventViewFragment_EventViewEntryPoint extends EventViewFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Both onAttach overloads call inject(), so this flag keeps injection to a single run.
   */
  private boolean injected;

  /**
   * Recorded when the wrapper is first built; when true, getContext() keeps returning the wrapper
   * even after the superclass context is gone.
   */
  private boolean needsContextFix;

  /**
   * Volatile so the unlocked first read in getFragmentComponentManager() sees a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Passes when no wrapper exists yet or the wrapper, run through FragmentComponentManager.b, is
    // the same activity being attached.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");

    ensureContext();
    inject();
  }

  private void ensureContext() {
    if (contextWrapper == null) {
      // Built only on the first call and reused by later attaches.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no host context and the fix flag is off; otherwise the
    // wrapper is built if needed and returned.
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getFragmentComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getFragmentComponentManager() {
    // Double-checked locking, so concurrent first callers still end up sharing one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  public GeneratedComponentManager componentManager() {
    return getFragmentComponentManager();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a wrapper around this inflater gives inflated views a context tied to this
    // fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    // The flag is set before the injector call, so a nested inject() call returns without
    // injecting again.
    if (!injected) {
      injected = true;
      ((EventViewFragment_EventViewEntryPoint_GeneratedInjector) generatedComponent()).inject((EventViewFragment.EventViewEntryPoint) this);
    }
  }
}
