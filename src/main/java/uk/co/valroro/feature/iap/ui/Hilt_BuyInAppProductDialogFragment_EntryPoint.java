/*
 * Base class for BuyInAppProductDialogFragment.EntryPoint that wires the fragment into Hilt. On
 * attach it wraps the host context once and injects the fragment once, using a lazily built
 * FragmentComponentManager. getContext and onGetLayoutInflater hand out that wrapper, so code that
 * resolves dependencies through the context or through inflated views reaches the fragment's
 * component. The default view model factory is also routed through Hilt.
 */
package uk.co.valroro.feature.iap.ui;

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

public abstract class Hilt_BuyInAppProductDialogFragment_EntryPoint extends BuyInAppProductDialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper fragmentContextWrapper;
    /**
     * Guards inject. Both onAttach overloads call it, so without this flag a single attach could
     * inject twice.
     */
    private boolean injected = false;
    private final Object componentManagerLock = new Object();
    /**
     * The field is volatile, and getComponentManager repeats the null check inside the lock, so
     * concurrent first callers build only one manager.
     */
    private volatile FragmentComponentManager componentManager = null;
    private boolean usesContextFix = false;

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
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

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.fragmentContextWrapper;
        boolean z = false;
        // The check passes on the first attach, when no wrapper exists yet. It also passes when
        // FragmentComponentManager.b of the existing wrapper is the same activity. A reattach to a
        // different activity fails it with the message below.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            z = true;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (this.fragmentContextWrapper == null) {
            // Built only once, from the base context at the first attach; later attaches reuse it.
            // usesContextFix is captured at the same moment.
            this.fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.usesContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // When there is no base context, this returns null unless the context fix flag was set; in
        // that case the stored wrapper is returned.
        if (super.getContext() == null && !this.usesContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.fragmentContextWrapper;
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the injector runs.
            this.injected = true;
            ((BuyInAppProductDialogFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectFragment((BuyInAppProductDialogFragment.EntryPoint) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper of the fragment, so views it inflates can reach
        // the fragment's component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
