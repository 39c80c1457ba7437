/*
 * Creates NetworkToggleBookmark objects for Dagger from an IsBookmarked and a BookmarkApi
 * provider. The IsBookmarked is resolved when get runs, but the API provider is passed on
 * unresolved. The toggle therefore obtains its API only when it needs one.
 */
package uk.co.valroro.feature.bookmark.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.bookmark.domain.IsBookmarked;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkToggleBookmark_Factory implements Factory<NetworkToggleBookmark> {
  private final Provider<IsBookmarked> isBookmarkedProvider;

  private final Provider<BookmarkApi> apiProvider;

  public NetworkToggleBookmark_Factory(Provider<IsBookmarked> isBookmarkedProvider,
      Provider<BookmarkApi> apiProvider) {
    this.isBookmarkedProvider = isBookmarkedProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public NetworkToggleBookmark get() {
    // Each call resolves a new IsBookmarked from its provider, while the same apiProvider is
    // shared across all instances.
    return newInstance(isBookmarkedProvider.get(), apiProvider);
  }

  public static NetworkToggleBookmark_Factory create(Provider<IsBookmarked> isBookmarkedProvider,
      Provider<BookmarkApi> apiProvider) {
    return new NetworkToggleBookmark_Factory(isBookmarkedProvider, apiProvider);
  }

  public static NetworkToggleBookmark_Factory createFromJavax(
      javax.inject.Provider<IsBookmarked> isBookmarkedProvider,
      javax.inject.Provider<BookmarkApi> apiProvider) {
    return new NetworkToggleBookmark_Factory(Providers.asDaggerProvider(isBookmarkedProvider), Providers.asDaggerProvider(apiProvider));
  }

  /**
   * Direct callers supply a ready IsBookmarked but must still supply the API as a javax.inject
   * provider.
   */
  public static NetworkToggleBookmark newInstance(IsBookmarked isBookmarked,
      javax.inject.Provider<BookmarkApi> apiProvider) {
    return new NetworkToggleBookmark(isBookmarked, apiProvider);
  }
}
