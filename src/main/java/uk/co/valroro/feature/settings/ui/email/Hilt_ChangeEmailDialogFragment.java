/*
 * Adds Hilt wiring to a generic DiscipleDialogFragment for ChangeEmailDialogFragment. The
 * fragment's context and layout inflater are replaced with Hilt wrappers tied to a fragment
 * component that is created on first use. Both onAttach overloads build the context wrapper, check
 * the injected flag and set it before reaching the component. The component cast still runs, so
 * the first attach also creates the component. The type parameter T is passed unchanged to
 * DiscipleDialogFragment.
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

import uk.co.valroro.feature.settings.ui.DiscipleDialogFragment;

public abstract class Hilt_ChangeEmailDialogFragment<T> extends DiscipleDialogFragment<T> implements GeneratedComponentManagerHolder {
    /**
     * Stores FragmentGetContextFix.isFragmentGetContextFixDisabled for the first host context.
     * getContext checks it when the fragment has no host.
     */
    public boolean contextFixApplied;
    /**
     * Volatile because generatedComponent reads it without the lock before deciding whether to
     * create it.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set once and kept after detach, so it refers to the first activity the dialog was attached
     * to.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public final Object componentManagerLock = new Object();
    /**
     * Flips to true on the first attach and stays true, so later attaches skip the component step.
     */
    public boolean injected = false;

    public Hilt_ChangeEmailDialogFragment() {
    }

    /**
     * Idempotent: once a wrapper exists, the context is neither rewrapped nor the flag read again.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Null is returned only for a detached dialog with the flag false. With the flag true, the
        // old wrapper is returned instead.
        if (super.getContext() == null && !this.contextFixApplied) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The returned factory lets Hilt view models for this dialog take their dependencies from
        // its component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final GeneratedComponentManager<?> componentManager() {
        // Ensures the manager exists before the field is read, so callers never get null.
        generatedComponent();
        return this.componentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        // Double-checked creation: the lock is taken only while no manager exists, and the inner
        // test keeps two threads from both creating one.
        if (this.componentManager == null) {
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
        // Fails with IllegalStateException when the dialog is reattached to a different activity
        // than its wrapper holds. On first attach the wrapper is null and the test passes.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Nothing is injected here; only the type casts of the component and the fragment remain.
        ChangeEmailDialogFragment_GeneratedInjector injector = (ChangeEmailDialogFragment_GeneratedInjector) generatedComponent();
        // Both casts still run, so attach throws ClassCastException if the component lacks that
        // interface or this object is not a ChangeEmailDialogFragment.
        ChangeEmailDialogFragment fragment = (ChangeEmailDialogFragment) this;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // In androidx, super.onAttach(context) calls onAttach(Activity) when the host has an
        // activity, so the flag is usually already set when checked below.
        super.onAttach(context);
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Nothing is injected here; only the type casts of the component and the fragment remain.
        ChangeEmailDialogFragment_GeneratedInjector injector = (ChangeEmailDialogFragment_GeneratedInjector) generatedComponent();
        ChangeEmailDialogFragment fragment = (ChangeEmailDialogFragment) this;
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a Hilt wrapper context, so they can find this dialog's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
