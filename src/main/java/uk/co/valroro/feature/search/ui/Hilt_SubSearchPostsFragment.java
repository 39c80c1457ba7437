/*
 * Hooks SubSearchFragment subclasses into a dependency component. On the first attach it wraps the
 * host context, then has the component fill in a SubSearchPostsFragment's fields exactly once. The
 * component manager is created lazily and shared by injection, generatedComponent and the view
 * model factory. getContext and onGetLayoutInflater hand out context wrappers that point back at
 * this fragment.
 */
package uk.co.valroro.feature.search.ui;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

abstract class Hilt_SubSearchPostsFragment extends SubSearchFragment implements GeneratedComponentManagerHolder {

    /**
     * Created on the first attach and kept afterwards; getContext returns it instead of the raw
     * host context.
     */
    private ContextWrapper componentContext;
    /**
     * Read from the host context when componentContext is built; while it is false, getContext
     * returns null whenever the fragment has no host context.
     */
    private boolean disableGetContextFix;
    /**
     * Volatile, so the unlocked null check in componentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the injector is called, so a repeated attach never injects twice.
     */
    private boolean injected = false;

    public Hilt_SubSearchPostsFragment() {
    }

    /**
     * Only componentManager calls this, and it does so under the lock, at most once per fragment.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked: the outer test skips locking once the manager exists, and the inner test
        // stops two threads that both saw null from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set first, then the component writes SubSearchPostsFragment's injected
            // fields; the cast throws ClassCastException if this object is some other
            // SubSearchFragment subclass.
            injected = true;
            ((SubSearchPostsFragment_GeneratedInjector) generatedComponent()).injectSubSearchPostsFragment(
                (SubSearchPostsFragment) this
            );
        }
    }

    @Override
    public final Object generatedComponent() {
        // Every call goes through the same lazily created manager, so injection and any other
        // caller share one component.
        return componentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the superclass inflater's setup but swaps in a wrapper around this
        // fragment, so views inflated through it carry a context tied to this fragment.
        return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                inflater,
                this
            )
        );
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // Wrapping runs before injection; after the first attach, both steps do nothing because of
        // their null and flag checks.
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        // AndroidX's onAttach(Context) also calls this overload when the host has an activity, so
        // both paths may run for one attach; the guards in initializeComponentContext and
        // injectIfNeeded keep that to a single wrap and injection.
        super.onAttach(activity);

        // Make sure the fragment attaches to the same activity that its component context was created for.
        Preconditions.checkState(
            (componentContext == null) ||
                (FragmentComponentManager.findActivity(componentContext) == activity),
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        injectIfNeeded();
    }

    // Wraps the fragment's context once so that views inflated from it can reach the component.
    private void initializeComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // The flag is fixed from the host context at the first wrap and is never read again.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach while the flag is false, the missing host context yields
        // null; when the flag is true, the wrapper from an earlier attach is returned instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory together with this fragment, so view models requested from
        // the fragment can be built through its component.
        return DefaultViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory()
        );
    }
}
