/*
 * Exposes the boolean from SSOViewModel_HiltModules.KeyModule.provide() as a Dagger
 * Factory<Boolean>. The factory has no state, so one shared INSTANCE is created lazily in
 * InstanceHolder and returned by every create().
 */
package uk.co.valroro.feature.account.ui.openid;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SSOViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive boolean from provideKey is boxed to Boolean here.
    return provideKey();
  }

  public static SSOViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKey() {
    return SSOViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final SSOViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SSOViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
