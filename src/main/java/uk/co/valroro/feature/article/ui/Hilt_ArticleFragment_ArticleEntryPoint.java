/*
 * Base class that connects an ArticleFragment subclass to the fragment-level component. Either
 * onAttach overload wraps the host context once and then injects once, through the
 * ArticleEntryPoint injector obtained from a lazily built FragmentComponentManager. getContext and
 * onGetLayoutInflater hand out the fragment-bound wrapper instead of the bare context.
 * getDefaultViewModelProviderFactory sends view model creation through Hilt's fragment factory.
 * contextWrapper and injected are never reset, so later attaches reuse the first wrapper and never
 * inject again.
 */
package uk.co.valroro.feature.article.ui;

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

public abstract class Hilt_ArticleFragment_ArticleEntryPoint extends ArticleFragment implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach or the first getContext call and never cleared, so the fragment
   * keeps the first context it wrapped.
   */
  private ContextWrapper contextWrapper;

  /**
   * When true, getContext returns the wrapper even after the fragment's own context has become
   * null.
   */
  private boolean disableGetContextFix;

  /**
   * Declared volatile so the unlocked null check in getComponentManager sees a fully published
   * manager created on another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injection runs and never cleared, so a later attach skips injection even if the
   * first injectEntryPoint call threw.
   */
  private boolean injected = false;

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
    // The condition holds only when no wrapper exists yet, or when findActivity on the wrapper
    // returns the activity now being attached.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Every returned inflater is a clone around a new FragmentContextWrapper bound to this
    // fragment, so views inflated from it see the fragment-bound context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      // The flag is read from super.getContext(), the underlying host context, not from the
      // wrapper just built.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Uses double-checked locking: the first caller builds the manager under componentManagerLock,
   * and later callers take the unlocked path. createComponentManager is public and not final, so a
   * subclass can change what gets built.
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
      // Calling generatedComponent() here builds the component manager on the first injection if
      // nothing built it earlier.
      ArticleFragment_ArticleEntryPoint_GeneratedInjector injector = ((ArticleFragment_ArticleEntryPoint_GeneratedInjector) generatedComponent());
      // The concrete fragment must implement ArticleFragment.ArticleEntryPoint; otherwise this
      // cast throws ClassCastException.
      ArticleFragment.ArticleEntryPoint uncheckedEntryPoint = (ArticleFragment.ArticleEntryPoint) this;
      injector.injectEntryPoint(uncheckedEntryPoint);
    }
  }

  @Override
  public Context getContext() {
    // While the fragment is detached this returns null. If the fix is disabled, it instead returns
    // the existing wrapper, or one built around a null context if none exists yet.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the platform default factory as the delegate, so view model creation goes through
    // Hilt's fragment factory first.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
