/*
 * Base for FriendFeedFragment's entry point that ties Hilt injection to the fragment lifecycle.
 * Attaching builds a context wrapper around the host and injects the fragment once, through a
 * component that getComponentManager creates lazily and caches. getContext and the layout inflater
 * both hand out contexts wrapped around this fragment, and view models are obtained through Hilt's
 * fragment factory. Here inject runs from onAttach, so injected fields are not usable before the
 * fragment is attached.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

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

public abstract class Hilt_FriendFeedFragment_FriendFeedEntryPoint extends FriendFeedFragment implements GeneratedComponentManagerHolder {
    /**
     * Built on first attach and never reset, so later attaches reuse it.
     */
    private ContextWrapper contextWrapper;

    /**
     * Records the FragmentGetContextFix flag read when the wrapper was made; getContext consults
     * it when the fragment has no host.
     */
    private boolean contextFixed;

    /**
     * The volatile field is read outside the lock in getComponentManager, so a manager set by
     * another thread is seen once it is assigned.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Makes inject idempotent, since onAttach can run through both overloads.
     */
    private boolean injected = false;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // The superclass attach must come first, because the wrapper is built from
        // super.getContext(), which has no host context before then.
        ensureContextWrapper();
        inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when this is the first attach or the stored wrapper resolves to this same
        // activity. The check runs before ensureContextWrapper, which never replaces an existing
        // wrapper.
        Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null for a detached fragment unless contextFixed is set; otherwise the cached
        // wrapper, or a new one over a null base, is returned.
        if (super.getContext() == null && !contextFixed) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes this fragment's default view-model factory through Hilt, passing the fragment and
        // the factory the superclass would use.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a FragmentContextWrapper around the base inflater, so they are given
        // a context tied to this fragment.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from creating two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        // In this class it runs only from the locked branch of getComponentManager, once per
        // fragment.
        return new FragmentComponentManager(this);
    }

    public void inject() {
        // The flag is set before the injector runs, so a second call made during injection does
        // nothing.
        if (!injected) {
            injected = true;
            ((FriendFeedFragment_FriendFeedEntryPoint_GeneratedInjector) generatedComponent()).injectFriendFeedEntryPoint(((FriendFeedFragment.FriendFeedEntryPoint) this));
        }
    }
}
