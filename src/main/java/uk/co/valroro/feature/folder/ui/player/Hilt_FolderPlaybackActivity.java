/*
 * Base class that performs Hilt injection for FolderPlaybackActivity. Both constructors register a
 * context-available listener, so inject runs once the activity has a context. The component it
 * injects from comes from an ActivityComponentManager that is created lazily under a lock and
 * exposed through generatedComponent. onCreate and onDestroy also fetch and release a
 * SavedStateHandleHolder from that manager, and the default ViewModel factory is routed through
 * Hilt's DefaultViewModelFactories.
 */
package uk.co.valroro.feature.folder.ui.player;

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

public abstract class Hilt_FolderPlaybackActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile, so the unsynchronized first null check in getComponentManager sees a manager fully
     * published by another thread.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();
    /**
     * Set to true before the injector runs, which makes any second call to inject do nothing.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHolder;

    public Hilt_FolderPlaybackActivity() {
        init();
    }

    public Hilt_FolderPlaybackActivity(int contentLayoutId) {
        super(contentLayoutId);
        init();
    }

    private void init() {
        // Every constructor goes through init, so each instance gets this listener; nothing else
        // in this class calls inject.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_FolderPlaybackActivity.this.inject();
            }
        });
    }

    public void inject() {
        // The flag is flipped before injection, so a call made during injection does not inject
        // twice.
        if (!this.injected) {
            this.injected = true;
            ((FolderPlaybackActivity_GeneratedInjector) generatedComponent()).injectActivity((FolderPlaybackActivity) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the framework's default factory to Hilt, together with this activity, and returns
        // the factory Hilt builds from them.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public GeneratedComponentManager<?> componentManager() {
        return getComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called only after super.onCreate returns, so savedStateHolder is still null while the
        // superclass's onCreate runs.
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Copied to a local before the null check; it stays null whenever initSavedStateHandle
        // skipped the assignment.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    private void initSavedStateHandle() {
        // The holder is fetched only when the application is itself a GeneratedComponentManager;
        // otherwise savedStateHolder stays null and onDestroy does nothing. The creation extras
        // are stored only when holder.isInvalid() returns true.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHolder = holder;
            if (holder.isInvalid()) {
                this.savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }
}
