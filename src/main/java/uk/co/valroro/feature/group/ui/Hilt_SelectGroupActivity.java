/*
 * Wires SelectGroupActivity into Hilt: one lazily created ActivityComponentManager backs field
 * injection, generatedComponent() and the SavedStateHandleHolder. The constructors register a
 * listener that injects once a context exists, onCreate then prepares the holder, and onDestroy
 * releases it.
 */
package uk.co.valroro.feature.group.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SelectGroupActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private SavedStateHandleHolder savedStateHandleHolder;

    private void initContextListener() {
        registerInjectListener();
    }

    private void initSavedStateHandle() {
        // The holder is only set up when the application itself implements
        // GeneratedComponentManager; otherwise savedStateHandleHolder stays null and onDestroy
        // skips its cleanup.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            // Field a is filled only while the holder reports itself invalid, so an already valid
            // holder keeps its current value.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public Hilt_SelectGroupActivity() {
        super();
        // Field initialisers such as injected and componentManagerLock have already run when this
        // line executes, so the listener never sees an unset flag or lock.
        initContextListener();
    }

    public Hilt_SelectGroupActivity(int contentLayoutId) {
        super(contentLayoutId);
        initContextListener();
    }

    public void inject() {
        // The flag turns repeat calls into no-ops, so the fields are assigned at most once even if
        // the listener fires again or a subclass calls inject() itself.
        if (injected) {
            return;
        }
        injected = true;
        ((SelectGroupActivity_GeneratedInjector) generatedComponent()).injectSelectGroupActivity((SelectGroupActivity) this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    private boolean injected = false;

    private void registerInjectListener() {

        // Injects the activity once a context is available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Provides the ActivityComponentManager, creating it on first use.
     */
    public final ActivityComponentManager getComponentManager() {
        // The volatile read skips the lock once the manager is set, and the second check under the
        // lock stops two threads from each building a manager.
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
    public GeneratedComponentManager<Object> componentManager() {
        return getComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is placed in front of the activity's own default factory, which it
        // receives as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
