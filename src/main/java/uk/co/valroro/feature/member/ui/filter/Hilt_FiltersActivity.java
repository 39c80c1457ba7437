/*
 * Base activity that connects FiltersActivity to its dependency component. The constructors
 * arrange for inject to run, and inject casts the component to FiltersActivity_GeneratedInjector
 * to fill the activity's fields exactly once. The component manager is created lazily with
 * double-checked locking and is shared by generatedComponent, componentManager and the saved-state
 * setup in onCreate. onDestroy clears what onCreate set on the holder, and view models come from a
 * factory wrapped around the default one.
 */
package uk.co.valroro.feature.member.ui.filter;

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

public abstract class Hilt_FiltersActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so the unsynchronized first read in getActivityComponentManager never sees a
   * half-built manager from another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards inject so a repeated callback or explicit call does not fill the fields twice.
   */
  private boolean injected = false;

  public Hilt_FiltersActivity() {
    _initHiltInternal();
  }

  public Hilt_FiltersActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injects as soon as a context is available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // The holder is fetched only when the application itself is a component manager; otherwise
    // savedStateHandleHolder stays null, which onDestroy checks before touching it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getActivityComponentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager getActivityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager {@link ActivityComponentManager}.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  @Override
  @CallSuper
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory from the superclass is passed in so that view models which need no
    // injection can still be built by it.
    return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  public GeneratedComponentManager componentManager() {
    return getActivityComponentManager();
  }

  public void inject() {
    if (!injected) {
      // Set before the injection call, so a nested call made during injection returns at once.
      injected = true;
      ((FiltersActivity_GeneratedInjector)this.generatedComponent()).injectFiltersActivity((FiltersActivity)this);
    }
  }
}
