/*
 * Builds FriendFeedViewModel instances for Dagger from ten dependency providers. The constructor
 * and the static create method only store the providers and do not call them.
 * createFromJavaxProviders first adapts javax.inject providers to Dagger's Provider type. Each
 * get() call pulls one value from every provider and passes them to newInstance, the single place
 * that calls the view-model constructor. Every method lists the ten dependencies in the same
 * order, from the saved-state handle to the wall-item factory, and that order must stay in step
 * across all of them.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.FriendAccountRepository;
import uk.co.valroro.feature.account.domain.FriendRequestsRepository;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.message.data.ConversationsRepository;
import uk.co.valroro.feature.post.domain.GetPosts;
import uk.co.valroro.feature.post.ui.adapter.WallItem;
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField;

/**
 * Implementing Factory lets the dependency graph use an instance of this class as the Provider of
 * FriendFeedViewModel.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FriendFeedViewModel_Factory implements Factory<FriendFeedViewModel> {
    /**
     * The providers are held, not their values, so whether each get() sees a new or a shared
     * dependency depends on how each provider was bound, not on this class.
     */
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<FriendAccountRepository> friendAccountRepositoryProvider;

    private final Provider<ConversationsRepository> conversationsRepositoryProvider;

    private final Provider<FriendRequestsRepository> friendRequestsRepositoryProvider;

    private final Provider<GetConfiguration> getConfigurationProvider;

    private final Provider<WidgetCustomField.Factory> widgetCustomFieldFactoryProvider;

    private final Provider<GetPosts> getPostsProvider;

    private final Provider<WallItem.Factory> wallItemFactoryProvider;

    /**
     * All ten fields are final and set only here, so a factory keeps the same providers for its
     * whole life. No provider is checked for null here; a null provider fails with a
     * NullPointerException only when get() calls it.
     */
    public FriendFeedViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
                                       Provider<Application> applicationProvider,
                                       Provider<AccountRepository> accountRepositoryProvider,
                                       Provider<FriendAccountRepository> friendAccountRepositoryProvider,
                                       Provider<ConversationsRepository> conversationsRepositoryProvider,
                                       Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
                                       Provider<GetConfiguration> getConfigurationProvider,
                                       Provider<WidgetCustomField.Factory> widgetCustomFieldFactoryProvider,
                                       Provider<GetPosts> getPostsProvider,
                                       Provider<WallItem.Factory> wallItemFactoryProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.applicationProvider = applicationProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.friendAccountRepositoryProvider = friendAccountRepositoryProvider;
        this.conversationsRepositoryProvider = conversationsRepositoryProvider;
        this.friendRequestsRepositoryProvider = friendRequestsRepositoryProvider;
        this.getConfigurationProvider = getConfigurationProvider;
        this.widgetCustomFieldFactoryProvider = widgetCustomFieldFactoryProvider;
        this.getPostsProvider = getPostsProvider;
        this.wallItemFactoryProvider = wallItemFactoryProvider;
    }

    /**
     * Forwards to the constructor and returns a new factory on every call, with the providers in
     * the same order as the constructor.
     */
    public static FriendFeedViewModel_Factory create(
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<Application> applicationProvider,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<FriendAccountRepository> friendAccountRepositoryProvider,
            Provider<ConversationsRepository> conversationsRepositoryProvider,
            Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
            Provider<GetConfiguration> getConfigurationProvider,
            Provider<WidgetCustomField.Factory> widgetCustomFieldFactoryProvider,
            Provider<GetPosts> getPostsProvider,
            Provider<WallItem.Factory> wallItemFactoryProvider) {
        return new FriendFeedViewModel_Factory(savedStateHandleProvider, applicationProvider, accountRepositoryProvider, friendAccountRepositoryProvider, conversationsRepositoryProvider, friendRequestsRepositoryProvider, getConfigurationProvider, widgetCustomFieldFactoryProvider, getPostsProvider, wallItemFactoryProvider);
    }

    /**
     * For callers holding javax.inject providers, each one is wrapped with
     * Providers.asDaggerProvider so it fits the Dagger Provider fields. The constructor is then
     * called in the same parameter order as create.
     */
    public static FriendFeedViewModel_Factory createFromJavaxProviders(
            javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<AccountRepository> accountRepositoryProvider,
            javax.inject.Provider<FriendAccountRepository> friendAccountRepositoryProvider,
            javax.inject.Provider<ConversationsRepository> conversationsRepositoryProvider,
            javax.inject.Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
            javax.inject.Provider<GetConfiguration> getConfigurationProvider,
            javax.inject.Provider<WidgetCustomField.Factory> widgetCustomFieldFactoryProvider,
            javax.inject.Provider<GetPosts> getPostsProvider,
            javax.inject.Provider<WallItem.Factory> wallItemFactoryProvider) {
        return new FriendFeedViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(accountRepositoryProvider), Providers.asDaggerProvider(friendAccountRepositoryProvider), Providers.asDaggerProvider(conversationsRepositoryProvider), Providers.asDaggerProvider(friendRequestsRepositoryProvider), Providers.asDaggerProvider(getConfigurationProvider), Providers.asDaggerProvider(widgetCustomFieldFactoryProvider), Providers.asDaggerProvider(getPostsProvider), Providers.asDaggerProvider(wallItemFactoryProvider));
    }

    /**
     * Builds the view model from values that are already resolved, so callers that have the
     * dependencies in hand can skip the providers. get() also goes through here, which keeps the
     * constructor call in one place.
     */
    public static FriendFeedViewModel newInstance(SavedStateHandle savedStateHandle,
                                                  Application application, AccountRepository accountRepository,
                                                  FriendAccountRepository friendAccountRepository,
                                                  ConversationsRepository conversationsRepository,
                                                  FriendRequestsRepository friendRequestsRepository,
                                                  GetConfiguration getConfiguration, WidgetCustomField.Factory widgetCustomFieldFactory,
                                                  GetPosts getPosts, WallItem.Factory wallItemFactory) {
        return new FriendFeedViewModel(savedStateHandle, application, accountRepository, friendAccountRepository, conversationsRepository, friendRequestsRepository, getConfiguration, widgetCustomFieldFactory, getPosts, wallItemFactory);
    }

    @Override
    public FriendFeedViewModel get() {
        // Java evaluates arguments left to right, so the providers are queried in declaration
        // order, saved-state handle first and wall-item factory last. If any provider throws, the
        // later ones are not called and no view model is built.
        return newInstance(savedStateHandleProvider.get(), applicationProvider.get(), accountRepositoryProvider.get(), friendAccountRepositoryProvider.get(), conversationsRepositoryProvider.get(), friendRequestsRepositoryProvider.get(), getConfigurationProvider.get(), widgetCustomFieldFactoryProvider.get(), getPostsProvider.get(), wallItemFactoryProvider.get());
    }
}
