/*
 * Builds GetPosts objects for Dagger from four providers held as fields. create() stores Dagger
 * providers directly, and createFromJavaxProviders() adapts javax.inject ones first, so both reach
 * the same constructor. get() resolves the metadata, paywall and converter providers on the spot
 * but passes the posts-service provider on unresolved, so GetPosts decides when the Retrofit
 * service is obtained. Each get() returns a new GetPosts, and this class caches nothing.
 */
package uk.co.valroro.feature.post.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.post.data.PostsServiceRetrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetPosts_Factory implements Factory<GetPosts> {
    /**
     * Kept as a provider rather than a resolved value because newInstance() takes a
     * javax.inject.Provider for the service.
     */
    private final Provider<PostsServiceRetrofit> postsService;

    private final Provider<WallPostsSetMetadata> metadataProvider;

    private final Provider<GetPaywall> paywallProvider;

    private final Provider<PostsConverter> converterProvider;

    public GetPosts_Factory(Provider<PostsServiceRetrofit> postsService,
                            Provider<WallPostsSetMetadata> metadataProvider, Provider<GetPaywall> paywallProvider,
                            Provider<PostsConverter> converterProvider) {
        this.postsService = postsService;
        this.metadataProvider = metadataProvider;
        this.paywallProvider = paywallProvider;
        this.converterProvider = converterProvider;
    }

    public static GetPosts_Factory create(Provider<PostsServiceRetrofit> postsService,
                                          Provider<WallPostsSetMetadata> metadataProvider, Provider<GetPaywall> paywallProvider,
                                          Provider<PostsConverter> converterProvider) {
        return new GetPosts_Factory(postsService, metadataProvider, paywallProvider, converterProvider);
    }

    public static GetPosts_Factory createFromJavaxProviders(
            javax.inject.Provider<PostsServiceRetrofit> postsService,
            javax.inject.Provider<WallPostsSetMetadata> metadataProvider,
            javax.inject.Provider<GetPaywall> paywallProvider,
            javax.inject.Provider<PostsConverter> converterProvider) {
        return new GetPosts_Factory(Providers.asDaggerProvider(postsService), Providers.asDaggerProvider(metadataProvider), Providers.asDaggerProvider(paywallProvider), Providers.asDaggerProvider(converterProvider));
    }

    /**
     * Static, so callers that already hold resolved dependencies can build a GetPosts without a
     * factory; the service argument still stays a provider.
     */
    public static GetPosts newInstance(javax.inject.Provider<PostsServiceRetrofit> postsService,
                                       WallPostsSetMetadata metadata, GetPaywall paywall, PostsConverter converter) {
        return new GetPosts(postsService, metadata, paywall, converter);
    }

    @Override
    public GetPosts get() {
        // The argument order must match GetPosts' constructor. The three get() calls run here,
        // left to right, on every call.
        return newInstance(postsService, metadataProvider.get(), paywallProvider.get(), converterProvider.get());
    }
}
