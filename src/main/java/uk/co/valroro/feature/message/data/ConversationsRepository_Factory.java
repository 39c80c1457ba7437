/*
 * Supplies ConversationsRepository instances for Dagger from a converter and a Retrofit provider.
 * Unlike the converter, Retrofit is not resolved here: get() passes the provider object itself
 * through newInstance to the repository constructor, so building a repository never obtains a
 * Retrofit instance.
 */
package uk.co.valroro.feature.message.data;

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
public final class ConversationsRepository_Factory implements Factory<ConversationsRepository> {
  private final Provider<ConversationsConverter> converterProvider;

  private final Provider<Retrofit> retrofitProvider;

  public ConversationsRepository_Factory(Provider<ConversationsConverter> converterProvider,
      Provider<Retrofit> retrofitProvider) {
    this.converterProvider = converterProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConversationsRepository get() {
    // Only the converter is resolved now; retrofitProvider is passed as is, which compiles because
    // the Dagger provider type is accepted where a javax.inject.Provider is declared.
    return newInstance(converterProvider.get(), retrofitProvider);
  }

  public static ConversationsRepository_Factory create(
      Provider<ConversationsConverter> converterProvider, Provider<Retrofit> retrofitProvider) {
    return new ConversationsRepository_Factory(converterProvider, retrofitProvider);
  }

  public static ConversationsRepository_Factory createFromJavaxProviders(
      javax.inject.Provider<ConversationsConverter> converterProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    // Wrapped providers still reach the repository unresolved, because get() forwards
    // retrofitProvider without calling it.
    return new ConversationsRepository_Factory(Providers.asDaggerProvider(converterProvider), Providers.asDaggerProvider(retrofitProvider));
  }

  public static ConversationsRepository newInstance(ConversationsConverter converter,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new ConversationsRepository(converter, retrofitProvider);
  }
}
