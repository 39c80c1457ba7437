/*
 * Supplies the SearchApi client to Dagger. It resolves the Retrofit provider and hands the
 * Retrofit instance to SearchApi.Module.INSTANCE.searchApi, which returns the SearchApi.
 */
package uk.co.valroro.feature.search.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchApi_Module_SearchApiFactory implements Factory<SearchApi> {
  private final Provider<Retrofit> retrofit;

  public SearchApi_Module_SearchApiFactory(Provider<Retrofit> retrofit) {
    this.retrofit = retrofit;
  }

  public static SearchApi_Module_SearchApiFactory create(Provider<Retrofit> retrofit) {
    return new SearchApi_Module_SearchApiFactory(retrofit);
  }

  public static SearchApi_Module_SearchApiFactory createFromProviders(
      javax.inject.Provider<Retrofit> retrofit) {
    return new SearchApi_Module_SearchApiFactory(Providers.asDaggerProvider(retrofit));
  }

  /**
   * checkNotNullFromProvides throws instead of returning null when the module method yields null,
   * so consumers never receive a null SearchApi through this path.
   */
  public static SearchApi newInstance(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(SearchApi.Module.INSTANCE.searchApi(retrofit));
  }

  @Override
  public SearchApi get() {
    return newInstance(retrofit.get());
  }
}
