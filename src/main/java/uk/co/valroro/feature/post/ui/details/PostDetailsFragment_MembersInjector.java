/*
 * Fills the dependency fields of a PostDetailsFragment from ten Dagger providers. The component
 * builds an instance through create or createWithJavaxProviders, and injectMembers then calls get
 * on each provider and writes the value straight into the matching fragment field through a static
 * setter. Because the setters assign fields directly from this package, those fields on
 * PostDetailsFragment must stay non-private. The static setters can also be called alone, for
 * example to put a test double into a single field.
 */
package uk.co.valroro.feature.post.ui.details;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.deeplink.ButtonNavigation;
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2;
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation;
import uk.co.valroro.feature.post.ui.common.Heptic;

@QualifierMetadata
@DaggerGenerated
public final class PostDetailsFragment_MembersInjector implements MembersInjector<PostDetailsFragment> {
    /**
     * Fields are declared alphabetically, but the constructor takes them in a different order; the
     * parameter order is what the component relies on.
     */
    private final Provider<AccountRepository> accountRepositoryProvider;
    private final Provider<AnalyticsClient> analyticsClientProvider;
    private final Provider<ButtonNavigation> buttonNavigationProvider;
    private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;
    private final Provider<Heptic> hepticProvider;
    private final Provider<INavigationHandler> navigationHandlerProvider;
    private final Provider<ObserveAccountGroups> observeAccountGroupsProvider;
    private final Provider<ObserveAccount> observeAccountProvider;
    private final Provider<PostOnWallNavigation> postOnWallNavigationProvider;
    private final Provider<PostsRepositoryV2> postsRepositoryProvider;

    /**
     * Parameter order: posts repository, analytics client, account repository, heptic, button
     * navigation, deep link factory, navigation handler, post-on-wall navigation, account groups,
     * account. Swapping two providers of different types fails only when get() is cast in
     * injectFragment.
     */
    public PostDetailsFragment_MembersInjector(Provider<PostsRepositoryV2> provider, Provider<AnalyticsClient> provider2, Provider<AccountRepository> provider3, Provider<Heptic> provider4, Provider<ButtonNavigation> provider5, Provider<DeepLinkArgumentsFactory> provider6, Provider<INavigationHandler> provider7, Provider<PostOnWallNavigation> provider8, Provider<ObserveAccountGroups> provider9, Provider<ObserveAccount> provider10) {
        this.postsRepositoryProvider = provider;
        this.analyticsClientProvider = provider2;
        this.accountRepositoryProvider = provider3;
        this.hepticProvider = provider4;
        this.buttonNavigationProvider = provider5;
        this.deepLinkArgumentsFactoryProvider = provider6;
        this.navigationHandlerProvider = provider7;
        this.postOnWallNavigationProvider = provider8;
        this.observeAccountGroupsProvider = provider9;
        this.observeAccountProvider = provider10;
    }

    /**
     * Adds no caching; every call returns a fresh injector around the same providers.
     */
    public static MembersInjector<PostDetailsFragment> create(Provider<PostsRepositoryV2> provider, Provider<AnalyticsClient> provider2, Provider<AccountRepository> provider3, Provider<Heptic> provider4, Provider<ButtonNavigation> provider5, Provider<DeepLinkArgumentsFactory> provider6, Provider<INavigationHandler> provider7, Provider<PostOnWallNavigation> provider8, Provider<ObserveAccountGroups> provider9, Provider<ObserveAccount> provider10) {
        return new PostDetailsFragment_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * Adapts each javax.inject.Provider to Dagger's Provider with Providers.asDaggerProvider,
     * keeping the same ten-argument order, so older callers that only hold javax providers build
     * the same injector.
     */
    public static MembersInjector<PostDetailsFragment> createWithJavaxProviders(javax.inject.Provider<PostsRepositoryV2> provider, javax.inject.Provider<AnalyticsClient> provider2, javax.inject.Provider<AccountRepository> provider3, javax.inject.Provider<Heptic> provider4, javax.inject.Provider<ButtonNavigation> provider5, javax.inject.Provider<DeepLinkArgumentsFactory> provider6, javax.inject.Provider<INavigationHandler> provider7, javax.inject.Provider<PostOnWallNavigation> provider8, javax.inject.Provider<ObserveAccountGroups> provider9, javax.inject.Provider<ObserveAccount> provider10) {
        return new PostDetailsFragment_MembersInjector(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3), Providers.asDaggerProvider(provider4), Providers.asDaggerProvider(provider5), Providers.asDaggerProvider(provider6), Providers.asDaggerProvider(provider7), Providers.asDaggerProvider(provider8), Providers.asDaggerProvider(provider9), Providers.asDaggerProvider(provider10));
    }

