/*
 * Builds SubSearchArticlesViewModel instances, the view model nested in SubSearchArticlesFragment,
 * from four providers: the application, an article page element factory, the network article
 * search and the saved state handle. Construction only stores the providers. get resolves them in
 * order and calls newInstance, which invokes the view model constructor.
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

import uk.co.valroro.feature.search.data.NetworkSearchArticles;
import uk.co.valroro.feature.search.ui.component.ArticlePageElementFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SubSearchArticlesFragment_SubSearchArticlesViewModel_Factory implements Factory<SubSearchArticlesFragment.SubSearchArticlesViewModel> {
  // Each provider is asked once per get, never when the factory is constructed or created.
  private final Provider<Application> applicationProvider;

  private final Provider<ArticlePageElementFactory.Factory> articlePageElementFactoryProvider;

  private final Provider<NetworkSearchArticles> networkSearchArticlesProvider;

  // Resolved anew on each get, so each view model gets the handle the provider supplies for that
  // request.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SubSearchArticlesFragment_SubSearchArticlesViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<ArticlePageElementFactory.Factory> articlePageElementFactoryProvider,
      Provider<NetworkSearchArticles> networkSearchArticlesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.applicationProvider = applicationProvider;
    this.articlePageElementFactoryProvider = articlePageElementFactoryProvider;
    this.networkSearchArticlesProvider = networkSearchArticlesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SubSearchArticlesFragment.SubSearchArticlesViewModel get() {
    // Resolution order is application, article page element factory, network article search, then
    // saved state; the constructor and newInstance use the same order, so the fourth argument is
    // always the handle.
    return newInstance(applicationProvider.get(), articlePageElementFactoryProvider.get(), networkSearchArticlesProvider.get(), savedStateHandleProvider.get());
  }

  // Static twin of the constructor, with the same parameter order.
  public static SubSearchArticlesFragment_SubSearchArticlesViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<ArticlePageElementFactory.Factory> articlePageElementFactoryProvider,
      Provider<NetworkSearchArticles> networkSearchArticlesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SubSearchArticlesFragment_SubSearchArticlesViewModel_Factory(applicationProvider, articlePageElementFactoryProvider, networkSearchArticlesProvider, savedStateHandleProvider);
  }

  public static SubSearchArticlesFragment_SubSearchArticlesViewModel_Factory createFromJavax(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<ArticlePageElementFactory.Factory> articlePageElementFactoryProvider,
      javax.inject.Provider<NetworkSearchArticles> networkSearchArticlesProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    // Wraps the javax.inject providers with Providers.asDaggerProvider one by one before
    // construction, so get treats both provider kinds the same.
    return new SubSearchArticlesFragment_SubSearchArticlesViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(articlePageElementFactoryProvider), Providers.asDaggerProvider(networkSearchArticlesProvider), Providers.asDaggerProvider(savedStateHandleProvider));
  }

  // Needs no providers: a caller holding the four values can build the view model directly, and
  // every call returns a new instance.
  public static SubSearchArticlesFragment.SubSearchArticlesViewModel newInstance(
      Application application, ArticlePageElementFactory.Factory articlePageElementFactory,
      NetworkSearchArticles networkSearchArticles, SavedStateHandle savedStateHandle) {
    return new SubSearchArticlesFragment.SubSearchArticlesViewModel(application, articlePageElementFactory, networkSearchArticles, savedStateHandle);
  }
}
