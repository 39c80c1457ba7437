/*
 * Base fragment that ConversationCreateFragment builds on to get its dependencies and a Hilt-aware
 * context. On either onAttach overload it makes a ContextWrapper over the host context once, then
 * calls inject. inject, guarded by the injected flag, asks a lazily created
 * FragmentComponentManager for the fragment component, casts it to
 * ConversationCreateFragment_GeneratedInjector and fills this fragment's fields. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory all route through the same wrapper or
 * component.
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

public abstract class Hilt_ConversationCreateFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean contextFixEnabled;

  /**
   * Read outside the lock in getComponentManager, so it is volatile to publish the finished
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_ConversationCreateFragment() {
    super();
  }

  /**
   * Passing a layout id lets the base Fragment inflate that layout itself.
   */
  public Hilt_ConversationCreateFragment(int contentLayoutId) {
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
    // The condition passed in is true on a first attach, when there is no wrapper yet, or when the
    // stored wrapper leads to the same activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      // Built once per instance and never cleared here, so every later attach reuses the first
      // wrapper.
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Yields null only when the base context is null and the flag is false; in every other case
    // the cached wrapper is returned.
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
    // A new wrapper over the parent inflater is built on each call, giving inflated views a
    // context that leads back to this fragment.
    return parent.cloneInContext(FragmentComponentManager.createContextWrapper(parent, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // Double-checked: only the first caller pays for the lock and runs createComponentManager.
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
      ConversationCreateFragment_GeneratedInjector injector = (ConversationCreateFragment_GeneratedInjector) generatedComponent();
      // The cast succeeds only when this object is a ConversationCreateFragment; the injector then
      // writes that subclass's fields.
      ConversationCreateFragment conversationCreateFragment = (ConversationCreateFragment) this;
      injector.inject(conversationCreateFragment);
    }
  }
}
