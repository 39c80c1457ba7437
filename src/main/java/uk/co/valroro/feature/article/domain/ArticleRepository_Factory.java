/*
 * Builds ArticleRepository instances from three providers. The paywall and converter providers are
 * resolved on every get() call, but the Retrofit provider is passed on unresolved, so the
 * repository decides when and how often Retrofit is obtained. create takes Dagger providers
 * directly. createFromJavaxProviders first adapts javax.inject providers and then uses the same
 * constructor. newInstance is the only place the repository constructor is called, so a change to
 * that constructor must be mirrored there and in get().
 */
package uk.co.valroro.feature.article.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.article.data.ArticleConverter;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleRepository_Factory implements Factory<ArticleRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GetPaywall> paywallProvider;

  private final Provider<ArticleConverter> converterProvider;

  public ArticleRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<GetPaywall> paywallProvider, Provider<ArticleConverter> converterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.paywallProvider = paywallProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public ArticleRepository get() {
    // Every call constructs a new ArticleRepository and fetches the paywall and converter again
    // from their providers.
    return newInstance(retrofitProvider, paywallProvider.get(), converterProvider.get());
  }

  public static ArticleRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<GetPaywall> paywallProvider, Provider<ArticleConverter> converterProvider) {
    return new ArticleRepository_Factory(retrofitProvider, paywallProvider, converterProvider);
  }

  public static ArticleRepository_Factory createFromJavaxProviders(
      javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<GetPaywall> paywallProvider,
      javax.inject.Provider<ArticleConverter> converterProvider) {
    // Wrapping each argument with Providers.asDaggerProvider means the stored fields are always
    // Dagger providers, whichever creator was used.
    return new ArticleRepository_Factory(Providers.asDaggerProvider(retrofitProvider), Providers.asDaggerProvider(paywallProvider), Providers.asDaggerProvider(converterProvider));
  }

  public static ArticleRepository newInstance(
      javax.inject.Provider<Retrofit> retrofitProvider, GetPaywall paywall,
      ArticleConverter converter) {
    return new ArticleRepository(retrofitProvider, paywall, converter);
  }
}
