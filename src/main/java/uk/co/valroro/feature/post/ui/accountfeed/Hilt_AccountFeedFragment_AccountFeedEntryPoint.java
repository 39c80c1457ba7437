/*
 * Base for AccountFeedFragment's entry point that ties Hilt injection to the fragment lifecycle.
 * On attach it wraps the host context in a FragmentContextWrapper and injects the fragment once,
 * through a component that getComponentManager creates lazily and caches. getContext and the
 * layout inflater hand out contexts wrapped around this fragment, and the default view-model
 * factory is routed through Hilt's fragment factory. Here inject runs from onAttach, so injected
 * fields are not usable before the fragment is attached.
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

public abstract class Hilt_AccountFeedFragment_AccountFeedEntryPoint extends AccountFeedFragment implements GeneratedComponentManagerHolder {
    /**
     * Created once and kept across later attaches; null means no attach has happened yet.
     */
    private ContextWrapper contextWrapper;

    /**
     * Set when the wrapper is first made. getContext uses it to decide whether a fragment with no
     * host context reports null.
     */
    private boolean contextFixed;

    /**
     * The volatile field and the lock together give double-checked locking, so only one
     * FragmentComponentManager is created even if several threads ask at once.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Stops a second onAttach from injecting the fields twice.
     */
    private boolean injected = false;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // The order matters: super runs first so the fragment has a host context, then the wrapper
        // is built from that context, then injection runs.
        ensureContextWrapper();
        inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds when no wrapper exists yet or the existing wrapper belongs to this
        // same activity. It is checked before ensureContextWrapper, so an old wrapper is compared
        // with the new activity rather than replaced.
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

    public void inject() {
        if (!injected) {
            injected = true;
            ((AccountFeedFragment_AccountFeedEntryPoint_GeneratedInjector) generatedComponent()).injectAccountFeedEntryPoint((AccountFeedFragment.AccountFeedEntryPoint) this);
        }
    }

    @Override
    public Context getContext() {
        // With no host context, null is returned unless contextFixed is true. In that case the
        // existing wrapper is returned, or a new one is built over a null base.
        if (super.getContext() == null && !contextFixed) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and its own default factory to Hilt's fragment factory, so view
        // models obtained through this fragment go through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a FragmentContextWrapper so views inflated here are given
        // a context tied to this fragment.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Checks once without the lock for speed, then again inside it, so two threads that both
        // saw null still create only one manager.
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
        // In this class it is reached only from the locked branch of getComponentManager, so it
        // runs at most once per fragment.
        return new FragmentComponentManager(this);
    }
}
