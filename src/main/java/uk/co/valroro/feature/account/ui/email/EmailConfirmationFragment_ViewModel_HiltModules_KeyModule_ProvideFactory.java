/*
 * Dagger factory for the Boolean returned by
 * EmailConfirmationFragment_ViewModel_HiltModules.KeyModule.provide; get boxes that primitive
 * result on each call.
 */
package uk.co.valroro.feature.account.ui.email;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EmailConfirmationFragment_ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideInstance();
  }

  public static EmailConfirmationFragment_ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the one shared instance; the holder class is initialised on first access, so
    // the instance is created lazily without any locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideInstance() {
    return EmailConfirmationFragment_ViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final EmailConfirmationFragment_ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmailConfirmationFragment_ViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
