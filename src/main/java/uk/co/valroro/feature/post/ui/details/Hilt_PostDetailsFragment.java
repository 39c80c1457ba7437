/*
 * Base class that attaches Hilt dependency injection to PostDetailsFragment. On either onAttach
 * overload it wraps the host context in a FragmentContextWrapper, then injects the fragment's
 * fields once through the component obtained from a lazily built FragmentComponentManager.
 * getContext and onGetLayoutInflater hand out wrapped contexts so that lookups from the fragment
 * and its inflated views reach this fragment's component. The component manager is shared by
 * generatedComponent, componentManager and injectOnce and is created at most once, under a lock.
 */
package uk.co.valroro.feature.post.ui.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_PostDetailsFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    /**
     * True when the FragmentGetContextFix flag is disabled for the host context; getContext then
     * keeps returning the old wrapper even after the fragment is detached.
     */
    private boolean contextWrapperDeprecated;
    private volatile FragmentComponentManager componentManager;
    /**
     * Dedicated monitor for the double-checked creation in getComponentManager, so no other code
     * can contend for the same lock.
     */
    private final Object componentManagerLock;
    /**
     * Stays true after the first injection, so later attaches, including a reattach to the same
     * activity, never inject fields a second time.
     */
    private boolean injected;

    public Hilt_PostDetailsFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    public Hilt_PostDetailsFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        // Starts as true, so a first attach with no earlier wrapper always passes the check.
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must resolve to this same activity; otherwise the
        // fields injected for the old activity would be kept, because injected is already true,
        // and checkState throws instead.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper has to exist before injectOnce, since the component reached through
        // generatedComponent is tied to this fragment and its context.
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    private void ensureContextWrapper() {
        // Built only on the first call; later calls keep the first wrapper and the flag read
        // alongside it.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperDeprecated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With the fix enabled, a detached fragment reports a null context rather than handing out
        // a wrapper around a context it no longer holds.
        if (super.getContext() == null && !this.contextWrapperDeprecated) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater inside a FragmentContextWrapper gives every view inflated by this
        // fragment a context that carries the fragment, so views can reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads that both saw null from each building
        // a manager.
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

    /**
     * Public and non-final, so a subclass can supply a different manager; getComponentManager
     * calls it at most once per fragment.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectOnce() {
        if (!this.injected) {
            // The flag is set before injecting, so an onAttach reached again while injection runs
            // does not start a second injection.
            this.injected = true;
            ((PostDetailsFragment_GeneratedInjector) generatedComponent()).injectPostDetailsFragment((PostDetailsFragment) this);
        }
    }
}
