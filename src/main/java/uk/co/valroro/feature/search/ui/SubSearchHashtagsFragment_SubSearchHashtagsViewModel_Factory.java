/*
 * Builds a SubSearchHashtagsViewModel from four providers, one per constructor argument, and
 * resolves all four on every call to get. The two static create methods only wrap providers into a
 * new factory. The javax.inject overload first adapts each provider through
 * Providers.asDaggerProvider. newInstance is the single place the view model constructor is
 * called, so get and any direct caller build it the same way. Nothing is cached here, so each get
 * returns a new view model.
 */
package uk.co.valroro.feature.search.ui;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.hashtag.domain.SearchHashtags;
import uk.co.valroro.feature.search.ui.component.HashtagPageElementFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubSearchHashtagsFragment_SubSearchHashtagsViewModel_Factory implements Factory<SubSearchHashtagsFragment.SubSearchHashtagsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<HashtagPageElementFactory.Factory> factoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SearchHashtags> hashtagsProvider;

  public SubSearchHashtagsFragment_SubSearchHashtagsViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<HashtagPageElementFactory.Factory> factoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchHashtags> hashtagsProvider) {
    this.applicationProvider = applicationProvider;
    this.factoryProvider = factoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.hashtagsProvider = hashtagsProvider;
  }

  @Override
  public SubSearchHashtagsFragment.SubSearchHashtagsViewModel get() {
    // Arguments are fetched in constructor order: application, element factory, saved state, then
    // the hashtag search. Every call asks each provider again, so each provider's own scoping
    // decides whether these parts are shared between view models.
    return newInstance(applicationProvider.get(), factoryProvider.get(), savedStateHandleProvider.get(), hashtagsProvider.get());
  }

  public static SubSearchHashtagsFragment_SubSearchHashtagsViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<HashtagPageElementFactory.Factory> factoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchHashtags> hashtagsProvider) {
    return new SubSearchHashtagsFragment_SubSearchHashtagsViewModel_Factory(applicationProvider, factoryProvider, savedStateHandleProvider, hashtagsProvider);
  }

  public static SubSearchHashtagsFragment_SubSearchHashtagsViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<HashtagPageElementFactory.Factory> factoryProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<SearchHashtags> hashtagsProvider) {
    // Each javax.inject provider is adapted, so both create paths end with the same fields and the
    // same get path.
    return new SubSearchHashtagsFragment_SubSearchHashtagsViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(factoryProvider), Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(hashtagsProvider));
  }

  /**
   * Takes values that are already resolved, so a caller can build the view model with fixed
   * dependencies, for example a chosen SearchHashtags, without setting up any providers.
   */
  public static SubSearchHashtagsFragment.SubSearchHashtagsViewModel newInstance(Application application,
      HashtagPageElementFactory.Factory factory, SavedStateHandle savedStateHandle,
      SearchHashtags hashtags) {
    return new SubSearchHashtagsFragment.SubSearchHashtagsViewModel(application, factory, savedStateHandle, hashtags);
  }
}
