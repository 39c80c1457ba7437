/*
 * Gives DeleteAccountFragment Hilt injection for the DeleteAccountEntryFragment type. A
 * fragment-scoped component is created lazily. The host context and the layout inflater are
 * replaced by Hilt wrappers. The first attach injects this object through
 * DeleteAccountEntryFragment_GeneratedInjector. Each onAttach path creates the wrapper before
 * injecting, because the component is tied to it. The injected flag then keeps a second attach, or
 * the other onAttach overload, from injecting twice.
 */
package uk.co.valroro.feature.settings.ui.account;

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

import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountFragment;

public abstract class Hilt_DeleteAccountEntryFragment extends DeleteAccountFragment implements GeneratedComponentManagerHolder {
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the first host context. If
     * it is false, getContext returns null once the fragment is detached.
     */
    public boolean contextFixApplied;
    /**
     * Read outside the lock in generatedComponent; volatile makes that read see a manager
     * completely set by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public final Object componentManagerLock = new Object();
    /**
     * Guards injection so it runs at most once per instance, whichever onAttach overload runs
     * first.
     */
    public boolean injected = false;

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Runs only while contextWrapper is null, so the wrapper keeps its first host context
            // for the fragment's lifetime.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // A detached fragment gets null only when the flag is false. Otherwise it gets the
        // retained wrapper.
        if (super.getContext() == null && !this.contextFixApplied) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands back a factory that routes Hilt view-model creation through this fragment's
        // component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final GeneratedComponentManager<?> componentManager() {
        // Forces lazy creation first, so the manager returned is never null.
        generatedComponent();
        return this.componentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Second null test inside the lock, so threads that both saw null before locking
            // create one manager between them.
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
        // Passes on first attach, when no wrapper exists yet. Reattaching to another activity
        // throws IllegalStateException, since the wrapper still points at the old one.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        // Flag set before injecting, so even a failed inject is not retried on a later attach.
        this.injected = true;
        ((DeleteAccountEntryFragment_GeneratedInjector) generatedComponent()).inject((DeleteAccountEntryFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // androidx Fragment forwards this to onAttach(Activity) when the host has an activity, so
        // injection has normally happened by the time the check below runs.
        super.onAttach(context);
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((DeleteAccountEntryFragment_GeneratedInjector) generatedComponent()).inject((DeleteAccountEntryFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with a Hilt wrapper lets views inflated for this fragment resolve dependencies
        // from its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
