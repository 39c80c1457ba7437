/*
 * Base class for DiscipleFirebaseMessagingService that ties Hilt injection to the Firebase
 * messaging service lifecycle. A ServiceComponentManager is created lazily on first use and then
 * shared. onCreate injects the subclass's fields before the Firebase base class runs its own
 * onCreate, so those fields are set by the time later callbacks use them.
 */
package uk.co.valroro.feature.account.ui.gcm;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_DiscipleFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_DiscipleFirebaseMessagingService() {
  }

  @Override
  public final Object generatedComponent() {
    return serviceComponentManager().generatedComponent();
  }

  public final ServiceComponentManager serviceComponentManager() {
    // Double-checked locking: the volatile field lets readers skip the lock once the manager is
    // set. The second null check inside the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @CallSuper
  @Override
  public void onCreate() {
    injectIfNeeded();
    super.onCreate();
  }

  public GeneratedComponentManager componentManager() {
    return this.serviceComponentManager();
  }

  public void injectIfNeeded() {
    if (!injected) {
      injected = true;
      DiscipleFirebaseMessagingService_GeneratedInjector injector = ((DiscipleFirebaseMessagingService_GeneratedInjector)generatedComponent());
      injector.injectDiscipleFirebaseMessagingService((DiscipleFirebaseMessagingService) this);
    }
  }
}
