/*
 * Supplies the Boolean that puts SamlWebViewAuthModel into Hilt's view model key set. get calls
 * provideKeyValue, which delegates to
 * SamlWebViewAuthModel_HiltModules.KeyModule.provideViewModelEnabled, and that method always
 * returns true.
 */
package uk.co.valroro.feature.account.ui.saml;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SamlWebViewAuthModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKeyValue();
  }

  public static SamlWebViewAuthModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance; the factory has no fields, so one copy serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKeyValue() {
    return SamlWebViewAuthModel_HiltModules.KeyModule.provideViewModelEnabled();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first used, and class initialization rules make that creation
     * thread-safe.
     */
    static final SamlWebViewAuthModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SamlWebViewAuthModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
