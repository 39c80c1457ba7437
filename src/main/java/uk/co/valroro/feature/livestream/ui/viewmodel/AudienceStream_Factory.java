/*
 * Dagger Factory that assembles an AudienceStream from five injected dependencies: the
 * required-subscription lookup, subscription restore, stream URL fetch, screen-sharing uid fetch
 * and live stream status observer. Each dependency sits behind its own Provider. get resolves all
 * five on every call before handing them to the constructor, so each call yields a new
 * AudienceStream. create and createFromJavax build the factory itself and differ only in the
 * provider type they accept.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.livestream.data.GetLiveStreamRequiredSubscription;
import uk.co.valroro.feature.livestream.domain.FetchLiveStreamUrl;
import uk.co.valroro.feature.livestream.domain.FetchScreenSharingUid;
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus;
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudienceStream_Factory implements Factory<AudienceStream> {
    private final Provider<FetchLiveStreamUrl> getUrlProvider;
    private final Provider<FetchScreenSharingUid> getUidProvider;
    private final Provider<RestoreOwnedSubscriptions> restoreProvider;
    private final Provider<ObserveLiveStreamStatus> statusProvider;
    private final Provider<GetLiveStreamRequiredSubscription> subscriptionProvider;

    /**
     * Parameters arrive in the order subscription, restore, URL, uid, status, and get and
     * newInstance forward them in that same order to the AudienceStream constructor. The fields
     * are declared in a different order, so match them by name, not by position.
     */
    public AudienceStream_Factory(Provider<GetLiveStreamRequiredSubscription> provider, Provider<RestoreOwnedSubscriptions> provider2, Provider<FetchLiveStreamUrl> provider3, Provider<FetchScreenSharingUid> provider4, Provider<ObserveLiveStreamStatus> provider5) {
        this.subscriptionProvider = provider;
        this.restoreProvider = provider2;
        this.getUrlProvider = provider3;
        this.getUidProvider = provider4;
        this.statusProvider = provider5;
    }

    @Override
    public AudienceStream get() {
        // Providers are resolved left to right in constructor order; if any get throws, no
        // AudienceStream is built.
        return newInstance(this.subscriptionProvider.get(), this.restoreProvider.get(), this.getUrlProvider.get(), this.getUidProvider.get(), this.statusProvider.get());
    }

    public static AudienceStream_Factory create(Provider<GetLiveStreamRequiredSubscription> provider, Provider<RestoreOwnedSubscriptions> provider2, Provider<FetchLiveStreamUrl> provider3, Provider<FetchScreenSharingUid> provider4, Provider<ObserveLiveStreamStatus> provider5) {
        return new AudienceStream_Factory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Each javax.inject.Provider is adapted with Providers.asDaggerProvider, so both provider
     * kinds reach the same constructor.
     */
    public static AudienceStream_Factory createFromJavax(javax.inject.Provider<GetLiveStreamRequiredSubscription> provider, javax.inject.Provider<RestoreOwnedSubscriptions> provider2, javax.inject.Provider<FetchLiveStreamUrl> provider3, javax.inject.Provider<FetchScreenSharingUid> provider4, javax.inject.Provider<ObserveLiveStreamStatus> provider5) {
        return new AudienceStream_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3), Providers.asDaggerProvider(provider4), Providers.asDaggerProvider(provider5));
    }

    /**
     * Used directly when the dependencies are already at hand; it only calls the constructor with
     * the same argument order.
     */
    public static AudienceStream newInstance(GetLiveStreamRequiredSubscription getLiveStreamRequiredSubscription, RestoreOwnedSubscriptions restoreOwnedSubscriptions, FetchLiveStreamUrl fetchLiveStreamUrl, FetchScreenSharingUid fetchScreenSharingUid, ObserveLiveStreamStatus observeLiveStreamStatus) {
        return new AudienceStream(getLiveStreamRequiredSubscription, restoreOwnedSubscriptions, fetchLiveStreamUrl, fetchScreenSharingUid, observeLiveStreamStatus);
    }
}
