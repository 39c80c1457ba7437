/*
 * Fills four fields of an existing WallPagerImmersiveFragment: paywallNavigationFactory,
 * analyticsClient, adapter and verticalPostFactory. injectMembers delegates to injectFragment,
 * which resolves each provider and assigns the value through one static setter per field; each
 * setter is tagged with the field's full name. The fields are written directly, so they must be
 * visible to this class, and nothing is passed through a constructor. Both create overloads return
 * the same kind of injector; the javax.inject one wraps its providers with
 * Providers.asDaggerProvider.
 */
package uk.co.valroro.feature.post.ui.immersive;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.paywall.ui.PaywallNavigation;

@QualifierMetadata
@DaggerGenerated
public final class WallPagerImmersiveFragment_MembersInjector implements MembersInjector<WallPagerImmersiveFragment> {
    private final Provider<PaywallNavigation.Factory> paywallNavigationFactoryProvider;

    private final Provider<AnalyticsClient> analyticsClientProvider;

    /**
     * This provider is resolved again on each injection, so whether fragments share an adapter
     * depends on the provider passed in.
     */
    private final Provider<ImmersiveWallPagerAdapter> adapterProvider;

    private final Provider<VerticalPostFactory> verticalPostFactoryProvider;

    public WallPagerImmersiveFragment_MembersInjector(
            Provider<PaywallNavigation.Factory> paywallNavigationFactoryProvider,
            Provider<AnalyticsClient> analyticsClientProvider,
            Provider<ImmersiveWallPagerAdapter> adapterProvider,
            Provider<VerticalPostFactory> verticalPostFactoryProvider) {
        this.paywallNavigationFactoryProvider = paywallNavigationFactoryProvider;
        this.analyticsClientProvider = analyticsClientProvider;
        this.adapterProvider = adapterProvider;
        this.verticalPostFactoryProvider = verticalPostFactoryProvider;
    }

    /**
     * The return type is the MembersInjector interface, so callers depend only on injectMembers
     * and not on this class.
     */
    public static MembersInjector<WallPagerImmersiveFragment> create(
            Provider<PaywallNavigation.Factory> paywallNavigationFactoryProvider,
            Provider<AnalyticsClient> analyticsClientProvider,
            Provider<ImmersiveWallPagerAdapter> adapterProvider,
            Provider<VerticalPostFactory> verticalPostFactoryProvider) {
        return new WallPagerImmersiveFragment_MembersInjector(
                paywallNavigationFactoryProvider,
                analyticsClientProvider,
                adapterProvider,
                verticalPostFactoryProvider);
    }

    public static MembersInjector<WallPagerImmersiveFragment> create(
            javax.inject.Provider<PaywallNavigation.Factory> paywallNavigationFactoryProvider,
            javax.inject.Provider<AnalyticsClient> analyticsClientProvider,
            javax.inject.Provider<ImmersiveWallPagerAdapter> adapterProvider,
            javax.inject.Provider<VerticalPostFactory> verticalPostFactoryProvider) {
        return new WallPagerImmersiveFragment_MembersInjector(
                Providers.asDaggerProvider(paywallNavigationFactoryProvider),
                Providers.asDaggerProvider(analyticsClientProvider),
                Providers.asDaggerProvider(adapterProvider),
                Providers.asDaggerProvider(verticalPostFactoryProvider));
    }

    @Override
    public void injectMembers(WallPagerImmersiveFragment instance) {
        injectFragment(instance);
    }

    /**
     * Fields are assigned in this order: paywall navigation factory, analytics client, adapter,
     * vertical post factory. Each provider is resolved just before its own assignment, so if one
     * provider throws, the earlier fields are already set and the later ones are untouched.
     */
    public void injectFragment(WallPagerImmersiveFragment instance) {
        injectPaywallNavigationFactory(instance, paywallNavigationFactoryProvider.get());
        injectAnalyticsClient(instance, analyticsClientProvider.get());
        injectAdapter(instance, adapterProvider.get());
        injectVerticalPostFactory(instance, verticalPostFactoryProvider.get());
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveFragment.analyticsClient")
    public static void injectAnalyticsClient(WallPagerImmersiveFragment instance,
                                             AnalyticsClient analyticsClient) {
        // This is a direct field write with no null check, so a null from the provider is stored
        // as it is.
        instance.analyticsClient = analyticsClient;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveFragment.adapter")
    public static void injectAdapter(WallPagerImmersiveFragment instance,
                                     ImmersiveWallPagerAdapter adapter) {
        // Replaces any adapter already on the fragment, so injecting twice swaps in whatever the
        // provider returns the second time.
        instance.adapter = adapter;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveFragment.paywallNavigationFactory")
    public static void injectPaywallNavigationFactory(WallPagerImmersiveFragment instance,
                                                      PaywallNavigation.Factory paywallNavigationFactory) {
        instance.paywallNavigationFactory = paywallNavigationFactory;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveFragment.verticalPostFactory")
    public static void injectVerticalPostFactory(WallPagerImmersiveFragment instance,
                                                 VerticalPostFactory verticalPostFactory) {
        // Static setters like this one let a single field be assigned without building the whole
        // injector.
        instance.verticalPostFactory = verticalPostFactory;
    }
}
