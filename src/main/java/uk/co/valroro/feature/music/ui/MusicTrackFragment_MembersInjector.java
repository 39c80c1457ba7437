/*
 * Fills MusicTrackFragment's navigation field from a provider of FolderPlayerNavigation.
 * injectMembers delegates to injectMembersFragment, which resolves the provider and passes the
 * value to the static injectNavigation. injectNavigation is the only place that writes the field.
 */
package uk.co.valroro.feature.music.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MusicTrackFragment_MembersInjector implements MembersInjector<MusicTrackFragment> {
    private final Provider<FolderPlayerNavigation> navigationProvider;

    public MusicTrackFragment_MembersInjector(Provider<FolderPlayerNavigation> navigationProvider) {
        this.navigationProvider = navigationProvider;
    }

    public static MembersInjector<MusicTrackFragment> create(
        Provider<FolderPlayerNavigation> navigationProvider) {
        return new MusicTrackFragment_MembersInjector(navigationProvider);
    }

    public static MembersInjector<MusicTrackFragment> createFromJavaxProvider(
        javax.inject.Provider<FolderPlayerNavigation> navigationProvider) {
        return new MusicTrackFragment_MembersInjector(Providers.asDaggerProvider(navigationProvider));
    }

    @Override
    public void injectMembers(MusicTrackFragment instance) {
        injectMembersFragment(instance);
    }

    public void injectMembersFragment(MusicTrackFragment instance) {
        // The provider is resolved once per injected fragment, so each call assigns whatever the
        // binding yields at that moment.
        injectNavigation(instance, navigationProvider.get());
    }

    @InjectedFieldSignature("uk.co.valroro.feature.music.ui.MusicTrackFragment.navigation")
    public static void injectNavigation(MusicTrackFragment instance, FolderPlayerNavigation navigation) {
        // This is a plain field write, so navigation must be reachable from this package. The
        // static form lets a caller inject a value without going through a provider.
        instance.navigation = navigation;
    }
}
