/*
 * Makes ChangePasswordFragment injectable. On attach it wraps the host context, then injects the
 * fragment exactly once through the fragment component. The component manager is created lazily
 * with double-checked locking on componentManagerLock, and the volatile field publishes it to
 * other threads. getContext and onGetLayoutInflater hand out wrapped contexts, so views built from
 * them can reach the same component. View-model creation goes through Hilt's factory, which lets
 * injected view models such as ChangePasswordViewModel be built.
 */
package uk.co.valroro.feature.account.ui.changepassword;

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

public abstract class Hilt_ChangePasswordFragment extends Fragment implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards injectIfNecessary so a second onAttach call does not inject again.
   */
  private boolean injected = false;

  public Hilt_ChangePasswordFragment() {
  }

  public Hilt_ChangePasswordFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Null until first needed, then kept for the life of the fragment instance.
   */
  private ContextWrapper contextWrapper;

  private boolean fragmentGetContextFixApplied;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, together with creating the wrapper. When true, getContext keeps returning the
      // wrapper even after super.getContext() becomes null.
      fragmentGetContextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // Wrap first, then inject; both onAttach overloads use the same order.
    ensureContextWrapper();
    injectIfNecessary();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Injection is allowed when nothing has been attached yet, or when the new activity owns the
    // existing wrapper. A different activity means this fragment instance is being reused across
    // hosts.
    boolean shouldInject = contextWrapper == null
          || FragmentComponentManager.findActivity(contextWrapper) == activity;
    Preconditions.checkState(shouldInject, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNecessary();
  }

  @Override
  public Context getContext() {
    // With no base context and the flag unset, null is returned instead of building a wrapper
    // around null.
    if (super.getContext() == null && !fragmentGetContextFixApplied) {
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
    return getFragmentComponentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return getFragmentComponentManager();
  }

  public final FragmentComponentManager getFragmentComponentManager() {
    // The unsynchronized first check keeps the common path lock-free. The second check inside the
    // lock stops two threads from both creating a manager.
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
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a new wrapper on every call and clones the inflater into it, so inflated views see a
    // context tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void injectIfNecessary() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant call during injection cannot inject
      // twice.
      injected = true;
      ((ChangePasswordFragment_GeneratedInjector) generatedComponent()).injectChangePasswordFragment((ChangePasswordFragment) this);
    }
  }
}
