/*
 * Base fragment for ConversationMembersFragment that wires in dependencies when the fragment
 * attaches. Each onAttach overload ensures a single ContextWrapper over the host context and then
 * calls inject. inject runs once per instance, using a FragmentComponentManager made lazily under
 * a lock to get the fragment component, which it casts to
 * ConversationMembersFragment_GeneratedInjector. The overridden getContext, layout inflater and
 * default view-model factory all go through that wrapper or component.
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

public abstract class Hilt_ConversationMembersFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean contextFixEnabled;

  /**
   * Volatile pairs with the lock below so that a reader outside the lock never sees a half-built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_ConversationMembersFragment() {
    super();
  }

  /**
   * Forwards the layout id so the base Fragment inflates that layout in its own view creation.
   */
  public Hilt_ConversationMembersFragment(int contentLayoutId) {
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
    // Passes the check when this is the first attach or the same activity as before; a different
    // activity means the fragment outlived its host.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      // Created only while the field is null, so the first attach fixes the wrapper for this
      // instance.
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no base context and a false flag this gives null; otherwise it returns the wrapper,
    // creating it first if it does not exist yet.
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
    // The clone carries a fresh wrapper around the parent inflater, so views inflated from it
    // resolve their context back to this fragment.
    return parent.cloneInContext(FragmentComponentManager.createContextWrapper(parent, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // The first null check avoids locking on every call; the second, inside the lock, ensures
      // only one manager is ever created.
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
      // The flag is set before the call to the injector, so a failure there is not retried on a
      // later attach.
      injected = true;
      ConversationMembersFragment_GeneratedInjector injector = (ConversationMembersFragment_GeneratedInjector) generatedComponent();
      ConversationMembersFragment conversationMembersFragment = (ConversationMembersFragment) this;
      injector.inject(conversationMembersFragment);
    }
  }
}
