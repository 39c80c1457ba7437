/*
 * Supplies BookmarkApi instances to Dagger by taking a Retrofit from its provider and handing it
 * to BookmarkApi.Module.INSTANCE.bookmarkApi. get repeats this on every call, with no caching in
 * the factory.
 */
package uk.co.valroro.feature.bookmark.data;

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
public final class BookmarkApi_Module_BookmarkApiFactory implements Factory<BookmarkApi> {
  private final Provider<Retrofit> retrofitProvider;

  public BookmarkApi_Module_BookmarkApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BookmarkApi get() {
    return provideBookmarkApi(retrofitProvider.get());
  }

  public static BookmarkApi_Module_BookmarkApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BookmarkApi_Module_BookmarkApiFactory(retrofitProvider);
  }

  public static BookmarkApi_Module_BookmarkApiFactory createFromJavax(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    // Adapts a javax.inject provider to Dagger's own provider type, so the same factory serves
    // both.
    return new BookmarkApi_Module_BookmarkApiFactory(Providers.<Retrofit>asDaggerProvider(retrofitProvider));
  }

  public static BookmarkApi provideBookmarkApi(Retrofit retrofit) {
    BookmarkApi api = BookmarkApi.Module.INSTANCE.bookmarkApi(retrofit);
    // Throws NullPointerException if the module returns null, so a null API never reaches an
    // injection site.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