    /**
     * The annotation records the fully qualified field this setter writes, so the binding can be
     * traced back to the field it fills.
     */
    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.accountRepository")
    public static void injectAccountRepository(PostDetailsFragment postDetailsFragment, AccountRepository accountRepository) {
        postDetailsFragment.accountRepository = accountRepository;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.analyticsClient")
    public static void injectAnalyticsClient(PostDetailsFragment postDetailsFragment, AnalyticsClient analyticsClient) {
        postDetailsFragment.analyticsClient = analyticsClient;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.buttonNavigation")
    public static void injectButtonNavigation(PostDetailsFragment postDetailsFragment, ButtonNavigation buttonNavigation) {
        postDetailsFragment.buttonNavigation = buttonNavigation;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.deepLinkArgumentsFactory")
    public static void injectDeepLinkArgumentsFactory(PostDetailsFragment postDetailsFragment, DeepLinkArgumentsFactory deepLinkArgumentsFactory) {
        postDetailsFragment.deepLinkArgumentsFactory = deepLinkArgumentsFactory;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.heptic")
    public static void injectHeptic(PostDetailsFragment postDetailsFragment, Heptic heptic) {
        postDetailsFragment.heptic = heptic;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.navigationHandler")
    public static void injectNavigationHandler(PostDetailsFragment postDetailsFragment, INavigationHandler iNavigationHandler) {
        postDetailsFragment.navigationHandler = iNavigationHandler;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.observeAccount")
    public static void injectObserveAccount(PostDetailsFragment postDetailsFragment, ObserveAccount observeAccount) {
        postDetailsFragment.observeAccount = observeAccount;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.observeAccountGroups")
    public static void injectObserveAccountGroups(PostDetailsFragment postDetailsFragment, ObserveAccountGroups observeAccountGroups) {
        postDetailsFragment.observeAccountGroups = observeAccountGroups;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.postOnWallNavigation")
    public static void injectPostOnWallNavigation(PostDetailsFragment postDetailsFragment, PostOnWallNavigation postOnWallNavigation) {
        postDetailsFragment.postOnWallNavigation = postOnWallNavigation;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.postsRepository")
    public static void injectPostsRepository(PostDetailsFragment postDetailsFragment, PostsRepositoryV2 postsRepositoryV2) {
        postDetailsFragment.postsRepository = postsRepositoryV2;
    }

    /**
     * The MembersInjector contract method; it only delegates, so injection order and content live
     * in injectFragment.
     */
    @Override
    public void injectMembers(PostDetailsFragment postDetailsFragment) {
        injectFragment(postDetailsFragment);
    }

    /**
     * Calls get on each provider once per injection, in constructor order, and assigns
     * immediately, so a provider that throws leaves the fields set before it filled and the later
     * ones untouched.
     */
    public void injectFragment(PostDetailsFragment postDetailsFragment) {
        // The cast narrows the provider result to the field type; with correctly typed providers
        // it never fails.
        injectPostsRepository(postDetailsFragment, (PostsRepositoryV2) this.postsRepositoryProvider.get());
        injectAnalyticsClient(postDetailsFragment, (AnalyticsClient) this.analyticsClientProvider.get());
        injectAccountRepository(postDetailsFragment, (AccountRepository) this.accountRepositoryProvider.get());
        injectHeptic(postDetailsFragment, (Heptic) this.hepticProvider.get());
        injectButtonNavigation(postDetailsFragment, (ButtonNavigation) this.buttonNavigationProvider.get());
        injectDeepLinkArgumentsFactory(postDetailsFragment, (DeepLinkArgumentsFactory) this.deepLinkArgumentsFactoryProvider.get());
        injectNavigationHandler(postDetailsFragment, (INavigationHandler) this.navigationHandlerProvider.get());
        injectPostOnWallNavigation(postDetailsFragment, (PostOnWallNavigation) this.postOnWallNavigationProvider.get());
        injectObserveAccountGroups(postDetailsFragment, (ObserveAccountGroups) this.observeAccountGroupsProvider.get());
        // Account is filled last, so any code that reads fields during injection cannot assume
        // observeAccount is set yet.
        injectObserveAccount(postDetailsFragment, (ObserveAccount) this.observeAccountProvider.get());
    }
}
