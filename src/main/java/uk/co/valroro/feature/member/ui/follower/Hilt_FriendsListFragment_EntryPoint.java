/*
 * Base for FriendsListFragment.EntryPoint that ties the fragment to its dependency component and
 * injects it when attached. Both onAttach overloads set up a wrapped context and call
 * injectFragment, which casts the lazily created component to
 * FriendsListFragment_EntryPoint_GeneratedInjector and injects once, guarded by injected.
 * getContext and onGetLayoutInflater hand out wrapped contexts so callers and inflated views reach
 * the fragment's component, and view models come from a factory layered over the default one.
 */
package uk.co.valroro.feature.member.ui.follower;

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

public abstract class Hilt_FriendsListFragment_EntryPoint extends FriendsListFragment implements GeneratedComponentManagerHolder {
  /**
   * volatile for the double-checked creation in getComponentManager, so other threads never see a
   * half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean injected = false;

  /**
   * Holds the value returned by FragmentGetContextFix.isFragmentGetContextFixDisabled, read
   * together with setting up contextWrapper; getContext consults it only when the superclass has
   * no context.
   */
  private boolean getContextFixEnabled;

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager {@link FragmentComponentManager}.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private void ensureContextWrapper() {
    // Built once; later attaches keep the wrapper around the first base context.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // The condition holds when no wrapper exists yet or the existing wrapper resolves to this same
    // activity; the message says the fragment must not be retained across different contexts.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public Context getContext() {
    // With no superclass context and the flag false, null is returned without touching the
    // wrapper; otherwise the wrapper is built if needed and returned.
    if (super.getContext() == null && !getContextFixEnabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is made on every call, around the inflater rather than the stored fragment
    // context, so views inflated with it can reach this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public void injectFragment() {
    if (!injected) {
      // Set before injecting, so the second onAttach overload or a repeated attach does not inject
      // the same fragment object again.
      injected = true;
      ((FriendsListFragment_EntryPoint_GeneratedInjector) this.generatedComponent()).injectEntryPoint((FriendsListFragment.EntryPoint) this);
    }
  }
}
