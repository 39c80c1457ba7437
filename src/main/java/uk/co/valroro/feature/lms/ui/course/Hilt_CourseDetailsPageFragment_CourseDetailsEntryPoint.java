/*
 * Base class that connects the course details fragment to a fragment-scoped injection component.
 * On attach it wraps the fragment's context once, then injects the fragment once through the
 * component, which is created lazily and shared. getContext and onGetLayoutInflater hand out
 * contexts wrapped together with this fragment, and the default view model factory is wrapped as
 * well.
 */
package uk.co.valroro.feature.lms.ui.course;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_CourseDetailsPageFragment_CourseDetailsEntryPoint extends CourseDetailsPageFragment implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject, so that attaching through both onAttach overloads, or attaching again, injects
   * only once.
   */
  private boolean injected = false;

  private ContextWrapper contextWrapper;

  private boolean fragmentGetContextFix;

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // A wrapper left over from an earlier attach must belong to this same activity.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      fragmentGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the flag false and no underlying context, for example after detach, null is returned;
    // with the flag true, the wrapper built earlier is still returned.
    if (super.getContext() == null && !fragmentGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  public final FragmentComponentManager fragmentComponentManager() {
    if (componentManager == null) {
      // Double-checked locking: the volatile field lets the fast path skip the lock, and the
      // second check inside the lock stops two threads from both creating a manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a failure inside that call is not retried on
      // a later attach. The cast of this throws ClassCastException unless the concrete subclass
      // implements CourseDetailsEntryPoint.
      injected = true;
      ((CourseDetailsPageFragment_CourseDetailsEntryPoint_GeneratedInjector) generatedComponent()).injectCourseDetailsPageFragment(((CourseDetailsPageFragment.CourseDetailsEntryPoint) this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
