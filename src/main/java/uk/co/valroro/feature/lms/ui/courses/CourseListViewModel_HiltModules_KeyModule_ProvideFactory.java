/*
 * Supplies the Boolean from KeyModule.provide to Hilt's view model key bindings; since the factory
 * holds no state, one shared instance serves every caller.
 */
package uk.co.valroro.feature.lms.ui.courses;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CourseListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CourseListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CourseListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder defers creating INSTANCE until create() first touches it, relying on class
   * initialization for one-time, thread-safe setup.
   */
  public static final class InstanceHolder {
    static final CourseListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CourseListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
