/*
 * Dagger factory for ReportLegalDocuments, which needs Retrofit and GetConfiguration. get()
 * resolves GetConfiguration but keeps Retrofit as a provider, so no Retrofit instance is requested
 * while the object is being built.
 */
package uk.co.valroro.feature.account.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReportLegalDocuments_Factory implements Factory<ReportLegalDocuments> {
  private final Provider<Retrofit> retrofit;

  private final Provider<GetConfiguration> configuration;

  public ReportLegalDocuments_Factory(Provider<Retrofit> retrofit,
      Provider<GetConfiguration> configuration) {
    this.retrofit = retrofit;
    this.configuration = configuration;
  }

  @Override
  public ReportLegalDocuments get() {
    // Builds a new ReportLegalDocuments on every call, each with a freshly resolved
    // GetConfiguration value.
    return newInstance(retrofit, configuration.get());
  }

  public static ReportLegalDocuments_Factory create(Provider<Retrofit> retrofit,
      Provider<GetConfiguration> configuration) {
    return new ReportLegalDocuments_Factory(retrofit, configuration);
  }

  public static ReportLegalDocuments_Factory createFromJavaxProviders(
      final javax.inject.Provider<Retrofit> retrofitProvider,
      final javax.inject.Provider<GetConfiguration> configurationProvider) {
    // Adapts both javax providers with Providers.asDaggerProvider before storing them.
    return new ReportLegalDocuments_Factory(Providers.asDaggerProvider(retrofitProvider), Providers.asDaggerProvider(configurationProvider));
  }

  /**
   * Constructs directly from a resolved GetConfiguration, with Retrofit left as a provider.
   */
  public static ReportLegalDocuments newInstance(javax.inject.Provider<Retrofit> retrofit,
      GetConfiguration configuration) {
    return new ReportLegalDocuments(retrofit, configuration);
  }
}
