/*
 * Base class that connects ArticleCommentsFragment to the fragment-level component. On either
 * onAttach overload it wraps the host context once and then injects once, through
 * ArticleCommentsFragment_GeneratedInjector taken from a lazily built FragmentComponentManager.
 * getContext and onGetLayoutInflater return the fragment-bound wrapper, so lookups and inflated
 * views reach this fragment's component. getDefaultViewModelProviderFactory sends view model
 * creation through Hilt's fragment factory. The wrapper and the injected flag persist for the
 * object's lifetime, so a repeated attach reuses both.
 */
package uk.co.valroro.feature.article.ui.comments;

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

public abstract class Hilt_ArticleCommentsFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built lazily on first attach or first getContext and never replaced afterwards.
   */
  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix;

  /**
   * Declared volatile so the unlocked read in getComponentManager never sees a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set to true before injection runs and never cleared, so injection is attempted at most once
   * even if it throws.
   */
  private boolean injected = false;

  public Hilt_ArticleCommentsFragment() {
  }

  public Hilt_ArticleCommentsFragment(int contentLayoutId) {
    // Forwards the layout id to Fragment, which then inflates that layout as the fragment's view.
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectOnce();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition holds only when no wrapper exists yet, or when the wrapper's activity is the
    // one now attaching.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectOnce();
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      // The flag comes from the underlying host context, not from the wrapper created on the
      // previous line.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Once the fragment is detached this returns null. If the fix is disabled, it returns the
    // existing wrapper instead, building one around a null context if none exists yet.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call clones the inflater around a new fragment-bound wrapper, so views inflated from it
    // resolve against this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Uses double-checked locking on componentManagerLock, so concurrent first calls still build
   * only one manager.
   */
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

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectOnce() {
    if (!injected) {
      injected  = true;
      // Obtaining the component here builds the component manager on the first injection if
      // nothing built it earlier.
      ArticleCommentsFragment_GeneratedInjector injector = ((ArticleCommentsFragment_GeneratedInjector) generatedComponent());
      // Casting to the concrete fragment type means only an ArticleCommentsFragment can pass this
      // line; any other subclass throws ClassCastException.
      ArticleCommentsFragment uncheckedEntryPoint = (ArticleCommentsFragment) this;
      injector.injectEntryPoint(uncheckedEntryPoint);
    }
  }
}
