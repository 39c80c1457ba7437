/*
 * Builds PostsRepository objects for Dagger from seven providers. Two of them, the posts service
 * and the like API, reach the repository still as providers, so it resolves them itself; get()
 * resolves the other five. Those five include a PostsRepositoryV2, the interface that
 * PostModule_ProvidesPostsRepositoryV2$post_sharedFactory supplies, and a PostUploadedRepository,
 * so each get() also asks those bindings for an object.
 */
package uk.co.valroro.feature.post.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.like.data.LikeApi;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.post.data.PostsServiceRetrofit;
import uk.co.valroro.lib.pagination.data.MetaDto;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostsRepository_Factory implements Factory<PostsRepository> {
    private final Provider<PostsServiceRetrofit> postsService;

    /**
     * Left unresolved, like postsService, because newInstance() takes
     * javax.inject.Provider<LikeApi>. WallPostsSetMetadata_Factory treats the like API the same
     * way.
     */
    private final Provider<LikeApi> likeApiProvider;

    /**
     * Declared with the interface type, not PostsRepositoryV2Impl, so this factory depends only on
     * what the PostsRepositoryV2 binding returns.
     */
    private final Provider<PostsRepositoryV2> postsRepositoryV2Provider;

    private final Provider<PostUploadedRepository> postUploadedRepositoryProvider;

    private final Provider<GetPaywall> paywallProvider;

    private final Provider<PostsConverter> converterProvider;

    /**
     * The same MetaDto.Mapper type that PostsConverter_Factory takes. Here the repository receives
     * it directly, in addition to a converter.
     */
    private final Provider<MetaDto.Mapper> metaMapperProvider;

    /**
     * Only stores the seven providers; nothing is resolved until get().
     */
    public PostsRepository_Factory(Provider<PostsServiceRetrofit> postsService,
                                   Provider<LikeApi> likeApiProvider,
                                   Provider<PostsRepositoryV2> postsRepositoryV2Provider,
                                   Provider<PostUploadedRepository> postUploadedRepositoryProvider,
                                   Provider<GetPaywall> paywallProvider, Provider<PostsConverter> converterProvider,
                                   Provider<MetaDto.Mapper> metaMapperProvider) {
        this.postsService = postsService;
        this.likeApiProvider = likeApiProvider;
        this.postsRepositoryV2Provider = postsRepositoryV2Provider;
        this.postUploadedRepositoryProvider = postUploadedRepositoryProvider;
        this.paywallProvider = paywallProvider;
        this.converterProvider = converterProvider;
        this.metaMapperProvider = metaMapperProvider;
    }

    public static PostsRepository_Factory create(Provider<PostsServiceRetrofit> postsService,
                                                 Provider<LikeApi> likeApiProvider,
                                                 Provider<PostsRepositoryV2> postsRepositoryV2Provider,
                                                 Provider<PostUploadedRepository> postUploadedRepositoryProvider,
                                                 Provider<GetPaywall> paywallProvider,
                                                 Provider<PostsConverter> converterProvider,
                                                 Provider<MetaDto.Mapper> metaMapperProvider) {
        return new PostsRepository_Factory(postsService, likeApiProvider, postsRepositoryV2Provider, postUploadedRepositoryProvider, paywallProvider, converterProvider, metaMapperProvider);
    }

    /**
     * Wraps every javax.inject provider with Providers.asDaggerProvider, including the two that
     * get() later hands on unresolved.
     */
    public static PostsRepository_Factory createFromJavaxProviders(
            javax.inject.Provider<PostsServiceRetrofit> postsService,
            javax.inject.Provider<LikeApi> likeApiProvider,
            javax.inject.Provider<PostsRepositoryV2> postsRepositoryV2Provider,
            javax.inject.Provider<PostUploadedRepository> postUploadedRepositoryProvider,
            javax.inject.Provider<GetPaywall> paywallProvider,
            javax.inject.Provider<PostsConverter> converterProvider,
            javax.inject.Provider<MetaDto.Mapper> metaMapperProvider) {
        return new PostsRepository_Factory(Providers.asDaggerProvider(postsService), Providers.asDaggerProvider(likeApiProvider), Providers.asDaggerProvider(postsRepositoryV2Provider), Providers.asDaggerProvider(postUploadedRepositoryProvider), Providers.asDaggerProvider(paywallProvider), Providers.asDaggerProvider(converterProvider), Providers.asDaggerProvider(metaMapperProvider));
    }

    /**
     * Takes two providers and five resolved values. This mixed signature must stay in step with
     * PostsRepository's constructor, which receives the same arguments in the same order.
     */
    public static PostsRepository newInstance(javax.inject.Provider<PostsServiceRetrofit> postsService,
                                              javax.inject.Provider<LikeApi> likeApiProvider,
                                              PostsRepositoryV2 postsRepositoryV2,
                                              PostUploadedRepository postUploadedRepository,
                                              GetPaywall paywall, PostsConverter converter,
                                              MetaDto.Mapper metaMapper) {
        return new PostsRepository(postsService, likeApiProvider, postsRepositoryV2, postUploadedRepository, paywall, converter, metaMapper);
    }

    @Override
    public PostsRepository get() {
        // Passes postsService and likeApiProvider on as they are and calls get() on the other
        // five, left to right. If any of those five fails, no repository is built.
        return newInstance(postsService, likeApiProvider, postsRepositoryV2Provider.get(), postUploadedRepositoryProvider.get(), paywallProvider.get(), converterProvider.get(), metaMapperProvider.get());
    }
}
