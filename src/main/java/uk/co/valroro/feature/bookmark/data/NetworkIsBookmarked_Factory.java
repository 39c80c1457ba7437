/*
 * Lets Dagger create NetworkIsBookmarked objects, handing each one the BookmarkApi provider itself
 * rather than a built API. The API is therefore obtained only when NetworkIsBookmarked asks for
 * it.
 */
package uk.co.valroro.feature.bookmark.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkIsBookmarked_Factory implements Factory<NetworkIsBookmarked> {
  private final Provider<BookmarkApi> apiProvider;

  public NetworkIsBookmarked_Factory(Provider<BookmarkApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NetworkIsBookmarked get() {
    // The provider is not called here; each new NetworkIsBookmarked shares it with every other
    // instance from this factory.
    return newInstance(apiProvider);
  }

  public static NetworkIsBookmarked_Factory create(Provider<BookmarkApi> apiProvider) {
    return new NetworkIsBookmarked_Factory(apiProvider);
  }

  public static NetworkIsBookmarked_Factory createFromJavax(
      javax.inject.Provider<BookmarkApi> apiProvider) {
    return new NetworkIsBookmarked_Factory(Providers.asDaggerProvider(apiProvider));
  }

  public static NetworkIsBookmarked newInstance(javax.inject.Provider<BookmarkApi> apiProvider) {
    return new NetworkIsBookmarked(apiProvider);
  }
}
