/*
 * Base class that ties BookmarkListFragment.BookmarkListEmptyPoint to Hilt. On attach it wraps the
 * host context in a FragmentContextWrapper and then injects members once through a lazily created
 * FragmentComponentManager. getContext returns that wrapper, layout inflaters are cloned around a
 * wrapper of their own, and default view-model factories are routed through
 * DefaultViewModelFactories.
 */
package uk.co.valroro.feature.bookmark.ui;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_BookmarkListFragment_BookmarkListEmptyPoint extends BookmarkListFragment implements GeneratedComponentManagerHolder {
  /**
   * volatile so the double-checked locking in componentManager hands a fully built manager to
   * other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean contextFixApplied;

  private ContextWrapper contextWrapper;

  /**
   * Guards injectOnce and is never reset, so attaching the same fragment again does not inject
   * again.
   */
  private boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper from the first attach is still held here. If it resolves to a different
    // activity, the check throws with the given message.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();
    injectOnce();
  }

  private void ensureContextWrapper() {
    // Only the first attach builds the wrapper and sets contextFixApplied, and later calls keep
    // the original.
    if (contextWrapper == null) {
    contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater receive a FragmentContextWrapper built around the
    // inflater and this fragment rather than the plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void injectOnce() {
    if (!injected) {
    injected = true;
    ((BookmarkListFragment_BookmarkListEmptyPoint_GeneratedInjector) this.generatedComponent()).inject((BookmarkListFragment.BookmarkListEmptyPoint) this);
    }
  }

  @Override
  public Context getContext() {
    // Without a host context, the method returns null unless contextFixApplied is true. That flag
    // is only set when the wrapper is created, so a true flag means the wrapper from the earlier
    // attach is returned.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
