/*
 * Builds GetBookmarks use cases for Dagger. Four dependencies (the mapper, group observer, paywall
 * and configuration lookups) are resolved when get runs. The BookmarkApi and Retrofit providers
 * are passed through unresolved, so GetBookmarks decides when, and whether, those two objects are
 * created. create and createFromJavax differ only in the provider type they accept.
 */
package uk.co.valroro.feature.bookmark.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.group.domain.ObserveGroups;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetBookmarks_Factory implements Factory<GetBookmarks> {
  private final Provider<BookmarkMapper> mapperProvider;

  private final Provider<ObserveGroups> groupsProvider;

  private final Provider<GetPaywall> paywallProvider;

  private final Provider<GetConfiguration> configurationProvider;

  /**
   * Kept as a provider and handed on as is; get never calls it.
   */
  private final Provider<BookmarkApi> apiProvider;

  /**
   * Passed to GetBookmarks alongside apiProvider, again without being resolved by this factory.
   */
  private final Provider<Retrofit> retrofitProvider;

  public GetBookmarks_Factory(Provider<BookmarkMapper> mapperProvider,
      Provider<ObserveGroups> groupsProvider, Provider<GetPaywall> paywallProvider,
      Provider<GetConfiguration> configurationProvider, Provider<BookmarkApi> apiProvider,
      Provider<Retrofit> retrofitProvider) {
    this.mapperProvider = mapperProvider;
    this.groupsProvider = groupsProvider;
    this.paywallProvider = paywallProvider;
    this.configurationProvider = configurationProvider;
    this.apiProvider = apiProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetBookmarks get() {
    // Only the first four arguments are resolved here. apiProvider and retrofitProvider go in as
    // Dagger providers, which newInstance accepts as javax.inject providers.
    return newInstance(mapperProvider.get(), groupsProvider.get(), paywallProvider.get(), configurationProvider.get(), apiProvider, retrofitProvider);
  }

  public static GetBookmarks_Factory create(Provider<BookmarkMapper> mapperProvider,
      Provider<ObserveGroups> groupsProvider, Provider<GetPaywall> paywallProvider,
      Provider<GetConfiguration> configurationProvider, Provider<BookmarkApi> apiProvider,
      Provider<Retrofit> retrofitProvider) {
    return new GetBookmarks_Factory(mapperProvider, groupsProvider, paywallProvider, configurationProvider, apiProvider, retrofitProvider);
  }

  public static GetBookmarks_Factory createFromJavax(
      javax.inject.Provider<BookmarkMapper> mapperProvider,
      javax.inject.Provider<ObserveGroups> groupsProvider,
      javax.inject.Provider<GetPaywall> paywallProvider,
      javax.inject.Provider<GetConfiguration> configurationProvider,
      javax.inject.Provider<BookmarkApi> apiProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    // All six javax.inject providers are wrapped, including the two that GetBookmarks later
    // receives as providers rather than values.
    return new GetBookmarks_Factory(Providers.asDaggerProvider(mapperProvider), Providers.asDaggerProvider(groupsProvider), Providers.asDaggerProvider(paywallProvider), Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(retrofitProvider));
  }

  /**
   * Takes the API and Retrofit as javax.inject providers, so direct callers must pass lazy
   * sources, not built instances.
   */
  public static GetBookmarks newInstance(BookmarkMapper mapper, ObserveGroups groups,
      GetPaywall paywall, GetConfiguration configuration,
      javax.inject.Provider<BookmarkApi> apiProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new GetBookmarks(mapper, groups, paywall, configuration, apiProvider, retrofitProvider);
  }
}
