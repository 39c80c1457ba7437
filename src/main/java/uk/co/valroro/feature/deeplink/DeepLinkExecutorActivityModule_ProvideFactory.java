/*
 * Obtains a DeepLinkExecutor from a DeepLinkExecutorActivityModule instance for an activity
 * context. get() resolves the activity, analytics client, GetGroup and ObserveAccount providers,
 * then calls the module's provide with them. The PostsServiceRetrofit provider is passed through
 * as a provider, so the module decides when, or whether, a posts service is obtained. The module's
 * result goes through Preconditions.b before it is returned.
 */
package uk.co.valroro.feature.deeplink;

import androidx.fragment.app.FragmentActivity;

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
public final class DeepLinkExecutorActivityModule_ProvideFactory implements Factory<DeepLinkExecutor> {
    /**
     * Held as a plain object, not a provider, because provide is an instance method of this module
     * and is called on it directly.
     */
    private final DeepLinkExecutorActivityModule module;

    private final Provider<FragmentActivity> activityProvider;

    private final Provider<AnalyticsClient> analyticsClientProvider;

    private final Provider<GetGroup> getGroupProvider;

    /**
     * Never resolved in this class; get() hands the provider itself to the module.
     */
    private final Provider<PostsServiceRetrofit> postsServiceProvider;

    private final Provider<ObserveAccount> observeAccountProvider;

    public DeepLinkExecutorActivityModule_ProvideFactory(DeepLinkExecutorActivityModule module,
                                                         Provider<FragmentActivity> activity, Provider<AnalyticsClient> analyticsClient,
                                                         Provider<GetGroup> getGroup, Provider<PostsServiceRetrofit> postsService,
                                                         Provider<ObserveAccount> observeAccount) {
        this.module = module;
        this.activityProvider = activity;
        this.analyticsClientProvider = analyticsClient;
        this.getGroupProvider = getGroup;
        this.postsServiceProvider = postsService;
        this.observeAccountProvider = observeAccount;
    }

    @Override
    public DeepLinkExecutor get() {
        // Argument order follows the module's provide signature: activity, analytics client,
        // GetGroup, posts service provider, ObserveAccount. The fragment variant puts GetGroup
        // before the analytics client, so the two cannot be copied across unchanged.
        return provide(module, activityProvider.get(), analyticsClientProvider.get(), getGroupProvider.get(), postsServiceProvider, observeAccountProvider.get());
    }

    public static DeepLinkExecutorActivityModule_ProvideFactory create(DeepLinkExecutorActivityModule module,
                                                                       Provider<FragmentActivity> activity,
                                                                       Provider<AnalyticsClient> analyticsClient, Provider<GetGroup> getGroup,
                                                                       Provider<PostsServiceRetrofit> postsService, Provider<ObserveAccount> observeAccount) {
        return new DeepLinkExecutorActivityModule_ProvideFactory(module, activity, analyticsClient, getGroup, postsService, observeAccount);
    }

    public static DeepLinkExecutorActivityModule_ProvideFactory createFromJavax(
            DeepLinkExecutorActivityModule module, javax.inject.Provider<FragmentActivity> activity,
            javax.inject.Provider<AnalyticsClient> analyticsClient, javax.inject.Provider<GetGroup> getGroup,
            javax.inject.Provider<PostsServiceRetrofit> postsService, javax.inject.Provider<ObserveAccount> observeAccount) {
        // Each javax.inject provider is adapted with Providers.asDaggerProvider. The module is
        // passed as it is, since it is not a provider.
        return new DeepLinkExecutorActivityModule_ProvideFactory(module, Providers.asDaggerProvider(activity), Providers.asDaggerProvider(analyticsClient), Providers.asDaggerProvider(getGroup), Providers.asDaggerProvider(postsService), Providers.asDaggerProvider(observeAccount));
    }

    /**
     * The parameter type is javax.inject.Provider, so get() can pass its Dagger provider field
     * here without resolving it.
     */
    public static DeepLinkExecutor provide(DeepLinkExecutorActivityModule instance, FragmentActivity activity,
                                           AnalyticsClient analyticsClient, GetGroup getGroup,
                                           javax.inject.Provider<PostsServiceRetrofit> postsService, ObserveAccount observeAccount) {
        DeepLinkExecutor executor = instance.provide(activity, analyticsClient, getGroup, postsService, observeAccount);
        Preconditions.checkNotNullFromProvides(executor);
        return executor;
    }
}
