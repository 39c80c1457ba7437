/*
 * Builds LiveStreamBanner.ViewModel for Dagger from four dependencies: the Application,
 * ObserveAccountGroups, ObserveLiveStreamStatus and GetEvent. get() resolves all four providers at
 * call time and hands the values to newInstance. Callers that already hold the dependencies can
 * call newInstance directly. The create overloads accept Dagger or javax.inject providers, and the
 * javax ones are each wrapped so the rest of the class treats them the same.
 */
package uk.co.valroro.feature.livestream.ui;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.event.domain.GetEvent;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveStreamBanner_ViewModel_Factory implements Factory<LiveStreamBanner.ViewModel> {
    /**
     * Each of these four providers is queried once per get() call and never cached, so a new view
     * model is built every time.
     */
    private final Provider<Application> applicationProvider;

    private final Provider<ObserveAccountGroups> groupsProvider;

    private final Provider<ObserveLiveStreamStatus> statusProvider;

    private final Provider<GetEvent> eventProvider;

    public LiveStreamBanner_ViewModel_Factory(Provider<Application> applicationProvider,
                                              Provider<ObserveAccountGroups> groupsProvider, Provider<ObserveLiveStreamStatus> statusProvider,
                                              Provider<GetEvent> eventProvider) {
        this.applicationProvider = applicationProvider;
        this.groupsProvider = groupsProvider;
        this.statusProvider = statusProvider;
        this.eventProvider = eventProvider;
    }

    @Override
    public LiveStreamBanner.ViewModel get() {
        // The providers are called left to right, and the argument order must match the ViewModel
        // constructor: application, groups, status, then event.
        return newInstance(applicationProvider.get(), groupsProvider.get(), statusProvider.get(), eventProvider.get());
    }

    public static LiveStreamBanner_ViewModel_Factory create(
            Provider<Application> applicationProvider,
            Provider<ObserveAccountGroups> groupsProvider,
            Provider<ObserveLiveStreamStatus> statusProvider, Provider<GetEvent> eventProvider) {
        return new LiveStreamBanner_ViewModel_Factory(applicationProvider, groupsProvider, statusProvider, eventProvider);
    }

    public static LiveStreamBanner_ViewModel_Factory create(
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<ObserveAccountGroups> groupsProvider,
            javax.inject.Provider<ObserveLiveStreamStatus> statusProvider,
            javax.inject.Provider<GetEvent> eventProvider) {
        // Each javax.inject provider is wrapped on its own, in the same order as the Dagger-typed
        // overload takes them.
        return new LiveStreamBanner_ViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(groupsProvider), Providers.asDaggerProvider(statusProvider), Providers.asDaggerProvider(eventProvider));
    }

    public static LiveStreamBanner.ViewModel newInstance(Application application,
                                                         ObserveAccountGroups groups, ObserveLiveStreamStatus status, GetEvent event) {
        // Static, so callers can build the view model directly without going through a factory
        // instance.
        return new LiveStreamBanner.ViewModel(application, groups, status, event);
    }
}
