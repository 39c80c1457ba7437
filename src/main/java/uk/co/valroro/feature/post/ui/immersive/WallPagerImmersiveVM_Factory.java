/*
 * Builds WallPagerImmersiveVM view models from six dependencies: a SavedStateHandle, the account,
 * posts and groups repositories, GetGroup and a VerticalPostFactory. Each is held as a provider
 * and resolved when get() runs, then passed by position through newInstance to the constructor.
 * The create overloads build the same factory from either Dagger or javax.inject providers; the
 * javax.inject ones are adapted one by one with Providers.asDaggerProvider.
 */
package uk.co.valroro.feature.post.ui.immersive;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.group.domain.GetGroup;
import uk.co.valroro.feature.group.domain.GroupsRepository;
import uk.co.valroro.feature.post.domain.PostsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WallPagerImmersiveVM_Factory implements Factory<WallPagerImmersiveVM> {
    /**
     * The SavedStateHandle arrives through a provider like the other dependencies, so a view model
     * receives whichever handle the provider yields at the moment get() runs.
     */
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<PostsRepository> postsRepositoryProvider;

    private final Provider<GroupsRepository> groupsRepositoryProvider;

    private final Provider<GetGroup> getGroupProvider;

    /**
     * VerticalPostFactory is also injected into WallPagerImmersiveFragment, so the view model and
     * the fragment each obtain one from their own provider.
     */
    private final Provider<VerticalPostFactory> verticalPostFactoryProvider;

    public WallPagerImmersiveVM_Factory(
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<PostsRepository> postsRepositoryProvider,
            Provider<GroupsRepository> groupsRepositoryProvider,
            Provider<GetGroup> getGroupProvider,
            Provider<VerticalPostFactory> verticalPostFactoryProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.postsRepositoryProvider = postsRepositoryProvider;
        this.groupsRepositoryProvider = groupsRepositoryProvider;
        this.getGroupProvider = getGroupProvider;
        this.verticalPostFactoryProvider = verticalPostFactoryProvider;
    }

    @Override
    public WallPagerImmersiveVM get() {
        // All six providers are resolved in field order on each call, and a new view model is
        // constructed every time. If any provider throws, no view model is built.
        return newInstance(
                savedStateHandleProvider.get(),
                accountRepositoryProvider.get(),
                postsRepositoryProvider.get(),
                groupsRepositoryProvider.get(),
                getGroupProvider.get(),
                verticalPostFactoryProvider.get());
    }

    public static WallPagerImmersiveVM_Factory create(
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<PostsRepository> postsRepositoryProvider,
            Provider<GroupsRepository> groupsRepositoryProvider,
            Provider<GetGroup> getGroupProvider,
            Provider<VerticalPostFactory> verticalPostFactoryProvider) {
        return new WallPagerImmersiveVM_Factory(
                savedStateHandleProvider,
                accountRepositoryProvider,
                postsRepositoryProvider,
                groupsRepositoryProvider,
                getGroupProvider,
                verticalPostFactoryProvider);
    }

    public static WallPagerImmersiveVM_Factory create(
            javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
            javax.inject.Provider<AccountRepository> accountRepositoryProvider,
            javax.inject.Provider<PostsRepository> postsRepositoryProvider,
            javax.inject.Provider<GroupsRepository> groupsRepositoryProvider,
            javax.inject.Provider<GetGroup> getGroupProvider,
            javax.inject.Provider<VerticalPostFactory> verticalPostFactoryProvider) {
        // Each javax.inject provider is wrapped on its own and kept in the same position as in the
        // Dagger-provider overload, so both overloads map arguments to fields the same way.
        return new WallPagerImmersiveVM_Factory(
                Providers.asDaggerProvider(savedStateHandleProvider),
                Providers.asDaggerProvider(accountRepositoryProvider),
                Providers.asDaggerProvider(postsRepositoryProvider),
                Providers.asDaggerProvider(groupsRepositoryProvider),
                Providers.asDaggerProvider(getGroupProvider),
                Providers.asDaggerProvider(verticalPostFactoryProvider));
    }

    /**
     * Adds nothing beyond the constructor call, so it can build a view model directly from
     * resolved values without any provider.
     */
    public static WallPagerImmersiveVM newInstance(
            SavedStateHandle savedStateHandle,
            AccountRepository accountRepository,
            PostsRepository postsRepository,
            GroupsRepository groupsRepository,
            GetGroup getGroup,
            VerticalPostFactory verticalPostFactory) {
        return new WallPagerImmersiveVM(
                savedStateHandle,
                accountRepository,
                postsRepository,
                groupsRepository,
                getGroup,
                verticalPostFactory);
    }
}
