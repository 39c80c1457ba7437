/*
 * Exposes the boolean from LiveStreamNavigation_ViewModel_HiltModules.KeyModule.provide() as a
 * Dagger Factory of Boolean. It is stateless, so create() always hands back one shared instance,
 * and get() just boxes the static result.
 */
package uk.co.valroro.feature.livestream.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveStreamNavigation_ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LiveStreamNavigation_ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LiveStreamNavigation_ViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built once, when create() first touches this holder class, following the JVM's
   * class initialisation rules.
   */
  public static final class InstanceHolder {
    static final LiveStreamNavigation_ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveStreamNavigation_ViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
