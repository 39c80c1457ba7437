/*
 * Supplies the boolean returned by FiltersActivityVM_HiltModules.KeyModule.provide, boxed by get,
 * through one shared factory instance.
 */
package uk.co.valroro.feature.member.ui.filter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FiltersActivityVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.valueOf(provideValue());
  }

  public static FiltersActivityVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideValue() {
    return FiltersActivityVM_HiltModules.KeyModule.provide();
  }

  /**
   * The holder delays building INSTANCE until create first touches it, and JVM class
   * initialization makes that thread safe; the factory has no state, so one object serves every
   * caller.
   */
  public static final class InstanceHolder {
    static final FiltersActivityVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new FiltersActivityVM_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
