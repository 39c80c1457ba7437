/*
 * Gives SetupAccountFragment dependency injection on attach. The fragment wraps its host context,
 * gets an injector from a component manager created on first use, and casts the injector to
 * SetupAccountFragment_SetupAccountEntryPoint_GeneratedInjector to inject itself exactly once. The
 * wrapper, the manager and the injected flag live for the fragment's lifetime, and a later attach
 * with a different activity is rejected. Context, layout inflation and the default view model
 * factory are all routed through the wrapper or component so that downstream code shares the same
 * graph.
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

public abstract class Hilt_SetupAccountFragment_SetupAccountEntryPoint extends SetupAccountFragment implements GeneratedComponentManagerHolder {
    private boolean contextFixApplied;
    private ContextWrapper contextWrapper;
    /**
     * Volatile so that threads reading it outside the lock see the manager only after it is fully
     * constructed.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Set on the first inject and never cleared, so later attaches skip injection.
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
        // With no wrapper yet, the check passes. With one, the activity that
        // FragmentComponentManager.b yields for it must be the one now attaching, or the
        // precondition throws.
        if (contextWrapper2 != null && FragmentComponentManager.findActivity(contextWrapper2) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking on the private lock object. Without the inner check, two threads
        // that both saw null could each create a manager.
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
        // Lookups for this fragment's view models use what DefaultViewModelFactories.b builds from
        // the superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Inflation goes through a clone bound to a wrapper that carries this fragment, so
        // inflated views can resolve fragment-level dependencies.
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
            // Created only while the field is null. contextFixApplied is captured at the same
            // moment and then governs getContext for the fragment's whole life.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.injected) {
            // Marking the flag before calling the injector keeps a reentrant call from injecting a
            // second time.
            this.injected = true;
            ((SetupAccountFragment_SetupAccountEntryPoint_GeneratedInjector) generatedComponent()).injectEntryPoint((SetupAccountFragment.SetupAccountEntryPoint) this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when the host context is absent and the fix flag is false, which is
        // always the case before the first attach. In every other case the one shared wrapper is
        // returned.
        if (super.getContext() == null && !this.contextFixApplied) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }
}
