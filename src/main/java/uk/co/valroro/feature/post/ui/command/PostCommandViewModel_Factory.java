/*
 * Supplies PostCommandViewModel instances for Dagger. Each get() pulls a PostsRepositoryV2 from
 * the held provider and passes it to the constructor. The static create and createFromJavax build
 * the factory from a Dagger or a javax provider, and the javax one is wrapped with
 * Providers.asDaggerProvider. newInstance is the direct constructor path that get() also uses.
 */
package uk.co.valroro.feature.post.ui.command;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.post.domain.PostsRepositoryV2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostCommandViewModel_Factory implements Factory<PostCommandViewModel> {
  private final Provider<PostsRepositoryV2> postsRepositoryProvider;

  public PostCommandViewModel_Factory(Provider<PostsRepositoryV2> postsRepositoryProvider) {
    this.postsRepositoryProvider = postsRepositoryProvider;
  }

  @Override
  public PostCommandViewModel get() {
    // The repository is resolved again on every call, so whether view models share one repository
    // depends on how that binding is scoped, not on this factory.
    return newInstance(postsRepositoryProvider.get());
  }

  public static PostCommandViewModel_Factory create(
      Provider<PostsRepositoryV2> postsRepositoryProvider) {
    return new PostCommandViewModel_Factory(postsRepositoryProvider);
  }

  public static PostCommandViewModel_Factory createFromJavax(
      javax.inject.Provider<PostsRepositoryV2> postsRepositoryProvider) {
    return new PostCommandViewModel_Factory(Providers.asDaggerProvider(postsRepositoryProvider));
  }

  public static PostCommandViewModel newInstance(PostsRepositoryV2 postsRepository) {
    return new PostCommandViewModel(postsRepository);
  }
}
