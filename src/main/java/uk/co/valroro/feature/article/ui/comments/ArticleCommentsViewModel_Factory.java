/*
 * Builds ArticleCommentsViewModel from six dependencies: a configuration lookup, account
 * observation, the article and comments repositories, a SavedStateHandle and a factory for
 * UI-ready list data. The class stores only providers. get() resolves all six in constructor order
 * on every call and hands them to newInstance, the only place the constructor is called. A
 * SavedStateHandle is requested anew each time, so whichever provider supplies it decides which
 * saved state the new view model sees. Arguments are matched by position, so adding or reordering
 * a constructor parameter means updating the fields, constructor, both creators, get() and
 * newInstance together.
 */
package uk.co.valroro.feature.article.ui.comments;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.article.domain.ArticleRepository;
import uk.co.valroro.feature.comment.domain.CommentsRepository;
import uk.co.valroro.feature.comment.ui.UIReadyListData;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleCommentsViewModel_Factory implements Factory<ArticleCommentsViewModel> {
  private final Provider<GetConfiguration> configProvider;

  private final Provider<ObserveAccount> accountProvider;

  private final Provider<ArticleRepository> repositoryProvider;

  /**
   * Supplies the view model's SavedStateHandle and is resolved again for each new view model.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CommentsRepository> commentsRepositoryProvider;

  /**
   * Supplies the UIReadyListData.Factory handed to the view model, not a list itself.
   */
  private final Provider<UIReadyListData.Factory> listDataFactoryProvider;

  public ArticleCommentsViewModel_Factory(Provider<GetConfiguration> configProvider,
      Provider<ObserveAccount> accountProvider, Provider<ArticleRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommentsRepository> commentsRepositoryProvider,
      Provider<UIReadyListData.Factory> listDataFactoryProvider) {
    this.configProvider = configProvider;
    this.accountProvider = accountProvider;
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.commentsRepositoryProvider = commentsRepositoryProvider;
    this.listDataFactoryProvider = listDataFactoryProvider;
  }

  @Override
  public ArticleCommentsViewModel get() {
    // Arguments are resolved left to right; if a provider throws, the remaining providers are not
    // called and no view model is built.
    return newInstance(configProvider.get(), accountProvider.get(), repositoryProvider.get(), savedStateHandleProvider.get(), commentsRepositoryProvider.get(), listDataFactoryProvider.get());
  }

  public static ArticleCommentsViewModel_Factory create(
      Provider<GetConfiguration> configProvider, Provider<ObserveAccount> accountProvider,
      Provider<ArticleRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommentsRepository> commentsRepositoryProvider,
      Provider<UIReadyListData.Factory> listDataFactoryProvider) {
    return new ArticleCommentsViewModel_Factory(configProvider, accountProvider, repositoryProvider, savedStateHandleProvider, commentsRepositoryProvider, listDataFactoryProvider);
  }

  public static ArticleCommentsViewModel_Factory createFromJavaxProviders(
      javax.inject.Provider<GetConfiguration> configProvider,
      javax.inject.Provider<ObserveAccount> accountProvider,
      javax.inject.Provider<ArticleRepository> repositoryProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<CommentsRepository> commentsRepositoryProvider,
      javax.inject.Provider<UIReadyListData.Factory> listDataFactoryProvider) {
    // Each javax provider is wrapped before the constructor sees it, so the stored fields are
    // always Dagger providers whichever creator was used.
    return new ArticleCommentsViewModel_Factory(Providers.asDaggerProvider(configProvider), Providers.asDaggerProvider(accountProvider), Providers.asDaggerProvider(repositoryProvider), Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(commentsRepositoryProvider), Providers.asDaggerProvider(listDataFactoryProvider));
  }

  public static ArticleCommentsViewModel newInstance(GetConfiguration config,
      ObserveAccount account, ArticleRepository repository, SavedStateHandle savedStateHandle,
      CommentsRepository commentsRepository, UIReadyListData.Factory listDataFactory) {
    return new ArticleCommentsViewModel(config, account, repository, savedStateHandle, commentsRepository, listDataFactory);
  }
}
