/*
 * Exposes the boolean returned by ViewModelMessages_HiltModules.KeyModule.provide() through
 * Dagger's Factory<Boolean>, boxing it in get(); create() always returns one shared, stateless
 * instance.
 */
package uk.co.valroro.feature.message.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelMessages_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideValue();
  }

  public static ViewModelMessages_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideValue() {
    return ViewModelMessages_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built on first access from create(), exactly once, under the JVM's
   * class-initialization locking.
   */
  public static final class InstanceHolder {
    static final ViewModelMessages_HiltModules_KeyModule_ProvideFactory INSTANCE = new ViewModelMessages_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
