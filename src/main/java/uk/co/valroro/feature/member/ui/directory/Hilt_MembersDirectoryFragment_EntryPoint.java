/*
 * Connects MembersDirectoryFragment to Hilt so the fragment's dependencies are filled in when it
 * attaches. Both onAttach overloads first build a context wrapper, then inject, because injection
 * reads the component from getComponentManager and needs the attached host. The component manager
 * is built lazily and shared by every caller, and injection runs once per instance. getContext and
 * onGetLayoutInflater return FragmentContextWrapper instances, so inflated views and context
 * lookups go through this fragment. getDefaultViewModelProviderFactory wraps the base factory in
 * Hilt's fragment factory, so view models can be built with injected arguments.
 */
package uk.co.valroro.feature.member.ui.directory;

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

public abstract class Hilt_MembersDirectoryFragment_EntryPoint extends MembersDirectoryFragment
        implements GeneratedComponentManagerHolder {
    /**
     * Null until the first attach; ensureContext creates it once and then reuses it for every
     * later getContext call.
     */
    private ContextWrapper contextWrapper;
    /**
     * When true, getContext returns the wrapper even after super.getContext() has become null.
     */
    private boolean hasFragmentGetContextFix;
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully built manager
     * written by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * One-way guard: it is set to true and never reset, so a second attach does not inject again.
     */
    private boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws if a context already exists and its activity differs from the new one, which is
        // what a fragment reused under a new activity would produce.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    private void ensureContext() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // Decided once, together with the wrapper, and not rechecked on later attaches.
            this.hasFragmentGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the second check under the lock stops two threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before the injector runs, so a failure during injection does not
            // lead to another attempt on a later attach.
            this.injected = true;
            ((MembersDirectoryFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectMembersDirectoryFragment_EntryPoint((MembersDirectoryFragment.EntryPoint) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before attach, and with the flag false, this returns null, the same as the base
        // fragment; otherwise it returns the wrapper, creating it first if needed.
        if (super.getContext() != null || this.hasFragmentGetContextFix) {
            ensureContext();
            return this.contextWrapper;
        }
        return null;
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapper around the parent inflater, so views it inflates
        // see the fragment through their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
