/*
 * Exposes the boolean returned by ViewModelCreateConversation_HiltModules.KeyModule.provide() as a
 * Dagger Factory<Boolean>, boxing it in get(); create() always returns one shared instance because
 * the factory carries no state.
 */
package uk.co.valroro.feature.message.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelCreateConversation_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideValue();
  }

  public static ViewModelCreateConversation_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideValue() {
    return ViewModelCreateConversation_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM builds INSTANCE only when create() first touches this class, and class initialization
   * guarantees that happens once even across threads.
   */
  public static final class InstanceHolder {
    static final ViewModelCreateConversation_HiltModules_KeyModule_ProvideFactory INSTANCE = new ViewModelCreateConversation_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
