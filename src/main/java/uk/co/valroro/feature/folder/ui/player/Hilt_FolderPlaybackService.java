/*
 * Base class that performs Hilt injection for FolderPlaybackService, a media3 MediaLibraryService.
 * onCreate injects first and only then calls the superclass. The component used for injection
 * comes from a ServiceComponentManager that is created once, on first use, under a lock.
 */
package uk.co.valroro.feature.folder.ui.player;

import androidx.annotation.CallSuper;
import androidx.media3.session.MediaLibraryService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class Hilt_FolderPlaybackService extends MediaLibraryService implements GeneratedComponentManagerHolder {
    /**
     * volatile, so a thread reading it outside the lock sees either null or a fully constructed
     * manager.
     */
    private volatile ServiceComponentManager componentManager;

    private final Object componentLock = new Object();
    private boolean injected = false;

    public Hilt_FolderPlaybackService() {}

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ServiceComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked inside the lock so two threads racing past the first check still
                // create only one manager.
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

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    public void inject() {
        // The guard keeps repeated calls from injecting twice; the flag is set before the injector
        // runs.
        if (!this.injected) {
            this.injected = true;
            ((FolderPlaybackService_GeneratedInjector) generatedComponent()).injectService((FolderPlaybackService) this);
        }
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Injection happens before super.onCreate, so the service's injected fields are already
        // set when MediaLibraryService's own creation work runs.
        inject();
        super.onCreate();
    }
}
