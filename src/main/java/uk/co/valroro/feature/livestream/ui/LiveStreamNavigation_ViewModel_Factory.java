/*
 * Supplies LiveStreamNavigation.ViewModel to Dagger, built from a single GetChannelPresence
 * dependency. get() resolves the presence provider on every call and passes the value to
 * newInstance, so each call returns a new view model. The create overloads accept either a Dagger
 * or a javax.inject provider, and the latter is wrapped first.
 */
package uk.co.valroro.feature.livestream.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.lib.pubnub.GetChannelPresence;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveStreamNavigation_ViewModel_Factory implements Factory<LiveStreamNavigation.ViewModel> {
    private final Provider<GetChannelPresence> presenceProvider;

    public LiveStreamNavigation_ViewModel_Factory(Provider<GetChannelPresence> presenceProvider) {
        this.presenceProvider = presenceProvider;
    }

    @Override
    public LiveStreamNavigation.ViewModel get() {
        // The provider is asked again on every call, so nothing is kept between calls.
        return newInstance(presenceProvider.get());
    }

    public static LiveStreamNavigation_ViewModel_Factory create(
            Provider<GetChannelPresence> presenceProvider) {
        return new LiveStreamNavigation_ViewModel_Factory(presenceProvider);
    }

    public static LiveStreamNavigation_ViewModel_Factory create(
            javax.inject.Provider<GetChannelPresence> presenceProvider) {
        // Wrapping the javax provider lets both overloads share one constructor and field type.
        return new LiveStreamNavigation_ViewModel_Factory(Providers.asDaggerProvider(presenceProvider));
    }

    public static LiveStreamNavigation.ViewModel newInstance(GetChannelPresence presence) {
        return new LiveStreamNavigation.ViewModel(presence);
    }
}
