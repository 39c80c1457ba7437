/*
 * Base fragment for ConversationsFragment that fills its fields when it attaches and hands out a
 * Hilt-aware context. Both onAttach overloads create the ContextWrapper if none exists and then
 * call inject. The first inject fetches the fragment component from a lazily built
 * FragmentComponentManager, casts it to ConversationsFragment_GeneratedInjector and passes in this
 * object; the injected flag makes later calls do nothing. Layout inflation and the default
 * view-model factory also go through the wrapper and component.
 */
package uk.co.valroro.feature.message.ui;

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

public abstract class Hilt_ConversationsFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean contextFixEnabled;

  /**
   * Written once under componentManagerLock and read without it, which is why it is volatile.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_ConversationsFragment() {
    super();
  }

  /**
   * The layout id is handed to the base Fragment, which inflates that layout when the view is
   * created.
   */
  public Hilt_ConversationsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The check passes when there is no wrapper yet, or when the activity found from the wrapper
    // is the one now given.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      // Guarded by the null check, so the wrapper and flag come from the context seen on the first
      // attach.
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only while the base context is null and the flag is false; any other state
    // yields the wrapper, built on demand.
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
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater parent = super.onGetLayoutInflater(savedInstanceState);
    // Each call clones the parent inflater with a new wrapper, so views inflated here can reach
    // this fragment through their context.
    return parent.cloneInContext(FragmentComponentManager.createContextWrapper(parent, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // The lock is taken only while no manager exists; the recheck inside keeps a second thread
      // from making another.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ConversationsFragment_GeneratedInjector injector = (ConversationsFragment_GeneratedInjector) generatedComponent();
      // The cast holds only when this object is a ConversationsFragment; the injector then sets
      // its accountRepository and navigationHandler.
      ConversationsFragment conversationsFragment = (ConversationsFragment) this;
      injector.inject(conversationsFragment);
    }
  }
}
