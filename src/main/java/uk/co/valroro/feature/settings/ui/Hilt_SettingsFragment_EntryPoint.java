/*
 * Adds Hilt injection to SettingsFragment. The fragment's context and layout inflater are swapped
 * for Hilt wrappers, so views and view models resolve through a fragment-scoped component. That
 * component is built lazily under a lock. On first attach, this object is injected through its
 * SettingsFragment.EntryPoint type. Each onAttach builds the context wrapper before injecting, and
 * the injected flag stops any later attach from injecting again.
 */
package uk.co.valroro.feature.settings.ui;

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

public abstract class Hilt_SettingsFragment_EntryPoint extends SettingsFragment implements GeneratedComponentManagerHolder {
    /**
     * Result of FragmentGetContextFix.isFragmentGetContextFixDisabled, read once when the wrapper
     * is built. getContext uses it to decide what a detached fragment returns.
     */
    public boolean contextFixApplied;
    /**
     * Volatile so the unlocked first test in generatedComponent sees a fully built manager that
     * another thread set.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Built once in ensureContextWrapper and never cleared, so after detach it still wraps the
     * first host's context.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Only the first call does work. Later calls keep the existing wrapper and flag.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when there is no host context and the flag is false. With the flag
        // true, a detached fragment still gets the wrapper made at attach.
        if (super.getContext() == null && !this.contextFixApplied) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models created for this fragment get their
        // dependencies from its component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final GeneratedComponentManager<?> componentManager() {
        // Called only to make sure the manager exists, so the field returned below is not null.
        generatedComponent();
        return this.componentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked locking: the outer test skips the lock once a manager exists; the
            // inner test stops two racing threads from each making one.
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
        // The first attach passes because the wrapper is still null. A fragment reattached to a
        // different activity fails with IllegalStateException.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        // Set before inject, so a later attach returns early even if injection throws.
        this.injected = true;
        ((SettingsFragment_EntryPoint_GeneratedInjector) generatedComponent()).inject((SettingsFragment.EntryPoint) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // On an androidx Fragment, super.onAttach(context) calls onAttach(Activity) when the host
        // has an activity. Injection has usually already run there, and the flag check below
        // returns early.
        super.onAttach(context);
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((SettingsFragment_EntryPoint_GeneratedInjector) generatedComponent()).inject((SettingsFragment.EntryPoint) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone carries a Hilt wrapper, so views inflated for this fragment can reach its
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
