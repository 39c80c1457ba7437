/*
 * Dagger factory for SettingsRepository, whose only dependency is a Retrofit provider. That
 * provider is never resolved here, so get() does no dependency lookup at all and just constructs
 * the repository.
 */
package uk.co.valroro.feature.account.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsRepository_Factory implements Factory<SettingsRepository> {
  private final Provider<Retrofit> retrofit;

  public SettingsRepository_Factory(Provider<Retrofit> retrofit) {
    this.retrofit = retrofit;
  }

  @Override
  public SettingsRepository get() {
    // Passes the provider itself rather than retrofit.get(), and returns a new repository on each
    // call.
    return newInstance(retrofit);
  }

  public static SettingsRepository_Factory create(Provider<Retrofit> retrofit) {
    return new SettingsRepository_Factory(retrofit);
  }

  public static SettingsRepository_Factory createFromJavaxProviders(
      final javax.inject.Provider<Retrofit> retrofitProvider) {
    // Wraps the javax provider with Providers.asDaggerProvider so it fits the Dagger-typed field.
    return new SettingsRepository_Factory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static SettingsRepository newInstance(javax.inject.Provider<Retrofit> retrofit) {
    return new SettingsRepository(retrofit);
  }
}
