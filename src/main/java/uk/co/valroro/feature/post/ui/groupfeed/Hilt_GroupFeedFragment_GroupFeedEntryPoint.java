/*
 * Base class that lets GroupFeedFragment.GroupFeedEntryPoint receive Hilt injection. On attach it
 * wraps the host context in a FragmentContextWrapper and then injects through the fragment
 * component, which is created lazily and at most once. getContext, the layout inflater and the
 * default view model factory are all routed through this class, so views and view models the
 * fragment creates see the same component.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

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

public abstract class Hilt_GroupFeedFragment_GroupFeedEntryPoint extends GroupFeedFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean componentInjectionEnabled;

  /**
   * Declared volatile so that a manager assigned inside the lock is seen fully built by threads
   * that read this field without taking componentManagerLock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so that attaching through both onAttach overloads, or attaching again, performs
   * injection only once per instance.
   */
  private boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The context wrapper is set up before inject runs, so getContext already returns the wrapper
    // while injection is in progress.
    initializeComponentContext();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition holds on the first attach, when no wrapper exists yet, or when the activity
    // found through the existing wrapper is the same one passed in now.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the component call, so a re-entrant call to inject during injection
      // does nothing.
      injected = true;
      ((GroupFeedFragment_GroupFeedEntryPoint_GeneratedInjector) generatedComponent())
          .injectGroupFeedEntryPoint((GroupFeedFragment.GroupFeedEntryPoint) this);
    }
  }

  @Override
  public Context getContext() {
    // Before attach, super.getContext is null. Unless componentInjectionEnabled was set by an
    // earlier initializeComponentContext, null is returned instead of building a wrapper around a
    // null context.
    if (super.getContext() == null && !componentInjectionEnabled) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  private void initializeComponentContext() {
    // The wrapper is built only once. A later attach keeps the first wrapper, which is why
    // onAttach(Activity) compares the activities.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // When this flag is true, getContext keeps returning the wrapper even after super.getContext
      // becomes null. It is fixed at the moment the wrapper is first created.
      componentInjectionEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // Double-checked locking: the second null test inside the lock stops two threads that both
      // saw null from each creating a manager.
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that view models requested by this fragment can be built by
    // Hilt, with the plain factory as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a FragmentContextWrapper, so views inflated from it get a context
    // tied to this fragment's component instead of the bare host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
