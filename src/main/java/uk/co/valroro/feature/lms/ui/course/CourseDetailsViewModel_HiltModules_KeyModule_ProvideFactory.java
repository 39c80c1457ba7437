/*
 * Supplies the Boolean key value from CourseDetailsViewModel_HiltModules.KeyModule.provide through
 * a single shared factory that holds no state.
 */
package uk.co.valroro.feature.lms.ui.course;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CourseDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive from provideKey into a Boolean on every call.
    return provideKey();
  }

  public static CourseDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKey() {
    return CourseDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class: INSTANCE is created the first time create touches it, and JVM class
   * initialisation makes that happen only once across threads.
   */
  public static final class InstanceHolder {
    static final CourseDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CourseDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
