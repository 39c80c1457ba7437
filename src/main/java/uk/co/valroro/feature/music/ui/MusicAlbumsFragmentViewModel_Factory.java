/*
 * Supplies MusicAlbumsFragmentViewModel objects whose only dependency is a MusicRepository taken
 * from a provider. create and createFromJavaxProvider build the factory, and the javax variant
 * adapts its provider first. get() then resolves the repository and calls newInstance, which can
 * also be used directly when a repository is already at hand.
 */
package uk.co.valroro.feature.music.ui;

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
public final class MusicAlbumsFragmentViewModel_Factory implements Factory<MusicAlbumsFragmentViewModel> {
    private final Provider<MusicRepository> repositoryProvider;

    public MusicAlbumsFragmentViewModel_Factory(Provider<MusicRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public MusicAlbumsFragmentViewModel get() {
        // The repository is resolved on each call, so every ViewModel gets whatever that binding
        // yields at that moment.
        return newInstance(repositoryProvider.get());
    }

    public static MusicAlbumsFragmentViewModel_Factory create(
        Provider<MusicRepository> repositoryProvider) {
        return new MusicAlbumsFragmentViewModel_Factory(repositoryProvider);
    }

    public static MusicAlbumsFragmentViewModel_Factory createFromJavaxProvider(
        javax.inject.Provider<MusicRepository> repositoryProvider) {
        return new MusicAlbumsFragmentViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
    }

    public static MusicAlbumsFragmentViewModel newInstance(MusicRepository repository) {
        return new MusicAlbumsFragmentViewModel(repository);
    }
}
