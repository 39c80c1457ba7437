/*
 * Supplies a FriendsPagerFragment subclass with field injection and a Context tied to its
 * component. Each attach runs super.onAttach first, then builds one FragmentContextWrapper around
 * the host context, then injects once through the injector object obtained from generatedComponent(). The component
 * manager is created lazily under componentLock and shared by generatedComponent() and generatedComponentManager().
 * getContext() and onGetLayoutInflater() hand out FragmentContextWrapper instances that pair this
 * fragment with the host context or inflater.
 */
package uk.co.valroro.feature.member.ui.follower;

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

public abstract class Hilt_FriendsPagerFragment_EntryPoint extends FriendsPagerFragment implements GeneratedComponentManagerHolder {
    /**
     * Built at most once, on the first initContextWrapper call, from whatever super.getContext()
     * returned then. Later calls reuse it, even after the fragment detaches.
     */
    private ContextWrapper componentContextWrapper;

    /**
     * Stays false until initContextWrapper first runs. While it is false, getContext() returns
     * null whenever the superclass has no context.
     */
    private boolean contextFixEnabled;

    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Set before the injector call, so neither a second onAttach nor an injector that throws leads
     * to another injection attempt.
     */
    private boolean injected = false;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach so that super.getContext() already returns the host context
        // the wrapper captures.
        initContextWrapper();
        inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContextWrapper;
        // The condition holds on first attach, when there is no wrapper yet, or when
        // FragmentComponentManager.b of the stored wrapper is the same activity now attaching.
        // Attaching this instance to a different activity breaks it.
        Preconditions.checkState((wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    private void initContextWrapper() {
        if (this.componentContextWrapper == null) {
            Context context = super.getContext();
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // Read from the same superclass context as the wrapper, so the flag reflects the first
            // attach.
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The casts need generatedComponent() to yield a FriendsPagerFragment_EntryPoint_GeneratedInjector and this
     * object to be a FriendsPagerFragment.EntryPoint; otherwise a ClassCastException is thrown.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((FriendsPagerFragment_EntryPoint_GeneratedInjector)generatedComponent()).inject((FriendsPagerFragment.EntryPoint)this);
        }
    }

    @Override
    public Context getContext() {
        // Example: before any attach, super.getContext() is null and the flag is still false, so
        // null is returned. After detach with the flag true, this branch is skipped and the
        // wrapper from the first attach comes back.
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        }
        initContextWrapper();
        return this.componentContextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory and this fragment go to DefaultViewModelFactories.b, and its
        // result becomes the default factory for view model lookups.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager(), so every caller reaches the same
        // FragmentComponentManager.
        return componentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a fresh wrapper around the inflater on each call, separate from
        // componentContextWrapper.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * componentManager() calls this at most once per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from both creating one.
        if (this.componentManager == null)
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = createComponentManager();
            }
        return this.componentManager;
    }

    public GeneratedComponentManager generatedComponentManager() {
        return componentManager();
    }
}
