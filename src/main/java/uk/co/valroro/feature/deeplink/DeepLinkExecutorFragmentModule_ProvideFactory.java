/*
 * Obtains a DeepLinkExecutor from a DeepLinkExecutorFragmentModule instance for a fragment
 * context. get() resolves the fragment, GetGroup, analytics client and ObserveAccount providers
 * and calls the module's provide with them. The PostsServiceRetrofit provider is handed over
 * unresolved, so the module chooses when to obtain the posts service. The module's result goes
 * through Preconditions.b before it is returned.
 */
package uk.co.valroro.feature.deeplink;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.group.domain.GetGroup;
import uk.co.valroro.feature.post.data.PostsServiceRetrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeepLinkExecutorFragmentModule_ProvideFactory implements Factory<DeepLinkExecutor> {
    /**
     * Kept as a plain object because provide is called on this module instance directly.
     */
    private final DeepLinkExecutorFragmentModule module;

    private final Provider<Fragment> fragmentProvider;

    private final Provider<GetGroup> getGroupProvider;

    private final Provider<AnalyticsClient> analyticsClientProvider;

    /**
     * Only forwarded, never resolved here. The module receives the provider itself, so no posts
     * service is created just by building the executor.
     */
    private final Provider<PostsServiceRetrofit> postsServiceProvider;

    private final Provider<ObserveAccount> observeAccountProvider;

    public DeepLinkExecutorFragmentModule_ProvideFactory(DeepLinkExecutorFragmentModule module,
                                                         Provider<Fragment> fragment, Provider<GetGroup> getGroup,
                                                         Provider<AnalyticsClient> analyticsClient,
                                                         Provider<PostsServiceRetrofit> postsService,
                                                         Provider<ObserveAccount> observeAccount) {
        this.module = module;
        this.fragmentProvider = fragment;
        this.getGroupProvider = getGroup;
        this.analyticsClientProvider = analyticsClient;
        this.postsServiceProvider = postsService;
        this.observeAccountProvider = observeAccount;
    }

    @Override
    public DeepLinkExecutor get() {
        // Order here is fragment, GetGroup, analytics client, posts service provider,
        // ObserveAccount. It matches this module's provide, unlike the activity variant, where the
        // analytics client comes before GetGroup.
        return provide(module, fragmentProvider.get(), getGroupProvider.get(), analyticsClientProvider.get(), postsServiceProvider, observeAccountProvider.get());
    }

    public static DeepLinkExecutorFragmentModule_ProvideFactory create(DeepLinkExecutorFragmentModule module,
                                                                       Provider<Fragment> fragment, Provider<GetGroup> getGroup,
                                                                       Provider<AnalyticsClient> analyticsClient,
                                                                       Provider<PostsServiceRetrofit> postsService,
                                                                       Provider<ObserveAccount> observeAccount) {
        return new DeepLinkExecutorFragmentModule_ProvideFactory(module, fragment, getGroup, analyticsClient, postsService, observeAccount);
    }

    public static DeepLinkExecutorFragmentModule_ProvideFactory createFromJavax(
            DeepLinkExecutorFragmentModule module, javax.inject.Provider<Fragment> fragment,
            javax.inject.Provider<GetGroup> getGroup, javax.inject.Provider<AnalyticsClient> analyticsClient,
            javax.inject.Provider<PostsServiceRetrofit> postsService, javax.inject.Provider<ObserveAccount> observeAccount) {
        // The javax.inject providers are wrapped with Providers.asDaggerProvider in the
        // constructor's order. The module object is passed through unwrapped.
        return new DeepLinkExecutorFragmentModule_ProvideFactory(module, Providers.asDaggerProvider(fragment), Providers.asDaggerProvider(getGroup), Providers.asDaggerProvider(analyticsClient), Providers.asDaggerProvider(postsService), Providers.asDaggerProvider(observeAccount));
    }

    /**
     * Taking javax.inject.Provider lets get() pass its stored Dagger provider directly, so the
     * lookup is deferred to the module or executor.
     */
    public static DeepLinkExecutor provide(DeepLinkExecutorFragmentModule instance, Fragment fragment,
                                           GetGroup getGroup, AnalyticsClient analyticsClient,
                                           javax.inject.Provider<PostsServiceRetrofit> postsService, ObserveAccount observeAccount) {
        DeepLinkExecutor executor = instance.provide(fragment, getGroup, analyticsClient, postsService, observeAccount);
        Preconditions.checkNotNullFromProvides(executor);
        return executor;
    }
}
