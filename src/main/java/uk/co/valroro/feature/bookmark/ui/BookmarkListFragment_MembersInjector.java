/*
 * Fills BookmarkListFragment's errorMapper field from a held Provider of ErrorMapper. The Provider
 * is asked for a value on every injectMembers call, so each fragment receives whatever it returns
 * at that moment. The static injectErrorMapper sets the field directly without any provider.
 */
package uk.co.valroro.feature.bookmark.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.lib.error.ErrorMapper;

@QualifierMetadata
@DaggerGenerated
public final class BookmarkListFragment_MembersInjector implements MembersInjector<BookmarkListFragment> {
  private final Provider<ErrorMapper> errorMapperProvider;

  public BookmarkListFragment_MembersInjector(Provider<ErrorMapper> errorMapperProvider) {
    this.errorMapperProvider = errorMapperProvider;
  }

  public static MembersInjector<BookmarkListFragment> create(
      Provider<ErrorMapper> errorMapperProvider) {
    return new BookmarkListFragment_MembersInjector(errorMapperProvider);
  }

  /**
   * Wraps a javax.inject.Provider with Providers.asDaggerProvider, so either provider type builds
   * the same injector.
   */
  public static MembersInjector<BookmarkListFragment> create(
      javax.inject.Provider<ErrorMapper> errorMapperProvider) {
    return new BookmarkListFragment_MembersInjector(Providers.asDaggerProvider(errorMapperProvider));
  }

  @Override
  public void injectMembers(BookmarkListFragment instance) {
    injectErrorMapper(instance, errorMapperProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.bookmark.ui.BookmarkListFragment.errorMapper")
  public static void injectErrorMapper(BookmarkListFragment instance, ErrorMapper errorMapper) {
    // This is a plain field write from another class, so errorMapper must not be private in
    // BookmarkListFragment.
    instance.errorMapper = errorMapper;
  }
}
