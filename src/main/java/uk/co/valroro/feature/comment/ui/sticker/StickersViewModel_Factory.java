/*
 * Dagger factory that builds a StickersViewModel from a SavedStateHandle and a StickersRepository.
 * Each get call pulls fresh values from both providers and passes them to newInstance, and the
 * factory keeps no instance between calls. create and createFromJavax differ only in whether the
 * caller supplies Dagger or javax providers.
 */
package uk.co.valroro.feature.comment.ui.sticker;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.sticker.domain.StickersRepository;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class StickersViewModel_Factory implements Factory<StickersViewModel> {
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<StickersRepository> repositoryProvider;

    public StickersViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<StickersRepository> repositoryProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Reads the saved state handle before the repository, in that order, on every request.
     */
    @Override
    public StickersViewModel get() {
        return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
    }

    public static StickersViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
                                                   Provider<StickersRepository> repositoryProvider) {
        return new StickersViewModel_Factory(savedStateHandleProvider, repositoryProvider);
    }

    /**
     * Each javax provider is wrapped by Providers.asDaggerProvider so the fields hold only Dagger
     * Provider types.
     */
    public static StickersViewModel_Factory createFromJavax(javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
                                                            javax.inject.Provider<StickersRepository> repositoryProvider) {
        return new StickersViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(repositoryProvider));
    }

    /**
     * The single construction path used by get, also callable directly when both dependencies are
     * already resolved.
     */
    public static StickersViewModel newInstance(SavedStateHandle savedStateHandle,
                                                StickersRepository repository) {
        return new StickersViewModel(savedStateHandle, repository);
    }
}
