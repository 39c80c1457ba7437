/*
 * Injects LivestreamActivity's dependencies through Hilt and sends its ViewModel creation through
 * Hilt's factories. Both constructors register a context-available listener that calls
 * injectActivity, so the fields are filled during the activity's onCreate chain. The component
 * manager is created lazily, once, and shared by every call that needs the component. onCreate
 * then sets up the saved-state holder, and onDestroy clears the extras that holder was given.
 */
package uk.co.valroro.feature.livestream.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_LivestreamActivity extends FragmentActivity implements GeneratedComponentManagerHolder {
    /**
     * Serves only as the monitor for the first creation of componentManager and guards nothing
     * else.
     */
    private final Object lock = new Object();

    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully constructed manager
     * once another thread has published it.
     */
    private volatile ActivityComponentManager componentManager;

    /**
     * Keeps members injection to a single run even if the context listener fires more than once.
     */
    private boolean injected = false;

    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_LivestreamActivity() {
        super();
        _initHiltInternal();
    }

    public Hilt_LivestreamActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void initSavedStateHandle() {
        // Runs only when the application is a GeneratedComponentManager; otherwise
        // savedStateHandleHolder stays null, which is why onDestroy checks for null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            // Field a is filled only while the holder reports itself invalid, and it gets the
            // activity's default creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels known to Hilt are built by Hilt, while others
        // still fall back to the superclass factory passed in.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Get the ActivityComponentManager to manage components/lifecycle of an activity
     * @return Instance of ActivityComponentManager
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    // Because of the second null check inside the lock, createComponentManager
                    // runs at most once per activity, even if two threads get past the outer
                    // check.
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

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void injectActivity() {
        if (!injected) {
            // The flag is set before the injector call, so a later call skips injection even if
            // this one threw partway through.
            injected = true;
            ((LivestreamActivity_GeneratedInjector) generatedComponent()).injectLivestreamActivity((LivestreamActivity) this);
        }
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point the context listener has already injected the
        // activity.
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            // Dropping the extras reference on destroy keeps the holder from keeping them alive
            // after the activity ends.
            savedStateHandleHolder.clear();
        }
    }
}
