/*
 * Serves the KeyModule boolean of SubSearchMembersViewModel as a Factory. get returns provideKey
 * boxed as a Boolean, and provideKey returns KeyModule.provide() as it is.
 */
package uk.co.valroro.feature.search.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubSearchMembersFragment_SubSearchMembersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKey();
  }

  public static SubSearchMembersFragment_SubSearchMembersViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // The factory is stateless, so every create call returns the same instance. That instance is
    // built by InstanceHolder the first time it is used.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKey() {
    return SubSearchMembersFragment_SubSearchMembersViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final SubSearchMembersFragment_SubSearchMembersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubSearchMembersFragment_SubSearchMembersViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
