/*
 * Dagger factory that builds a CommentsViewModel from a BatchFileUpload, an UploadFile.Factory and
 * a CommentsRepository. create or createFromJavax stores the providers. get resolves all three and
 * forwards them to newInstance, which calls the constructor, so each get call builds a new view
 * model.
 */
package uk.co.valroro.feature.comment.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.comment.domain.CommentsRepository;
import uk.co.valroro.feature.upload.domain.BatchFileUpload;
import uk.co.valroro.feature.upload.domain.UploadFile;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommentsViewModel_Factory implements Factory<CommentsViewModel> {
  private final Provider<BatchFileUpload> uploadProvider;

  private final Provider<UploadFile.Factory> fileFactoryProvider;

  /**
   * This provider is resolved on each get call, so the view model receives whatever instance it
   * returns at that moment.
   */
  private final Provider<CommentsRepository> repositoryProvider;

  public CommentsViewModel_Factory(Provider<BatchFileUpload> uploadProvider,
      Provider<UploadFile.Factory> fileFactoryProvider,
      Provider<CommentsRepository> repositoryProvider) {
    this.uploadProvider = uploadProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CommentsViewModel get() {
    // The providers are resolved in argument order: upload, then file factory, then repository.
    return newInstance(uploadProvider.get(), fileFactoryProvider.get(), repositoryProvider.get());
  }

  public static CommentsViewModel_Factory create(Provider<BatchFileUpload> uploadProvider,
      Provider<UploadFile.Factory> fileFactoryProvider,
      Provider<CommentsRepository> repositoryProvider) {
    return new CommentsViewModel_Factory(uploadProvider, fileFactoryProvider, repositoryProvider);
  }

  /**
   * Each javax provider is wrapped as a Dagger provider, so this path matches create.
   */
  public static CommentsViewModel_Factory createFromJavax(
      javax.inject.Provider<BatchFileUpload> uploadProvider,
      javax.inject.Provider<UploadFile.Factory> fileFactoryProvider,
      javax.inject.Provider<CommentsRepository> repositoryProvider) {
    return new CommentsViewModel_Factory(Providers.asDaggerProvider(uploadProvider),
        Providers.asDaggerProvider(fileFactoryProvider),
        Providers.asDaggerProvider(repositoryProvider));
  }

  /**
   * Builds the view model directly from ready instances, so it can be used without the factory.
   */
  public static CommentsViewModel newInstance(BatchFileUpload upload, UploadFile.Factory fileFactory,
      CommentsRepository repository) {
    return new CommentsViewModel(upload, fileFactory, repository);
  }
}
