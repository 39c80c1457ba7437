/*
 * Adds Hilt wiring to TextSwitchDialogFragment: attaching creates a component context wrapper once
 * and then injects the fragment through the component of a lazily created
 * FragmentComponentManager. getContext, onGetLayoutInflater and the default ViewModel factory all
 * route through that wrapper or component. Injection runs at most once per instance, guarded by
 * the injected flag, however many times onAttach is called.
 */
package uk.co.valroro.lib.dialog;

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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_TextSwitchDialogFragment_EntryPoint extends TextSwitchDialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private boolean contextFixEnabled;
    private volatile FragmentComponentManager fragmentComponentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // The condition holds on first attach, when no wrapper exists yet; on a later attach the
        // kept wrapper is checked against this activity, so a retained fragment moved to another
        // activity fails with the message shown.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    private void initContextWrapper() {
        // The null check fixes the wrapper, and the context-fix flag read with it, for the
        // fragment's lifetime, so later attaches reuse the first wrapper.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Once super.getContext() is null, as after detach, null is returned unless the fix flag
        // was set; with the flag set the wrapper kept from attach is returned instead.
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    public FragmentComponentManager createFragmentComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Makes repeated onAttach calls harmless: members are injected only on the first one.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((TextSwitchDialogFragment_EntryPoint_GeneratedInjector) generatedComponent()).inject((TextSwitchDialogFragment.EntryPoint) this);
    }

    @Override
    public final Object generatedComponent() {
        return getFragmentComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getFragmentComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once the
        // manager exists, and the second check inside the lock stops two threads from both
        // creating one.
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = createFragmentComponentManager();
                }
            }
        }
        return this.fragmentComponentManager;
    }

    public GeneratedComponentManager componentManager() {
        return getFragmentComponentManager();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a wrapper that also holds this fragment, so views inflated for
        // it go through the same component context as the fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
