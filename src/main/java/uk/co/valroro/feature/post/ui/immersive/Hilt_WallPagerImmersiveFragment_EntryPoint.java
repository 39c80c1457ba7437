/*
 * Base fragment that injects WallPagerImmersiveFragment.EntryPoint through Hilt when the fragment
 * is attached. Both onAttach overloads build a FragmentContextWrapper around the host context on
 * first use, then inject once. getContext and onGetLayoutInflater hand out wrapped contexts that
 * reference this fragment, so the fragment and the views it inflates see those wrappers. The
 * component manager is created lazily under a lock and supplies the injector.
 */
package uk.co.valroro.feature.post.ui.immersive;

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

public abstract class Hilt_WallPagerImmersiveFragment_EntryPoint extends WallPagerImmersiveFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean getContextFixDisabled;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean componentInjected = false;

  private void ensureComponentManager() {
    // The wrapper is built only once and later attaches reuse it, which is why onAttach(Activity)
    // checks it against the new activity.
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      // The flag is taken from the same context and later decides whether getContext returns null
      // while the fragment is detached.
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!componentInjected) {
      componentInjected = true;
      ((WallPagerImmersiveFragment_EntryPoint_GeneratedInjector) generatedComponent()).inject((WallPagerImmersiveFragment.EntryPoint) this);
    }
  }

  @MainThread
  @Override
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // The condition holds on the first attach, or when FragmentComponentManager.b of the existing
    // wrapper is the same activity. The message covers re-attaching with a different context.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    inject();
  }

  @Override
  public Context getContext() {
    // When the fragment is detached and getContextFixDisabled is false, this returns null. If the
    // flag is true, the wrapper is returned even while detached, and it is built if it does not
    // exist yet.
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }
    ensureComponentManager();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  /**
   * Gets the base generated component used by Hilt.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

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

  @Override
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper is made on each call, so inflated views get a context tied to this fragment
    // rather than only to the host.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
