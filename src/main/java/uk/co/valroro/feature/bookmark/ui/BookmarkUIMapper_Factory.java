/*
 * Creates BookmarkUIMapper objects from an Application and a ThemeDrawables drawn from two held
 * Providers. Each get asks both providers afresh and passes the results, in that order, to
 * newInstance, which calls the constructor. The static create overloads accept either Dagger or
 * javax.inject providers.
 */
package uk.co.valroro.feature.bookmark.ui;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.theme.ThemeDrawables;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarkUIMapper_Factory implements Factory<BookmarkUIMapper> {
  private final Provider<Application> applicationProvider;

  private final Provider<ThemeDrawables> drawablesProvider;

  public BookmarkUIMapper_Factory(Provider<Application> applicationProvider,
      Provider<ThemeDrawables> drawablesProvider) {
    this.applicationProvider = applicationProvider;
    this.drawablesProvider = drawablesProvider;
  }

  @Override
  public BookmarkUIMapper get() {
    // Application is fetched before ThemeDrawables. Whether either value is reused across calls is
    // decided by its provider, not here.
    return newInstance(applicationProvider.get(), drawablesProvider.get());
  }

  public static BookmarkUIMapper_Factory create(Provider<Application> applicationProvider,
      Provider<ThemeDrawables> drawablesProvider) {
    return new BookmarkUIMapper_Factory(applicationProvider, drawablesProvider);
  }

  public static BookmarkUIMapper_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<ThemeDrawables> drawablesProvider) {
    // Each javax.inject provider is wrapped on its own, so both reach the constructor in the
    // Dagger Provider form it expects.
    return new BookmarkUIMapper_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(drawablesProvider));
  }

  public static BookmarkUIMapper newInstance(Application application, ThemeDrawables drawables) {
    return new BookmarkUIMapper(application, drawables);
  }
}
