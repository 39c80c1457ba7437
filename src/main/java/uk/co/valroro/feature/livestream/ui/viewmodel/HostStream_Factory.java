/*
 * Dagger Factory that builds a HostStream from a PubNubInterop plus the create, stop,
 * status-update and go-live operations. get pulls one value from each of the five providers per
 * call and passes them to the constructor in a fixed order, producing a new HostStream each time.
 * The static create methods only build the factory.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.livestream.domain.CreateLiveStream;
import uk.co.valroro.feature.livestream.domain.StopLiveStream;
import uk.co.valroro.feature.livestream.domain.StreamGoLive;
import uk.co.valroro.feature.livestream.domain.UpdateLiveStreamStatus;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HostStream_Factory implements Factory<HostStream> {
    private final Provider<CreateLiveStream> createProvider;
    private final Provider<StreamGoLive> goLiveProvider;
    private final Provider<PubNubInterop> interopProvider;
    private final Provider<StopLiveStream> stopProvider;
    private final Provider<UpdateLiveStreamStatus> updateProvider;

    /**
     * Parameters come in the order interop, create, stop, update, go-live, which get and
     * newInstance keep. The field declaration order differs and carries no meaning.
     */
    public HostStream_Factory(Provider<PubNubInterop> provider, Provider<CreateLiveStream> provider2, Provider<StopLiveStream> provider3, Provider<UpdateLiveStreamStatus> provider4, Provider<StreamGoLive> provider5) {
        this.interopProvider = provider;
        this.createProvider = provider2;
        this.stopProvider = provider3;
        this.updateProvider = provider4;
        this.goLiveProvider = provider5;
    }

    @Override
    public HostStream get() {
        // All five providers are asked on every call, so any reuse of instances depends on how the
        // providers themselves are scoped.
        return newInstance(this.interopProvider.get(), this.createProvider.get(), this.stopProvider.get(), this.updateProvider.get(), this.goLiveProvider.get());
    }

    public static HostStream_Factory create(Provider<PubNubInterop> provider, Provider<CreateLiveStream> provider2, Provider<StopLiveStream> provider3, Provider<UpdateLiveStreamStatus> provider4, Provider<StreamGoLive> provider5) {
        return new HostStream_Factory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Wraps every javax.inject.Provider with Providers.asDaggerProvider before delegating to the
     * same constructor.
     */
    public static HostStream_Factory createFromJavax(javax.inject.Provider<PubNubInterop> provider, javax.inject.Provider<CreateLiveStream> provider2, javax.inject.Provider<StopLiveStream> provider3, javax.inject.Provider<UpdateLiveStreamStatus> provider4, javax.inject.Provider<StreamGoLive> provider5) {
        return new HostStream_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3), Providers.asDaggerProvider(provider4), Providers.asDaggerProvider(provider5));
    }

    /**
     * Static shortcut for callers that already hold the five dependencies, in the same order the
     * constructor takes.
     */
    public static HostStream newInstance(PubNubInterop pubNubInterop, CreateLiveStream createLiveStream, StopLiveStream stopLiveStream, UpdateLiveStreamStatus updateLiveStreamStatus, StreamGoLive streamGoLive) {
        return new HostStream(pubNubInterop, createLiveStream, stopLiveStream, updateLiveStreamStatus, streamGoLive);
    }
}
