/*
 * Supplies the Boolean that puts SamlViewModel into Hilt's view model key set. get delegates to
 * provideKeyValue, which returns whatever
 * SamlViewModel_HiltModules.KeyModule.provideViewModelEnabled returns.
 */
package uk.co.valroro.feature.account.ui.saml;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SamlViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKeyValue();
  }

  public static SamlViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance; the factory holds no state, so a single copy serves every
    // caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKeyValue() {
    return SamlViewModel_HiltModules.KeyModule.provideViewModelEnabled();
  }

  public static final class InstanceHolder {
    /**
     * The JVM builds this the first time InstanceHolder is used, and class initialization makes
     * that creation thread-safe.
     */
    static final SamlViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SamlViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
