/*
 * Dagger factory that builds a LogOutSideEffect around a ClearAppDataAndLogout obtained from its
 * provider. create and createWithJavaxProvider both end in the same constructor, the latter after
 * adapting a javax provider; get and newInstance each construct a new LogOutSideEffect.
 */
package uk.co.valroro.feature.paywall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.application.ClearAppDataAndLogout;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LogOutSideEffect_Factory implements Factory<LogOutSideEffect> {
  private final Provider<ClearAppDataAndLogout> clearAppDataAndLogoutProvider;

  public LogOutSideEffect_Factory(Provider<ClearAppDataAndLogout> clearAppDataAndLogoutProvider) {
    this.clearAppDataAndLogoutProvider = clearAppDataAndLogoutProvider;
  }

  @Override
  public LogOutSideEffect get() {
    // Returns a new LogOutSideEffect on every call and fetches the dependency from the provider
    // each time, so any sharing follows that provider's scope.
    return newInstance(clearAppDataAndLogoutProvider.get());
  }

  public static LogOutSideEffect_Factory create(
      Provider<ClearAppDataAndLogout> clearAppDataAndLogoutProvider) {
    return new LogOutSideEffect_Factory(clearAppDataAndLogoutProvider);
  }

  public static LogOutSideEffect_Factory createWithJavaxProvider(
      javax.inject.Provider<ClearAppDataAndLogout> clearAppDataAndLogoutProvider) {
    return new LogOutSideEffect_Factory(Providers.asDaggerProvider(clearAppDataAndLogoutProvider));
  }

  /**
   * Static path for building one directly when the dependency is already at hand.
   */
  public static LogOutSideEffect newInstance(ClearAppDataAndLogout clearAppDataAndLogout) {
    return new LogOutSideEffect(clearAppDataAndLogout);
  }
}
