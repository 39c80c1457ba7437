/*
 * Injects WalkthroughFragment's dependencies when it is attached. The first attach builds a
 * context wrapper and triggers a single injection through an injector obtained from a component
 * manager that is created on demand under double-checked locking. A later attach must come from
 * the same activity, or a precondition fails. Overrides of getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory make the fragment, its inflated views and its view models all
 * use the wrapped context and component.
 */
package uk.co.valroro.feature.account.ui.onboarding;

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

public abstract class Hilt_WalkthroughFragment_WalkthroughEntryPoint extends WalkthroughFragment implements GeneratedComponentManagerHolder {
    private boolean contextFixApplied;
    private ContextWrapper contextWrapper;
    /**
     * Volatile is needed for the unsynchronized first read in getComponentManager to see a
     * completely initialized object.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Keeps injection to one run per fragment instance, whichever onAttach overload fires and
     * however often.
     */
    private boolean injected = false;
    private final Object lock = new Object();

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        boolean z = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // Compares the activity obtained through FragmentComponentManager.b from the stored
        // wrapper with the one now attaching. A mismatch makes the next line throw.
        if (contextWrapper2 != null && FragmentComponentManager.findActivity(contextWrapper2) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    public final FragmentComponentManager getComponentManager() {
        // Lock-free fast path once the manager is set. The re-check under the lock stops two
        // threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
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

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // This fragment's view model requests are served by the factory
        // DefaultViewModelFactories.b returns for the superclass default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a cloned inflater whose context wraps this fragment,
        // so they can reach its component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Built only on the first call. Reuse across attaches keeps the activity check in
            // onAttach(Activity) meaningful.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.injected) {
            // The flag flips before the injector runs, so any nested inject call during injection
            // is a no-op.
            this.injected = true;
            ((WalkthroughFragment_WalkthroughEntryPoint_GeneratedInjector) generatedComponent()).injectEntryPoint((WalkthroughFragment.WalkthroughEntryPoint) this);
        }
    }

    @Override
    public Context getContext() {
        // Gives null while detached and before any attach, unless contextFixApplied was set true.
        // Otherwise it returns the wrapper and lazily creates it if needed.
        if (super.getContext() == null && !this.contextFixApplied) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }
}
