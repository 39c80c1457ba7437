/*
 * Exposes the boolean from LiveStreamBanner_ViewModel_HiltModules.KeyModule.provide() as a Dagger
 * Factory of Boolean. It holds no state, so create() always returns the one shared instance, and
 * get() boxes the primitive result.
 */
package uk.co.valroro.feature.livestream.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveStreamBanner_ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LiveStreamBanner_ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LiveStreamBanner_ViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates INSTANCE once, the first time create() touches it, under the JVM's
   * class initialisation rules.
   */
  public static final class InstanceHolder {
    static final LiveStreamBanner_ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveStreamBanner_ViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
