/*
 * Base activity that prepares StartupActivity for Hilt injection. The cast in injectIfNecessary
 * requires every instance to be a StartupActivity. Both constructors register a context-available
 * listener, so injection runs once as soon as the activity gets a context. At that point the
 * lazily created component is cast to StartupActivity_GeneratedInjector and asked to inject this
 * activity. onCreate then sets up the saved-state holder from the component manager, and onDestroy
 * clears a field on that holder.
 */
package uk.co.valroro.feature.account.ui.startup;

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

public abstract class Hilt_StartupActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Created at most once by getComponentManager; volatile so that the first, unlocked null check
   * there sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards injectIfNecessary so that the members are injected only once, however many times it is
   * called.
   */
  private boolean injected = false;

  public Hilt_StartupActivity() {
    this.registerContextListener();
  }

  public Hilt_StartupActivity(int contentLayoutId) {
    super(contentLayoutId);
    this.registerContextListener();
  }

  // Injects the activity as soon as a context is available.
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
              @Override
              public void onContextAvailable(Context context) {
                  injectIfNecessary();
              }
            });
  }

  /**
   * Runs only when the Application is a GeneratedComponentManager; otherwise
   * savedStateHandleHolder stays null and onDestroy skips its clean-up.
   */
  private void initSavedStateHandle() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = (this.getComponentManager()).getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Public and non-final, so a subclass can override it to supply a different
   * ActivityComponentManager; getComponentManager calls it only once per activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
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
  public GeneratedComponentManager componentManager() {
    return this.getComponentManager();
  }

  /**
   * The flag is set before inject runs, so a re-entrant call during injection returns early
   * instead of injecting twice.
   */
  public void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((StartupActivity_GeneratedInjector) this.generatedComponent()).inject((StartupActivity) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Release the holder's creation extras once the activity is destroyed.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
