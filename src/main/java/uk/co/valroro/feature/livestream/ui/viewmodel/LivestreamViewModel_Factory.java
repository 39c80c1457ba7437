/*
 * Dagger Factory that assembles a LivestreamViewModel from fifteen dependencies: the Application
 * and SavedStateHandle; configuration, account, group and event lookups; the audience and host
 * streams; audience updates; app limits; the chat session factory; an ErrorMapper; the live stream
 * status observer; the participant API; and the RTC engine session. Each sits behind its own
 * Provider. get resolves all fifteen on every call and passes them by position to the constructor,
 * giving a new view model each time. create and createFromJavax only build the factory, and
 * newInstance is the single constructor path.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.configuration.domain.GetAppLimits;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.event.domain.GetEvent;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.feature.livestream.data.ObserveAudienceUpdate;
import uk.co.valroro.feature.livestream.data.ParticipantApi;
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus;
import uk.co.valroro.lib.error.ErrorMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LivestreamViewModel_Factory implements Factory<LivestreamViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<AudienceStream> audienceStreamProvider;
    private final Provider<ObserveAudienceUpdate> audienceUpdatesProvider;
    private final Provider<ObserveAccount> getAccountProvider;
    private final Provider<GetAppLimits> getAppLimitsProvider;
    private final Provider<GetConfiguration> getConfigurationProvider;
    private final Provider<GetEvent> getEventProvider;
    private final Provider<ObserveAccountGroups> getGroupsProvider;
    private final Provider<HostStream> hostStreamProvider;
    /**
     * Holds a provider of the chat session factory rather than of a session, so the view model
     * receives a LivestreamChatSession.Factory.
     */
    private final Provider<LivestreamChatSession.Factory> liveStreamSessionFactoryProvider;
    private final Provider<ErrorMapper> mapperProvider;
    private final Provider<ParticipantApi> participantApiProvider;
    private final Provider<RtcEngineSession> rtcEngineSessionProvider;
    private final Provider<SavedStateHandle> savedStateHandleProvider;
    /**
     * ObserveLiveStreamStatus is also a dependency of AudienceStream through
     * AudienceStream_Factory, yet here it is injected into the view model separately as well.
     */
    private final Provider<ObserveLiveStreamStatus> statusProvider;

    /**
     * The fifteen parameters are positional. provider through provider15 map in turn to
     * application, saved state, configuration, account, groups, event, audience stream, host
     * stream, audience updates, app limits, chat session factory, mapper, status, participant API
     * and RTC session. Every parameter type is distinct, so a swapped pair fails to compile.
     * Still, keep this order identical in create, createFromJavax, get and newInstance.
     */
    public LivestreamViewModel_Factory(Provider<Application> provider, Provider<SavedStateHandle> provider2, Provider<GetConfiguration> provider3, Provider<ObserveAccount> provider4, Provider<ObserveAccountGroups> provider5, Provider<GetEvent> provider6, Provider<AudienceStream> provider7, Provider<HostStream> provider8, Provider<ObserveAudienceUpdate> provider9, Provider<GetAppLimits> provider10, Provider<LivestreamChatSession.Factory> provider11, Provider<ErrorMapper> provider12, Provider<ObserveLiveStreamStatus> provider13, Provider<ParticipantApi> provider14, Provider<RtcEngineSession> provider15) {
        this.applicationProvider = provider;
        this.savedStateHandleProvider = provider2;
        this.getConfigurationProvider = provider3;
        this.getAccountProvider = provider4;
        this.getGroupsProvider = provider5;
        this.getEventProvider = provider6;
        this.audienceStreamProvider = provider7;
        this.hostStreamProvider = provider8;
        this.audienceUpdatesProvider = provider9;
        this.getAppLimitsProvider = provider10;
        this.liveStreamSessionFactoryProvider = provider11;
        this.mapperProvider = provider12;
        this.statusProvider = provider13;
        this.participantApiProvider = provider14;
        this.rtcEngineSessionProvider = provider15;
    }

    @Override
    public LivestreamViewModel get() {
        // All fifteen providers are resolved in parameter order before the constructor runs. This
        // factory caches nothing, so any reuse of instances comes from the providers themselves.
        return newInstance(this.applicationProvider.get(), this.savedStateHandleProvider.get(), this.getConfigurationProvider.get(), this.getAccountProvider.get(), this.getGroupsProvider.get(), this.getEventProvider.get(), this.audienceStreamProvider.get(), this.hostStreamProvider.get(), this.audienceUpdatesProvider.get(), this.getAppLimitsProvider.get(), this.liveStreamSessionFactoryProvider.get(), this.mapperProvider.get(), this.statusProvider.get(), this.participantApiProvider.get(), this.rtcEngineSessionProvider.get());
    }

    /**
     * Static counterpart to the constructor, so callers can obtain the factory without using new.
     */
    public static LivestreamViewModel_Factory create(Provider<Application> provider, Provider<SavedStateHandle> provider2, Provider<GetConfiguration> provider3, Provider<ObserveAccount> provider4, Provider<ObserveAccountGroups> provider5, Provider<GetEvent> provider6, Provider<AudienceStream> provider7, Provider<HostStream> provider8, Provider<ObserveAudienceUpdate> provider9, Provider<GetAppLimits> provider10, Provider<LivestreamChatSession.Factory> provider11, Provider<ErrorMapper> provider12, Provider<ObserveLiveStreamStatus> provider13, Provider<ParticipantApi> provider14, Provider<RtcEngineSession> provider15) {
        return new LivestreamViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15);
    }

    /**
     * Each javax.inject.Provider is wrapped with Providers.asDaggerProvider so both provider kinds
     * reach the same constructor.
     */
    public static LivestreamViewModel_Factory createFromJavax(javax.inject.Provider<Application> provider, javax.inject.Provider<SavedStateHandle> provider2, javax.inject.Provider<GetConfiguration> provider3, javax.inject.Provider<ObserveAccount> provider4, javax.inject.Provider<ObserveAccountGroups> provider5, javax.inject.Provider<GetEvent> provider6, javax.inject.Provider<AudienceStream> provider7, javax.inject.Provider<HostStream> provider8, javax.inject.Provider<ObserveAudienceUpdate> provider9, javax.inject.Provider<GetAppLimits> provider10, javax.inject.Provider<LivestreamChatSession.Factory> provider11, javax.inject.Provider<ErrorMapper> provider12, javax.inject.Provider<ObserveLiveStreamStatus> provider13, javax.inject.Provider<ParticipantApi> provider14, javax.inject.Provider<RtcEngineSession> provider15) {
        return new LivestreamViewModel_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3), Providers.asDaggerProvider(provider4), Providers.asDaggerProvider(provider5), Providers.asDaggerProvider(provider6), Providers.asDaggerProvider(provider7), Providers.asDaggerProvider(provider8), Providers.asDaggerProvider(provider9), Providers.asDaggerProvider(provider10), Providers.asDaggerProvider(provider11), Providers.asDaggerProvider(provider12), Providers.asDaggerProvider(provider13), Providers.asDaggerProvider(provider14), Providers.asDaggerProvider(provider15));
    }

    /**
     * Builds the view model from already resolved dependencies. get funnels through here, so any
     * change to the LivestreamViewModel constructor signature must be mirrored in this argument
     * list.
     */
    public static LivestreamViewModel newInstance(Application application, SavedStateHandle savedStateHandle, GetConfiguration getConfiguration, ObserveAccount observeAccount, ObserveAccountGroups observeAccountGroups, GetEvent getEvent, AudienceStream audienceStream, HostStream hostStream, ObserveAudienceUpdate observeAudienceUpdate, GetAppLimits getAppLimits, LivestreamChatSession.Factory factory, ErrorMapper errorMapper, ObserveLiveStreamStatus observeLiveStreamStatus, ParticipantApi participantApi, RtcEngineSession rtcEngineSession) {
        return new LivestreamViewModel(application, savedStateHandle, getConfiguration, observeAccount, observeAccountGroups, getEvent, audienceStream, hostStream, observeAudienceUpdate, getAppLimits, factory, errorMapper, observeLiveStreamStatus, participantApi, rtcEngineSession);
    }
}
