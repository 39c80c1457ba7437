/*
 * Dagger Factory whose product is itself a factory: it builds LivestreamChatSession.Factory from
 * the chat API, an ErrorMapper and the Application. get resolves the three providers on each call
 * in the order api, mapper, application and constructs a new LivestreamChatSession.Factory.
 * createFromJavax adapts javax.inject providers before building.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.livestream.data.LiveStreamChatApi;
import uk.co.valroro.lib.error.ErrorMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LivestreamChatSession_Factory_Factory implements Factory<LivestreamChatSession.Factory> {
    private final Provider<Application> applicationProvider;
    private final Provider<LiveStreamChatApi> apiProvider;
    private final Provider<ErrorMapper> mapperProvider;

    /**
     * The constructor takes api, mapper, application, which differs from the field declaration
     * order. newInstance and the LivestreamChatSession.Factory constructor use the same api,
     * mapper, application sequence, so reordering one means reordering all of them.
     */
    public LivestreamChatSession_Factory_Factory(Provider<LiveStreamChatApi> provider, Provider<ErrorMapper> provider2, Provider<Application> provider3) {
        this.apiProvider = provider;
        this.mapperProvider = provider2;
        this.applicationProvider = provider3;
    }

    @Override
    public LivestreamChatSession.Factory get() {
        return newInstance(this.apiProvider.get(), this.mapperProvider.get(), this.applicationProvider.get());
    }

    public static LivestreamChatSession_Factory_Factory create(Provider<LiveStreamChatApi> provider, Provider<ErrorMapper> provider2, Provider<Application> provider3) {
        return new LivestreamChatSession_Factory_Factory(provider, provider2, provider3);
    }

    /**
     * Each javax.inject.Provider is adapted with Providers.asDaggerProvider so this shares the
     * main constructor.
     */
    public static LivestreamChatSession_Factory_Factory createFromJavax(javax.inject.Provider<LiveStreamChatApi> provider, javax.inject.Provider<ErrorMapper> provider2, javax.inject.Provider<Application> provider3) {
        return new LivestreamChatSession_Factory_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3));
    }

    /**
     * Bypasses the providers for callers holding the dependencies directly.
     */
    public static LivestreamChatSession.Factory newInstance(LiveStreamChatApi liveStreamChatApi, ErrorMapper errorMapper, Application application) {
        return new LivestreamChatSession.Factory(liveStreamChatApi, errorMapper, application);
    }
}
