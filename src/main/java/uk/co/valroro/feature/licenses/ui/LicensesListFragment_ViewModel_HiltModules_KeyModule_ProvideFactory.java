/*
 * Exposes the boolean from LicensesListFragment_ViewModel_HiltModules.KeyModule.provide as a
 * Dagger factory. There is no state, so the one instance in InstanceHolder serves every create
 * call, and get boxes the primitive from provideValue.
 */
package uk.co.valroro.feature.licenses.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LicensesListFragment_ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideValue();
  }

  public static LicensesListFragment_ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideValue() {
    return LicensesListFragment_ViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating the shared instance until create first reads INSTANCE.
   */
  public static final class InstanceHolder {
    static final LicensesListFragment_ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LicensesListFragment_ViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
