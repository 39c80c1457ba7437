/*
 * Creates ImmersiveWallPagerAdapter objects from four dependencies: an AnalyticsClient, an
 * OpenDeeplink, a VideoRepository and an INavigationHandler. Each is held as a provider and
 * resolved only when get() runs, then passed by position to the adapter constructor through
 * newInstance. The two create overloads build the same factory; the javax.inject one wraps each
 * provider with Providers.asDaggerProvider, so all the fields share one provider type.
 */
package uk.co.valroro.feature.post.ui.immersive;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.deeplink.OpenDeeplink;
import uk.co.valroro.feature.video.domain.VideoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImmersiveWallPagerAdapter_Factory implements Factory<ImmersiveWallPagerAdapter> {
    /**
     * Providers are stored rather than resolved values, so nothing is fetched until get() is
     * called, and each call fetches again.
     */
    private final Provider<AnalyticsClient> analyticsClientProvider;

    private final Provider<OpenDeeplink> deeplinkProvider;

    private final Provider<VideoRepository> videoRepositoryProvider;

    private final Provider<INavigationHandler> navigationHandlerProvider;

    public ImmersiveWallPagerAdapter_Factory(
            Provider<AnalyticsClient> analyticsClientProvider,
            Provider<OpenDeeplink> deeplinkProvider,
            Provider<VideoRepository> videoRepositoryProvider,
            Provider<INavigationHandler> navigationHandlerProvider) {
        this.analyticsClientProvider = analyticsClientProvider;
        this.deeplinkProvider = deeplinkProvider;
        this.videoRepositoryProvider = videoRepositoryProvider;
        this.navigationHandlerProvider = navigationHandlerProvider;
    }

    @Override
    public ImmersiveWallPagerAdapter get() {
        // The four providers are resolved in declaration order. Each call builds a new adapter, so
        // adapters obtained through get() are never shared between callers.
        return newInstance(
                analyticsClientProvider.get(),
                deeplinkProvider.get(),
                videoRepositoryProvider.get(),
                navigationHandlerProvider.get());
    }

    public static ImmersiveWallPagerAdapter_Factory create(
            Provider<AnalyticsClient> analyticsClientProvider,
            Provider<OpenDeeplink> deeplinkProvider,
            Provider<VideoRepository> videoRepositoryProvider,
            Provider<INavigationHandler> navigationHandlerProvider) {
        return new ImmersiveWallPagerAdapter_Factory(
                analyticsClientProvider,
                deeplinkProvider,
                videoRepositoryProvider,
                navigationHandlerProvider);
    }

    public static ImmersiveWallPagerAdapter_Factory create(
            javax.inject.Provider<AnalyticsClient> analyticsClientProvider,
            javax.inject.Provider<OpenDeeplink> deeplinkProvider,
            javax.inject.Provider<VideoRepository> videoRepositoryProvider,
            javax.inject.Provider<INavigationHandler> navigationHandlerProvider) {
        // Each javax.inject provider is adapted separately and kept in the same position as in the
        // Dagger-provider overload.
        return new ImmersiveWallPagerAdapter_Factory(
                Providers.asDaggerProvider(analyticsClientProvider),
                Providers.asDaggerProvider(deeplinkProvider),
                Providers.asDaggerProvider(videoRepositoryProvider),
                Providers.asDaggerProvider(navigationHandlerProvider));
    }

    /**
     * get() uses this method, and it can also be called directly with values that are already
     * resolved. It adds no logic beyond the constructor call.
     */
    public static ImmersiveWallPagerAdapter newInstance(
            AnalyticsClient analyticsClient,
            OpenDeeplink deeplink,
            VideoRepository videoRepository,
            INavigationHandler navigationHandler) {
        return new ImmersiveWallPagerAdapter(
                analyticsClient,
                deeplink,
                videoRepository,
                navigationHandler);
    }
}
