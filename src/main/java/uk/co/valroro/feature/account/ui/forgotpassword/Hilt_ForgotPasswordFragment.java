/*
 * Base fragment that ForgotPasswordFragment extends so that it gets its dependencies on attach.
 * Both onAttach overloads first build a context wrapper around the host context and then inject
 * once. getContext and onGetLayoutInflater hand out wrappers tied to this fragment, so the
 * fragment and its inflated views see that context. The component manager is created lazily under
 * a lock; m returns whatever the manager's m returns, and injectIfNeeded casts that result to
 * ForgotPasswordFragment_GeneratedInjector.
 */
package uk.co.valroro.feature.account.ui.forgotpassword;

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

public abstract class Hilt_ForgotPasswordFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built once, on the first attach or the first getContext call that gets past the null check,
   * and reused afterwards; it wraps the host context together with this fragment.
   */
  private ContextWrapper contextWrapper;

  /**
   * Captured together with the wrapper; while it is false, getContext returns null whenever the
   * base fragment has no context.
   */
  private boolean hasGetContextFix;

  /**
   * Volatile so that the first null check in getFragmentComponentManager, made outside the lock,
   * sees a fully published manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injection call, so an exception thrown during injection is not retried on a
   * later attach.
   */
  private boolean injected = false;

  public Hilt_ForgotPasswordFragment() {
    super();
  }

  public Hilt_ForgotPasswordFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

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
    ContextWrapper wrapper = contextWrapper;
    // The condition holds on the first attach, while no wrapper exists yet, and otherwise only
    // when FragmentComponentManager.b of the existing wrapper is this same activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Uses super.getContext because the overridden getContext calls this method, and calling it
      // from here would recurse while the wrapper is still null.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Workaround to force Fragment to return the Hilt context.
   */
  @Override
  public Context getContext() {
    // Keeps the base fragment's null result while detached, unless the flag was set when the
    // wrapper was built.
    if (super.getContext() == null && !hasGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base fragment's default factory, so view models requested without an explicit
    // factory go through DefaultViewModelFactories.b.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }


  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper around the inflater itself, so views inflated for this
    // fragment get a context tied to it.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getFragmentComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check inside the lock stops two threads that both saw null from each creating
        // a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public final Object generatedComponent() {
    return getFragmentComponentManager().generatedComponent();
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return getFragmentComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    // Public and not final, so a subclass can supply a different manager;
    // getFragmentComponentManager calls it only inside its locked block.
    return new FragmentComponentManager(this);
  }

  // Injects the fragment's dependencies once, on first attach.
  public void injectIfNeeded() {
    if (!injected) {
      // The cast of this requires the concrete fragment to be a ForgotPasswordFragment; any other
      // subclass throws ClassCastException here.
      injected = true;
      ((ForgotPasswordFragment_GeneratedInjector) generatedComponent()).injectForgotPasswordFragment((ForgotPasswordFragment) this);
    }
  }
}
