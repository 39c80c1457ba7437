/*
 * Produces BookmarksSourceFactory instances from an Application, a GetBookmarks and a
 * BookmarkUIMapper. get resolves the three providers in that order and passes the values to
 * newInstance. The create overloads differ only in whether they accept Dagger or javax.inject
 * providers, and the latter are wrapped with Providers.asDaggerProvider.
 */
package uk.co.valroro.feature.bookmark.ui;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.bookmark.data.GetBookmarks;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarksSourceFactory_Factory implements Factory<BookmarksSourceFactory> {
  private final Provider<Application> applicationProvider;

  private final Provider<GetBookmarks> getBookmarksProvider;

  /**
   * Nothing here caches the mapper, so whether each call gets a new or a shared mapper depends on
   * what backs this provider.
   */
  private final Provider<BookmarkUIMapper> mapperProvider;

  public BookmarksSourceFactory_Factory(Provider<Application> applicationProvider,
      Provider<GetBookmarks> getBookmarksProvider, Provider<BookmarkUIMapper> mapperProvider) {
    this.applicationProvider = applicationProvider;
    this.getBookmarksProvider = getBookmarksProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public BookmarksSourceFactory get() {
    // Every call builds a new object, so asking this factory twice yields two
    // BookmarksSourceFactory instances even when their dependencies are shared.
    return newInstance(applicationProvider.get(), getBookmarksProvider.get(), mapperProvider.get());
  }

  public static BookmarksSourceFactory_Factory create(Provider<Application> applicationProvider,
      Provider<GetBookmarks> getBookmarksProvider, Provider<BookmarkUIMapper> mapperProvider) {
    return new BookmarksSourceFactory_Factory(applicationProvider, getBookmarksProvider, mapperProvider);
  }

  public static BookmarksSourceFactory_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<GetBookmarks> getBookmarksProvider,
      javax.inject.Provider<BookmarkUIMapper> mapperProvider) {
    return new BookmarksSourceFactory_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(getBookmarksProvider), Providers.asDaggerProvider(mapperProvider));
  }

  public static BookmarksSourceFactory newInstance(Application application,
      GetBookmarks getBookmarks, BookmarkUIMapper mapper) {
    return new BookmarksSourceFactory(application, getBookmarks, mapper);
  }
}
