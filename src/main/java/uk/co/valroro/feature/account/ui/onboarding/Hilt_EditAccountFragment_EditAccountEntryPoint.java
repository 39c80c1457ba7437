/*
 * Adds dependency injection to EditAccountFragment. On attach it wraps the fragment's context,
 * then asks the lazily built component manager for an injector and injects itself once. The
 * component manager is shared across threads with double-checked locking, while the context
 * wrapper and injected flag are set on the first attach and never reset. getContext,
 * getDefaultViewModelProviderFactory and onGetLayoutInflater are overridden so that callers, views
 * and view models see the wrapped context instead of the raw host.
 */
package uk.co.valroro.feature.account.ui.onboarding;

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

public abstract class Hilt_EditAccountFragment_EditAccountEntryPoint extends EditAccountFragment implements GeneratedComponentManagerHolder {
    private boolean contextFixApplied;
    private ContextWrapper contextWrapper;
    /**
     * Volatile so that the unlocked read in getComponentManager sees a fully built manager
     * published by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Makes inject run once, even though both onAttach overloads call it and attach can happen
     * more than once.
     */
    private boolean injected = false;
    private final Object lock = new Object();

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        boolean z = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // On a repeat attach, the value FragmentComponentManager.b returns for the existing
        // wrapper must be this same activity. A different activity makes the precondition below
        // fail with its message.
        if (contextWrapper2 != null && FragmentComponentManager.findActivity(contextWrapper2) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    public final FragmentComponentManager getComponentManager() {
        // The first check skips the lock once the manager exists, and the second check inside the
        // lock ensures two racing threads build only one manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to DefaultViewModelFactories.b, and whatever that
        // returns is used for this fragment's view model lookups.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a fragment-bound context wrapper lets views inflated here
        // reach this fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Built once from the host context, and later attaches reuse it. That reuse is why
            // onAttach(Activity) compares it with the new activity.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the injector call, so a reentrant inject during injection
            // returns without injecting twice.
            this.injected = true;
            ((EditAccountFragment_EditAccountEntryPoint_GeneratedInjector) generatedComponent()).injectEntryPoint((EditAccountFragment.EditAccountEntryPoint) this);
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach, super.getContext is null and no wrapper exists yet, so null is
        // returned unless contextFixApplied is true. Otherwise the single stored wrapper is
        // returned, and a missing one is built first.
        if (super.getContext() == null && !this.contextFixApplied) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }
}
