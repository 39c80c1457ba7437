/*
 * Returns the Boolean from DeepLinkBanner_ViewModel_HiltModules.KeyModule.provide() for Hilt,
 * through a stateless factory whose single instance create() always returns.
 */
package uk.co.valroro.feature.account.ui.gcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeepLinkBanner_ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeepLinkBanner_ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeepLinkBanner_ViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialisation builds INSTANCE once, on first use by create(), and the JVM makes that
   * one-time setup thread-safe.
   */
  public static final class InstanceHolder {
    static final DeepLinkBanner_ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeepLinkBanner_ViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
