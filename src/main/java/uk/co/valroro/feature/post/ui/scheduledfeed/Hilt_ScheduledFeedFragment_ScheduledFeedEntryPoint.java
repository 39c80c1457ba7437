/*
 * Base class for a ScheduledFeedFragment that gets its fields from Hilt's fragment component. On
 * attach it wraps the host context once and injects fields once, and getContext and layout
 * inflation then hand out wrapped contexts so views can reach the fragment's component. The
 * component manager is built lazily under a lock. injectIfNeeded casts the component to the
 * entry-point injector and this fragment to ScheduledFeedFragment.ScheduledFeedEntryPoint, so a
 * concrete subclass must implement that interface.
 */
package uk.co.valroro.feature.post.ui.scheduledfeed;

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

public abstract class Hilt_ScheduledFeedFragment_ScheduledFeedEntryPoint extends ScheduledFeedFragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach and reused afterwards. A non-null value means the fragment has
     * already been attached.
     */
    private ContextWrapper contextWrapper;
    private boolean contextFixEnabled;
    /**
     * Volatile so that the unlocked first read in getComponentManager sees a fully built manager
     * published by another thread.
     */
    private volatile FragmentComponentManager fragmentComponentManager;
    private final Object lock = new Object();
    /**
     * Both onAttach overloads call injectIfNeeded, and this flag keeps field injection to one run
     * per instance.
     */
    private boolean injected = false;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        this.injectIfNeeded();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A repeat attach must come from the same activity as the first one. A retained fragment
        // re-attached to a new activity fails this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.injectIfNeeded();
    }

    private void ensureContext() {
        if (this.contextWrapper == null) {
            // Only the first call does any work, and it relies on super.getContext() already being
            // set, which is why both onAttach overloads call super.onAttach first.
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // The flag stored here later decides whether getContext returns null once the fragment
            // has no host context.
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked: the lock is taken only while the manager is still null, and the second
        // check stops two threads from each creating one.
        if (this.fragmentComponentManager == null) {
            Object object;
            object = this.lock;
            synchronized (object) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = this.createComponentManager();
                }
            }
        }
        return this.fragmentComponentManager;
    }

    @Override
    public GeneratedComponentManager componentManager() {
        return this.getComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before inject runs and is not reset if inject throws, so injection
            // is never retried on a later attach.
            this.injected = true;
            ((ScheduledFeedFragment_ScheduledFeedEntryPoint_GeneratedInjector) this.generatedComponent()).inject((ScheduledFeedFragment.ScheduledFeedEntryPoint) this);
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the flag false, the method returns null instead of a wrapper
        // around a stale context. Otherwise it returns the wrapper, creating it if needed.
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        }
        this.ensureContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a fragment-bound wrapper so that views it inflates get a
        // context tied to this fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
