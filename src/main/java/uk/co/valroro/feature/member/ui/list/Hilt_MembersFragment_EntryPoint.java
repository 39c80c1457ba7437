/*
 * Adds Hilt dependency injection to MembersFragment by sitting between it and its concrete
 * subclass. Attaching to a context builds a wrapped context once and then injects the fragment's
 * fields through the fragment component, which is created lazily and shared by all callers. The
 * wrapped context is also handed out through getContext and through the layout inflater, so views
 * inflated by the fragment resolve bindings from the same component. The fragment must not be
 * retained across activities: reattaching to a different activity fails a state check.
 */
package uk.co.valroro.feature.member.ui.list;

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

public abstract class Hilt_MembersFragment_EntryPoint extends MembersFragment implements GeneratedComponentManagerHolder {
    /**
     * Holds the result of Hilt's getContext-fix flag, read once when the wrapper is first built;
     * getContext uses it to decide whether a detached fragment reports null.
     */
    private boolean contextFixed;
    private ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully built manager from
     * another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject so field injection runs once even though both onAttach overloads call it.
     */
    private boolean injected = false;

    /**
     * The wrapper must exist before inject, because building the component goes through this
     * fragment's context.
     */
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
        ContextWrapper contextWrapper2 = this.contextWrapper;
        boolean sameActivity = true;
        // The check passes when no wrapper exists yet, or when the wrapper's activity is the same
        // as the new one; only a reattach to a different activity trips it.
        if (!(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity)) {
            sameActivity = false;
        }
        // Fails the attach when the fragment was retained and moved to another activity, since its
        // injected objects still belong to the old one.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    /**
     * Builds the wrapper only once; later calls keep the first base context, which is why a
     * second, different activity is rejected above.
     */
    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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

    /**
     * Called only from getComponentManager under the lock; subclasses can override it to supply a
     * different manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting so that a repeated call made during injection does
            // nothing.
            this.injected = true;
            ((MembersFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectMembersFragment((MembersFragment.EntryPoint) this);
        }
    }

    @Override
    public Context getContext() {
        // With no base context and the flag false, null is returned as a plain fragment would;
        // otherwise the wrapper is created if needed and returned in place of the base context.
        if (super.getContext() == null && !this.contextFixed) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested from this fragment can be built by
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapped context so views inflated here can reach this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
