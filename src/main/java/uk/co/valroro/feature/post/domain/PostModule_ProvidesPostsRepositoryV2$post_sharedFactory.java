/*
 * Exposes the PostsRepositoryV2 binding to Dagger by asking PostModule to turn a
 * PostsRepositoryV2Impl into the interface type. get() resolves the impl provider on each call and
 * passes the result through provideInstance(). The static form lets callers do the same with an
 * impl they already hold.
 */
package uk.co.valroro.feature.post.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostModule_ProvidesPostsRepositoryV2$post_sharedFactory implements Factory<PostsRepositoryV2> {
    private final Provider<PostsRepositoryV2Impl> implProvider;

    public PostModule_ProvidesPostsRepositoryV2$post_sharedFactory(
            Provider<PostsRepositoryV2Impl> implProvider) {
        this.implProvider = implProvider;
    }

    public static PostModule_ProvidesPostsRepositoryV2$post_sharedFactory create(
            Provider<PostsRepositoryV2Impl> implProvider) {
        return new PostModule_ProvidesPostsRepositoryV2$post_sharedFactory(implProvider);
    }

    public static PostModule_ProvidesPostsRepositoryV2$post_sharedFactory createFromJavaxProvider(
            javax.inject.Provider<PostsRepositoryV2Impl> implProvider) {
        return new PostModule_ProvidesPostsRepositoryV2$post_sharedFactory(Providers.asDaggerProvider(implProvider));
    }

    public static PostsRepositoryV2 provideInstance(PostsRepositoryV2Impl impl) {
        // The conversion goes through PostModule's shared INSTANCE, so the module's method, not
        // this factory, decides which object stands for the interface.
        PostsRepositoryV2 repository = PostModule.INSTANCE.providesPostsRepositoryV2$post_shared(impl);
        Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }

    @Override
    public PostsRepositoryV2 get() {
        return provideInstance(implProvider.get());
    }
}
