/*
 * Builds PostsRepositoryV2Impl objects for Dagger from seven providers: the Retrofit posts
 * service, friend requests repository, bookmark toggle, poll mapper, wall posts set metadata,
 * paywall and posts converter. As in GetPosts_Factory, the service provider is passed on
 * unresolved while the other six are resolved in get(), so the impl obtains the service itself
 * when it needs it. The impl type is what PostModule_ProvidesPostsRepositoryV2$post_sharedFactory
 * consumes to expose PostsRepositoryV2.
 */
package uk.co.valroro.feature.post.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.FriendRequestsRepository;
import uk.co.valroro.feature.bookmark.domain.ToggleBookmark;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.poll.data.PollMapper;
import uk.co.valroro.feature.post.data.PostsServiceRetrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostsRepositoryV2Impl_Factory implements Factory<PostsRepositoryV2Impl> {
    /**
     * The only field passed on as a provider. newInstance() expects a javax.inject.Provider here,
     * and the Dagger provider is handed over unchanged.
     */
    private final Provider<PostsServiceRetrofit> postsService;

    private final Provider<FriendRequestsRepository> friendRequestsRepositoryProvider;

    private final Provider<ToggleBookmark> toggleBookmarkProvider;

    private final Provider<PollMapper> pollMapperProvider;

    /**
     * Named currentPostsSet, but it supplies the same WallPostsSetMetadata type that
     * GetPosts_Factory calls metadataProvider. Whether both receive one shared object depends on
     * how that binding is scoped.
     */
    private final Provider<WallPostsSetMetadata> currentPostsSetProvider;

    private final Provider<GetPaywall> paywallProvider;

    private final Provider<PostsConverter> converterProvider;

    /**
     * Stores all seven providers without resolving any, so construction never fails on a missing
     * dependency; such a failure surfaces only at get().
     */
    public PostsRepositoryV2Impl_Factory(Provider<PostsServiceRetrofit> postsService,
                                         Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
                                         Provider<ToggleBookmark> toggleBookmarkProvider,
                                         Provider<PollMapper> pollMapperProvider,
                                         Provider<WallPostsSetMetadata> currentPostsSetProvider,
                                         Provider<GetPaywall> paywallProvider,
                                         Provider<PostsConverter> converterProvider) {
        this.postsService = postsService;
        this.friendRequestsRepositoryProvider = friendRequestsRepositoryProvider;
        this.toggleBookmarkProvider = toggleBookmarkProvider;
        this.pollMapperProvider = pollMapperProvider;
        this.currentPostsSetProvider = currentPostsSetProvider;
        this.paywallProvider = paywallProvider;
        this.converterProvider = converterProvider;
    }

    public static PostsRepositoryV2Impl_Factory create(Provider<PostsServiceRetrofit> postsService,
                                                       Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
                                                       Provider<ToggleBookmark> toggleBookmarkProvider,
                                                       Provider<PollMapper> pollMapperProvider,
                                                       Provider<WallPostsSetMetadata> currentPostsSetProvider,
                                                       Provider<GetPaywall> paywallProvider,
                                                       Provider<PostsConverter> converterProvider) {
        return new PostsRepositoryV2Impl_Factory(postsService, friendRequestsRepositoryProvider, toggleBookmarkProvider, pollMapperProvider, currentPostsSetProvider, paywallProvider, converterProvider);
    }

    /**
     * Wraps each javax.inject provider with Providers.asDaggerProvider in constructor order. get()
     * then treats them the same as providers passed to create().
     */
    public static PostsRepositoryV2Impl_Factory createFromJavaxProviders(
            javax.inject.Provider<PostsServiceRetrofit> postsService,
            javax.inject.Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
            javax.inject.Provider<ToggleBookmark> toggleBookmarkProvider,
            javax.inject.Provider<PollMapper> pollMapperProvider,
            javax.inject.Provider<WallPostsSetMetadata> currentPostsSetProvider,
            javax.inject.Provider<GetPaywall> paywallProvider,
            javax.inject.Provider<PostsConverter> converterProvider) {
        return new PostsRepositoryV2Impl_Factory(Providers.asDaggerProvider(postsService), Providers.asDaggerProvider(friendRequestsRepositoryProvider), Providers.asDaggerProvider(toggleBookmarkProvider), Providers.asDaggerProvider(pollMapperProvider), Providers.asDaggerProvider(currentPostsSetProvider), Providers.asDaggerProvider(paywallProvider), Providers.asDaggerProvider(converterProvider));
    }

    /**
     * Static entry point for callers that already hold the six resolved dependencies. The argument
     * order matches PostsRepositoryV2Impl's constructor and must follow it if that changes.
     */
    public static PostsRepositoryV2Impl newInstance(javax.inject.Provider<PostsServiceRetrofit> postsService,
                                                    FriendRequestsRepository friendRequestsRepository,
                                                    ToggleBookmark toggleBookmark, PollMapper pollMapper,
                                                    WallPostsSetMetadata currentPostsSet, GetPaywall paywall,
                                                    PostsConverter converter) {
        return new PostsRepositoryV2Impl(postsService, friendRequestsRepository, toggleBookmark, pollMapper, currentPostsSet, paywall, converter);
    }

    @Override
    public PostsRepositoryV2Impl get() {
        // Resolves the six non-service providers left to right on every call, so each get() yields
        // a new impl. A provider that throws stops the call before later ones are asked.
        return newInstance(postsService, friendRequestsRepositoryProvider.get(), toggleBookmarkProvider.get(), pollMapperProvider.get(), currentPostsSetProvider.get(), paywallProvider.get(), converterProvider.get());
    }
}
