/*
 * Supplies ArticleVM instances by taking an ArticleRepository from its provider and passing it to
 * the view model constructor through newInstance. Each get() builds a new view model and asks the
 * provider for a repository again. The javax creator wraps its provider before storing it.
 */
package uk.co.valroro.feature.article.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.article.domain.ArticleRepository;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ArticleVM_Factory implements Factory<ArticleVM> {
  private final Provider<ArticleRepository> repositoryProvider;

  public ArticleVM_Factory(Provider<ArticleRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ArticleVM get() {
    // The repository is resolved here, once per call, not when the factory is created.
    return newInstance(repositoryProvider.get());
  }

  public static ArticleVM_Factory create(Provider<ArticleRepository> repositoryProvider) {
    return new ArticleVM_Factory(repositoryProvider);
  }

  public static ArticleVM_Factory createFromJavaxProvider(
      javax.inject.Provider<ArticleRepository> repositoryProvider) {
    return new ArticleVM_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static ArticleVM newInstance(ArticleRepository repository) {
    return new ArticleVM(repository);
  }
}
