/*
 * What Hilt's processor makes of SubSearchGroupsFragment, written by hand as Hilt_SubSearchPostsFragment is:
 * on attach it wraps the host context and has the fragment component inject the fragment once.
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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Prepares the groups search tab for injection as it attaches. onAttach first wraps the host's
 * context with FragmentComponentManager, then asks the fragment component to inject the
 * SubSearchGroupsFragment subclass; componentManager builds that component lazily. getContext and
 * onGetLayoutInflater hand out the same wrapper, so views inflated here resolve through this
 * fragment's component. getDefaultViewModelProviderFactory sends view model creation through
 * Hilt's fragment factory. The wrapper must exist before generatedComponent is first read, which
 * is why each onAttach initializes the context before injecting.
 */
public abstract class Hilt_SubSearchGroupsFragment extends SubSearchFragment implements GeneratedComponentManagerHolder {

    /**
     * Built once from the first context seen, and kept for the fragment's life; it stays null
     * until attach or a getContext call that passes the null check.
     */
    private ContextWrapper componentContext;
    /**
     * Read at the moment componentContext is built. When it is true, getContext keeps returning
     * the wrapper even after super reports no context.
     */
    private boolean disableGetContextFix;
    /**
     * volatile, so the unlocked first read in componentManager sees a fully built manager
     * published by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_SubSearchGroupsFragment() {
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test keeps two threads that both saw null from building two managers.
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
            // Set before inject runs, so a second call, for example from the other onAttach
            // overload during the same attach, does not inject the fields again.
            injected = true;
            ((SubSearchGroupsFragment_GeneratedInjector) generatedComponent()).inject(
                (SubSearchGroupsFragment) this
            );
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a context wrapper, so views inflated for this fragment can reach the
        // fragment component through their context.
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
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach is accepted only for the activity the wrapper was first built from, and
        // null means this is the first attach. A different activity fails with the message,
        // because the injected fields belong to the first host.
        Preconditions.checkState(
            (componentContext == null) ||
                (FragmentComponentManager.findActivity(componentContext) == activity),
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        injectIfNeeded();
    }
    private void initializeComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // Taken from the unwrapped host context when the wrapper is built, so the choice stays
            // fixed afterwards.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With the flag off, a detached fragment whose super context is null reports null, as a
        // plain fragment does. With the flag on, the wrapper from the earlier attach is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory()
        );
    }
}
