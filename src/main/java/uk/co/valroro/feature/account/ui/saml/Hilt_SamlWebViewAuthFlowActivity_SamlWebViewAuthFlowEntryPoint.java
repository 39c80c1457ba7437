/*
 * Wires Hilt dependency injection into SamlWebViewAuthFlowActivity. The constructor registers a
 * context-available listener that calls inject, which takes the activity component from a lazily
 * built ActivityComponentManager and passes this instance to the
 * SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint_GeneratedInjector. onCreate then binds
 * the saved-state handle holder, and onDestroy clears its extras. getComponentManager,
 * generatedComponent, getGeneratedComponentManager and _initSavedStateHandle all share the same
 * manager, so they all see one component.
 */
package uk.co.valroro.feature.account.ui.saml;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint extends SamlWebViewAuthFlowActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Guards inject against running twice on the same instance, for example if the context becomes
     * available again.
     */
    private boolean injected = false;

    public Hilt_SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint() {
        // Registered in the constructor so that injection runs as soon as a context is attached,
        // before onCreate.
        _addOnContextAvailableListener();
    }

    private void _addOnContextAvailableListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint.this.inject();
            }
        });
    }

    private void _initSavedStateHandle() {
        // Returns early when the application holds no component manager, which leaves
        // savedStateHandleHolder null; onDestroy checks for that.
        if (!(this.getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        this.savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
        // Only an invalid holder needs extras, and they come from the activity's default creation
        // extras.
        if (savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = this.createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that Hilt can create view models from the activity
        // component, passing the original factory in as the delegate.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Runs the generated injector only once per instance.
    public void inject() {
        if (injected) {
            return;
        }
        injected = true;
        ((SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint_GeneratedInjector)this.generatedComponent()).inject((SamlWebViewAuthFlowActivity.SamlWebViewAuthFlowEntryPoint) this);
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the holder is bound once the activity exists.
        this._initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when _initSavedStateHandle returned early; clearing extras drops this activity's
        // creation data once it is destroyed.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
