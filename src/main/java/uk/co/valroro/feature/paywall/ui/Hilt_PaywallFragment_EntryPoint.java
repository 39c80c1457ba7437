/*
 * Makes the paywall fragment's entry-point subclass injectable. On attach it wraps the host
 * context, lazily builds a fragment component manager, and injects the fragment once through that
 * component. getContext and onGetLayoutInflater both hand out wrappers that carry this fragment,
 * so context lookups and inflated views can reach its component. injectIfNeeded depends on the
 * component manager and needs an attached fragment, and the injected flag stops later attaches
 * from injecting again.
 */
package uk.co.valroro.feature.paywall.ui;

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

public abstract class Hilt_PaywallFragment_EntryPoint
    extends PaywallFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach or the first getContext call that reaches ensureContextWrapper, then
   * reused for the fragment's lifetime.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read in getContext to decide whether a null base context still returns the wrapper rather than
   * null.
   */
  private boolean contextFixNeeded;

  /**
   * volatile so the unlocked null check in getComponentManager sees a fully constructed manager
   * published by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @MainThread
  @CallSuper
  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition holds on a first attach, when no wrapper exists yet, or when the wrapper's
    // activity is the very activity now attaching.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Uses super.getContext so the wrapper sits over the host context rather than over this
      // class's own getContext override, which would call back into this method.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads that both saw null from each building one.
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
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /** Creates the component manager. */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Before attach the base context is null, and unless contextFixNeeded is set the caller gets
    // null instead of a wrapper.
    if (super.getContext() == null && !contextFixNeeded) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public void injectIfNeeded() {
    // The flag is set before inject runs, so if both onAttach overloads fire, injection still
    // happens only once.
    if (!injected) {
      injected = true;
      ((PaywallFragment_EntryPoint_GeneratedInjector) generatedComponent()).inject((PaywallFragment.EntryPoint) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory along with this fragment to DefaultViewModelFactories, which
    // supplies the factory used for this fragment's view models.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a wrapper that holds this fragment, so views inflated through it
    // see the fragment via their context.
    LayoutInflater cloned = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    return cloned;
  }
}
