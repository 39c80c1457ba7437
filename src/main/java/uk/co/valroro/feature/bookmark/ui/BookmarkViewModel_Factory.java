/*
 * Builds BookmarkViewModel from three collaborators: an IsBookmarked, a ToggleBookmark and a
 * BookmarksSourceFactory. get draws one value from each held Provider and forwards them to
 * newInstance in constructor order. The create overloads wrap javax.inject providers when needed,
 * so both provider kinds end up as the same factory.
 */
package uk.co.valroro.feature.bookmark.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.bookmark.domain.IsBookmarked;
import uk.co.valroro.feature.bookmark.domain.ToggleBookmark;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarkViewModel_Factory implements Factory<BookmarkViewModel> {
  private final Provider<IsBookmarked> isBookmarkedProvider;

  private final Provider<ToggleBookmark> toggleBookmarkProvider;

  private final Provider<BookmarksSourceFactory> sourceFactoryProvider;

  public BookmarkViewModel_Factory(Provider<IsBookmarked> isBookmarkedProvider,
      Provider<ToggleBookmark> toggleBookmarkProvider,
      Provider<BookmarksSourceFactory> sourceFactoryProvider) {
    this.isBookmarkedProvider = isBookmarkedProvider;
    this.toggleBookmarkProvider = toggleBookmarkProvider;
    this.sourceFactoryProvider = sourceFactoryProvider;
  }

  @Override
  public BookmarkViewModel get() {
    // Providers are asked in the order isBookmarked, toggleBookmark, sourceFactory. If any get
    // throws, no view model is built and the values already fetched are dropped.
    return newInstance(isBookmarkedProvider.get(), toggleBookmarkProvider.get(), sourceFactoryProvider.get());
  }

  public static BookmarkViewModel_Factory create(Provider<IsBookmarked> isBookmarkedProvider,
      Provider<ToggleBookmark> toggleBookmarkProvider,
      Provider<BookmarksSourceFactory> sourceFactoryProvider) {
    return new BookmarkViewModel_Factory(isBookmarkedProvider, toggleBookmarkProvider, sourceFactoryProvider);
  }

  public static BookmarkViewModel_Factory create(
      javax.inject.Provider<IsBookmarked> isBookmarkedProvider,
      javax.inject.Provider<ToggleBookmark> toggleBookmarkProvider,
      javax.inject.Provider<BookmarksSourceFactory> sourceFactoryProvider) {
    return new BookmarkViewModel_Factory(Providers.asDaggerProvider(isBookmarkedProvider), Providers.asDaggerProvider(toggleBookmarkProvider), Providers.asDaggerProvider(sourceFactoryProvider));
  }

  /**
   * Because this is static, a view model can be built with explicit collaborators, bypassing the
   * providers entirely.
   */
  public static BookmarkViewModel newInstance(IsBookmarked isBookmarked,
      ToggleBookmark toggleBookmark, BookmarksSourceFactory sourceFactory) {
    return new BookmarkViewModel(isBookmarked, toggleBookmark, sourceFactory);
  }
}
