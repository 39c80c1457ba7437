/*
 * Base for DeleteAccountOnPaywallFragment that wires Hilt into a DeleteAccountFragment: on attach
 * it wraps the host context, then injects members once through the fragment component. The
 * component manager is created lazily under a lock and backs generatedComponent, which
 * injectIfNeeded casts to the injector interface. getContext and onGetLayoutInflater hand out
 * wrappers bound to this fragment, and the default ViewModel factory is routed through Hilt's
 * fragment factory.
 */
package uk.co.valroro.feature.paywall;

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

import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountFragment;

public abstract class Hilt_DeleteAccountOnPaywallFragment extends DeleteAccountFragment implements
    GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean contextFixEnabled;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes repeated onAttach calls inject only once.
   */
  private boolean injected = false;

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
  public  void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A second attach must resolve to the same activity as the existing wrapper; the check passes
    // when no wrapper exists yet.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  private void ensureContextWrapper() {
    // The wrapper and the flag are set only on the first call, so later attaches keep the original
    // wrapper.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getFragmentComponentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager getFragmentComponentManager() {
    // Double-checked locking: the volatile read skips the lock once set, and the inner check stops
    // two threads from each creating a manager.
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
    return getFragmentComponentManager();
  }

  public void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so a failed injection is not attempted again.
      injected = true;
      ((DeleteAccountOnPaywallFragment_GeneratedInjector) generatedComponent()).injectMembers((DeleteAccountOnPaywallFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Returns null while the fragment has no base context, unless contextFixEnabled is true.
    if (super.getContext() == null && !contextFixEnabled) {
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
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a fragment-bound wrapper so inflated views see this fragment's
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
