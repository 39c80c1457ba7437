/*
 * Written by hand in the style of Hilt's output (MenuFragment had none committed). Gives
 * MenuFragment Hilt injection. Attaching wraps the host context, lazily
 * builds a cached FragmentComponentManager, and injects once through
 * MenuFragment_GeneratedInjector. getContext and the layout inflater expose that
 * wrapper, so lookups from views reach this fragment's component.
 */
package uk.co.valroro.feature.menu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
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

public abstract class Hilt_MenuFragment extends Fragment implements GeneratedComponentManagerHolder {
    public Hilt_MenuFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    private ContextWrapper contextWrapper;

    private boolean contextFixEnabled;

    /**
     * Volatile so the unlocked null check in getFragmentComponentManager never sees a half-built
     * manager from another thread.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Flipped before inject is called, so running both onAttach overloads, or attaching again,
     * never injects a second time.
     */
    private boolean injected = false;

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @CallSuper
    @Override
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Holds for a first attach, when no wrapper exists yet, or for a reattach to the activity
        // found behind the stored wrapper. A different activity is the case the message names.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getFragmentComponentManager() {
        if (componentManager == null) {
            // The second null test inside componentLock stops two threads that both saw null from
            // each creating a manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public GeneratedComponentManager componentManager() {
        return getFragmentComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((MenuFragment_GeneratedInjector) generatedComponent()).inject((MenuFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when the fragment has no context and contextFixEnabled is false.
        // Otherwise the wrapper, created on demand, is returned instead of the raw context.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getFragmentComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper per inflation makes views inflated here see the fragment-bound context
        // rather than the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
