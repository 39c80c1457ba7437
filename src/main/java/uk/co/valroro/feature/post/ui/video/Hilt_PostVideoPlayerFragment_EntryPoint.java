/*
 * Gives PostVideoPlayerFragment its Hilt wiring. A FragmentComponentManager built lazily on first
 * use supplies the component, and either onAttach overload injects the fragment once through
 * PostVideoPlayerFragment_EntryPoint_GeneratedInjector. getContext and onGetLayoutInflater hand
 * out a ViewComponentManager.FragmentContextWrapper around the host context instead of the bare
 * one. The wrapper and needsContextFix are set together on the first attach and kept for the
 * fragment's life. Default ViewModel creation goes through DefaultViewModelFactories.
 */
package uk.co.valroro.feature.post.ui.video;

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

public abstract class Hilt_PostVideoPlayerFragment_EntryPoint extends PostVideoPlayerFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    /**
     * Null until componentManager() first runs; volatile so that a thread reading it outside the
     * lock sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Lets inject() run only once, even though both onAttach overloads and repeated attaches call
     * it.
     */
    private boolean injected = false;
    /**
     * Captured along with the wrapper; when true, getContext keeps returning the wrapper after the
     * host context is gone.
     */
    private boolean needsContextFix;

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Checked again inside the lock so that two threads racing here create only one manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition is false only when a wrapper already exists and FragmentComponentManager.b
        // of it is not this activity, as when a retained fragment is attached to a new activity.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        inject();
    }

    private void injectIfNeeded() {
        if (this.contextWrapper == null) {
            // Built only once; a later attach keeps the first wrapper, which is why
            // onAttach(Activity) compares the activity against it.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before any attach the flag is still false, so a null host context yields null rather
        // than a wrapper built around null.
        if (super.getContext() == null && !this.needsContextFix) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PostVideoPlayerFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectEntryPoint((PostVideoPlayerFragment.EntryPoint) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
