/*
 * Gives a GroupInfoFragment subclass a component-backed Context and one-time field injection. Each
 * onAttach calls the superclass first, then makes sure a single FragmentContextWrapper exists for
 * the host context, then calls inject(). inject() casts the object from generatedComponent() to
 * GroupInfoFragment_EntryPoint_GeneratedInjector and injects this fragment as a
 * GroupInfoFragment.EntryPoint. generatedComponent() and generatedComponentManager() share one lazily created
 * FragmentComponentManager guarded by componentLock.
 */
package uk.co.valroro.feature.member.ui.groupInfo;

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

public abstract class Hilt_GroupInfoFragment_EntryPoint extends GroupInfoFragment implements GeneratedComponentManagerHolder {
    /**
     * The wrapper that getContext() returns. Once set it is never replaced, so it keeps the
     * context from the first attach.
     */
    private ContextWrapper componentContextWrapper;

    /**
     * Taken from FragmentGetContextFix.a when the wrapper is created, and false before that. It
     * decides whether getContext() still returns the wrapper after the superclass context becomes
     * null.
     */
    private boolean contextFixEnabled;

    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Flips to true before the injector runs, so repeated attaches or a failed injection never run
     * it a second time.
     */
    private boolean injected = false;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContextWrapper;
        // Passes when there is no wrapper yet, or when FragmentComponentManager.b of the stored
        // wrapper is this same activity. Attaching a kept instance to a new activity breaks the
        // condition.
        Preconditions.checkState((wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    private void initContextWrapper() {
        if (this.componentContextWrapper == null) {
            Context context = super.getContext();
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null. With contextFixEnabled false the
        // caller gets null; with it true, the caller gets the stored first-attach wrapper.
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        }
        initContextWrapper();
        return this.componentContextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View model lookups without an explicit factory use whatever DefaultViewModelFactories.b
        // returns for this fragment and the superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManager() {
        // The volatile write plus the second check inside componentLock mean only one
        // FragmentComponentManager is ever stored, even under concurrent first calls.
        if (this.componentManager == null)
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = createComponentManager();
            }
        return this.componentManager;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater in a new FragmentContextWrapper and clones the inflater
        // with it, so inflated views receive the wrapper as their context rather than the bare
        // host context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public GeneratedComponentManager generatedComponentManager() {
        // Returns the same manager that generatedComponent() reads from.
        return componentManager();
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((GroupInfoFragment_EntryPoint_GeneratedInjector)generatedComponent()).inject((GroupInfoFragment.EntryPoint)this);
        }
    }
}
