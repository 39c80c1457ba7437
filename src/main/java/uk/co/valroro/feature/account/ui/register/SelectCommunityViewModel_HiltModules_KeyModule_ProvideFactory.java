/*
 * Supplies the Boolean key-set entry from
 * SelectCommunityViewModel_HiltModules.KeyModule.provideKey. Both get() and provide() delegate
 * straight to it, and create() returns the one shared instance held by InstanceHolder, which is
 * initialised lazily on first access.
 */
package uk.co.valroro.feature.account.ui.register;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelectCommunityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SelectCommunityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelectCommunityViewModel_HiltModules.KeyModule.provideKey();
  }

  public static final class InstanceHolder {
    static final SelectCommunityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectCommunityViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
