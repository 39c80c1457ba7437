/*
 * Exposes the boolean from FriendsPagerActivityVM_HiltModules.KeyModule.provide, boxed as a
 * Boolean through get or unboxed through the static provideValue.
 */
package uk.co.valroro.feature.member.ui.follower;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FriendsPagerActivityVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.valueOf(provideValue());
  }

  public static FriendsPagerActivityVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideValue() {
    return FriendsPagerActivityVM_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building the single stateless factory until create is first called,
   * relying on JVM class initialization for thread safety.
   */
  public static final class InstanceHolder {
    static final FriendsPagerActivityVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new FriendsPagerActivityVM_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
