/*
 * Builds MusicTrackActivityViewModel from a SavedStateHandle and a MusicRepository, each taken
 * from its own provider. create and createFromJavaxProviders produce the factory. get() resolves
 * both providers and hands the values to newInstance in constructor order.
 */
package uk.co.valroro.feature.music.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.music.data.MusicRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MusicTrackActivityViewModel_Factory implements Factory<MusicTrackActivityViewModel> {
    private final Provider<SavedStateHandle> handleProvider;

    private final Provider<MusicRepository> repositoryProvider;

    public MusicTrackActivityViewModel_Factory(Provider<SavedStateHandle> handleProvider,
        Provider<MusicRepository> repositoryProvider) {
        this.handleProvider = handleProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public MusicTrackActivityViewModel get() {
        // Both providers are queried on every call, handle before repository, matching the
        // constructor's parameter order. Nothing is cached between calls.
        return newInstance(handleProvider.get(), repositoryProvider.get());
    }

    public static MusicTrackActivityViewModel_Factory create(Provider<SavedStateHandle> handleProvider,
        Provider<MusicRepository> repositoryProvider) {
        return new MusicTrackActivityViewModel_Factory(handleProvider, repositoryProvider);
    }

    public static MusicTrackActivityViewModel_Factory createFromJavaxProviders(
        javax.inject.Provider<SavedStateHandle> handleProvider,
        javax.inject.Provider<MusicRepository> repositoryProvider) {
        // Each javax provider is adapted on its own, so the two arguments end up as the Dagger
        // Provider type the constructor stores, whatever kind of provider each started as.
        return new MusicTrackActivityViewModel_Factory(Providers.asDaggerProvider(handleProvider), Providers.asDaggerProvider(repositoryProvider));
    }

    public static MusicTrackActivityViewModel newInstance(SavedStateHandle handle,
        MusicRepository repository) {
        return new MusicTrackActivityViewModel(handle, repository);
    }
}
