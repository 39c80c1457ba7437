/*
 * Builds WallPostsSetMetadata objects for Dagger from a posts-service provider and a like-API
 * provider. Neither is resolved here: get() hands both providers straight to the constructor, so
 * building the metadata object never touches the service or the API. The object obtains them only
 * when it asks its providers. Each get() still returns a new WallPostsSetMetadata.
 */
package uk.co.valroro.feature.post.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.like.data.LikeApi;
import uk.co.valroro.feature.post.data.PostsServiceRetrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WallPostsSetMetadata_Factory implements Factory<WallPostsSetMetadata> {
    private final Provider<PostsServiceRetrofit> postsService;

    private final Provider<LikeApi> likeApiProvider;

    public WallPostsSetMetadata_Factory(Provider<PostsServiceRetrofit> postsService,
                                        Provider<LikeApi> likeApiProvider) {
        this.postsService = postsService;
        this.likeApiProvider = likeApiProvider;
    }

    public static WallPostsSetMetadata_Factory create(Provider<PostsServiceRetrofit> postsService,
                                                      Provider<LikeApi> likeApiProvider) {
        return new WallPostsSetMetadata_Factory(postsService, likeApiProvider);
    }

    public static WallPostsSetMetadata_Factory createFromJavaxProviders(
            javax.inject.Provider<PostsServiceRetrofit> postsService,
            javax.inject.Provider<LikeApi> likeApiProvider) {
        return new WallPostsSetMetadata_Factory(Providers.asDaggerProvider(postsService), Providers.asDaggerProvider(likeApiProvider));
    }

    /**
     * Takes providers, not values, so callers outside Dagger must pass javax.inject providers too.
     * The dagger.internal providers held by this class fit, because get() passes them here without
     * conversion.
     */
    public static WallPostsSetMetadata newInstance(javax.inject.Provider<PostsServiceRetrofit> postsService,
                                                   javax.inject.Provider<LikeApi> likeApiProvider) {
        return new WallPostsSetMetadata(postsService, likeApiProvider);
    }

    @Override
    public WallPostsSetMetadata get() {
        return newInstance(postsService, likeApiProvider);
    }
}
