/*
 * Puts Hilt injection under the change-name dialog on top of DiscipleDialogFragment. It lazily
 * builds a FragmentComponentManager under a lock, wraps the context and layout inflater so
 * Hilt-aware views and ViewModels resolve through the fragment's component, and injects the
 * fragment on its first attach. getContext, onGetLayoutInflater and both onAttach overloads share
 * the contextWrapper and contextFixEnabled fields, which ensureContextWrapper fills once.
 * Injection casts this to ChangeNameDialogFragment, so only that subclass can be attached without
 * a ClassCastException.
 */
package uk.co.valroro.feature.settings.ui.name;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import uk.co.valroro.feature.settings.ui.DiscipleDialogFragment;

public abstract class Hilt_ChangeNameDialogFragment<T> extends DiscipleDialogFragment<T> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager only after its
     * construction finishes.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Taken from isFragmentGetContextFixDisabled when the wrapper is built, then read by
     * getContext once the base context is gone.
     */
    public boolean contextFixEnabled;
    public boolean injected = false;

    public Hilt_ChangeNameDialogFragment() {}

    @Override
    public final Context getContext() {
        // A detached fragment reports a null context here unless contextFixEnabled is true. If it
        // is true, the wrapper from the last attach is handed back.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        generatedComponent();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check avoids the lock on later calls, and the inner
        // one keeps two threads from building separate managers.
        if (componentManager == null) {
            Object lock = componentManagerLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this clone get a context that can reach the fragment's Hilt
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // Runs once, because a non-null wrapper makes later calls return without touching either
        // field.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag is set before inject runs, so attaching again through the other onAttach
        // overload does not inject twice.
        if (!injected) {
            injected = true;
            ChangeNameDialogFragment_GeneratedInjector injector = ((ChangeNameDialogFragment_GeneratedInjector) generatedComponent());
            injector.inject((ChangeNameDialogFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // A wrapper tied to another activity means the fragment outlived its first activity, and
        // checkState then throws IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ChangeNameDialogFragment_GeneratedInjector injector = ((ChangeNameDialogFragment_GeneratedInjector) generatedComponent());
            injector.inject((ChangeNameDialogFragment) this);
        }
    }
}
