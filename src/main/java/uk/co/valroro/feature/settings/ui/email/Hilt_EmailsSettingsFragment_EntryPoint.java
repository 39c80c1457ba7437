/*
 * Adds Hilt wiring to EmailsSettingsFragment for its EntryPoint type. A fragment component is
 * created lazily with double-checked locking. Calls to getContext and onGetLayoutInflater return
 * Hilt wrappers instead of the plain host context. On attach the context wrapper is built first.
 * The injected flag is then checked and set, and the component is fetched and cast, which creates
 * it on the first attach.
 */
package uk.co.valroro.feature.settings.ui.email;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_EmailsSettingsFragment_EntryPoint extends EmailsSettingsFragment implements GeneratedComponentManagerHolder {
    /**
     * Captures FragmentGetContextFix.isFragmentGetContextFixDisabled when the wrapper is first
     * built. It decides whether a detached fragment's getContext returns null.
     */
    public boolean contextFixApplied;
    /**
     * Volatile so a manager assigned under the lock is fully visible to the lock-free read in
     * generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Never reset, so after detach it still wraps the host the fragment first attached to.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public final Object componentManagerLock = new Object();
    /**
     * Stays true after the first attach, so neither onAttach overload repeats the component step.
     */
    public boolean injected = false;

    /**
     * Builds the wrapper and reads the flag only when none exists yet. Repeated calls change
     * nothing.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // For a detached fragment, returns null only when the flag is false. Otherwise the wrapper
        // from the first attach is returned.
        if (super.getContext() == null && !this.contextFixApplied) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Swaps in a factory through which Hilt view models for this fragment get dependencies
        // from its component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final GeneratedComponentManager<?> componentManager() {
        // Creates the manager if needed before returning the field, so the result is not null.
        generatedComponent();
        return this.componentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The lock is taken only while no manager exists. The repeated test inside it keeps
            // concurrent callers from building two.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // The first attach always passes, since no wrapper exists yet. Attaching again under a
        // different activity throws IllegalStateException.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Nothing is injected here; only the type casts of the component and the entry point remain.
        EmailsSettingsFragment_EntryPoint_GeneratedInjector injector = (EmailsSettingsFragment_EntryPoint_GeneratedInjector) generatedComponent();
        // These casts still execute, so attach fails with ClassCastException if the component or
        // this object lacks the cast-to type.
        EmailsSettingsFragment.EntryPoint entryPoint = (EmailsSettingsFragment.EntryPoint) this;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // androidx Fragment routes this call to onAttach(Activity) when the host has an activity,
        // so the flag check below normally returns early.
        super.onAttach(context);
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Nothing is injected here; only the type casts of the component and the entry point remain.
        EmailsSettingsFragment_EntryPoint_GeneratedInjector injector = (EmailsSettingsFragment_EntryPoint_GeneratedInjector) generatedComponent();
        EmailsSettingsFragment.EntryPoint entryPoint = (EmailsSettingsFragment.EntryPoint) this;
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses a Hilt wrapper, so inflated views can reach this fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
