/*
 * Dagger factory that builds a GetHomeScreenFolder from an ArchiveRepository. Each get call pulls
 * a repository from the stored provider and passes it to newInstance, so every call yields a new
 * use-case object. create and createFromJavax only wrap the provider, and createFromJavax first
 * adapts a javax.inject provider.
 */
package uk.co.valroro.feature.folder.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.folder.data.ArchiveRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetHomeScreenFolder_Factory implements Factory<GetHomeScreenFolder> {
  private final Provider<ArchiveRepository> repositoryProvider;

  public GetHomeScreenFolder_Factory(Provider<ArchiveRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetHomeScreenFolder get() {
    // The provider is asked at call time, not in the constructor, so the repository's own binding
    // decides whether instances are shared.
    return newInstance(repositoryProvider.get());
  }

  public static GetHomeScreenFolder_Factory create(Provider<ArchiveRepository> repositoryProvider) {
    return new GetHomeScreenFolder_Factory(repositoryProvider);
  }

  public static GetHomeScreenFolder_Factory createFromJavax(
      javax.inject.Provider<ArchiveRepository> repositoryProvider) {
    return new GetHomeScreenFolder_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static GetHomeScreenFolder newInstance(ArchiveRepository repository) {
    return new GetHomeScreenFolder(repository);
  }
}
