/*
 * Builds PostDetailsViewModel for Dagger from eight providers: Application, SavedStateHandle,
 * GetConfiguration, PostsRepositoryV2, AnalyticsClient, CommentsRepository, ObserveAccount and
 * UIReadyListData.Factory. get pulls one value from each provider and passes them through
 * newInstance, so every get call builds a new view model with freshly fetched dependencies. create
 * and createWithJavaxProviders are the two ways to build the factory; the second adapts javax
 * providers first.
 */
package uk.co.valroro.feature.post.ui.details;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.comment.domain.CommentsRepository;
import uk.co.valroro.feature.comment.ui.UIReadyListData;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostDetailsViewModel_Factory implements Factory<PostDetailsViewModel> {
    /**
     * Fields are declared alphabetically, but the constructor and newInstance both use the view
     * model's own parameter order, so keep that order when adding a dependency.
     */
    private final Provider<AnalyticsClient> analyticsClientProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<CommentsRepository> commentsRepositoryProvider;
    private final Provider<GetConfiguration> getConfigurationProvider;
    private final Provider<ObserveAccount> observeAccountProvider;
    private final Provider<PostsRepositoryV2> postsRepositoryProvider;
    private final Provider<SavedStateHandle> savedStateHandleProvider;
    private final Provider<UIReadyListData.Factory> uiReadyListDataFactoryProvider;

    /**
     * Parameter order matches the PostDetailsViewModel constructor: application, saved state,
     * configuration, posts repository, analytics, comments repository, account, list data factory.
     */
    public PostDetailsViewModel_Factory(Provider<Application> provider, Provider<SavedStateHandle> provider2, Provider<GetConfiguration> provider3, Provider<PostsRepositoryV2> provider4, Provider<AnalyticsClient> provider5, Provider<CommentsRepository> provider6, Provider<ObserveAccount> provider7, Provider<UIReadyListData.Factory> provider8) {
        this.applicationProvider = provider;
        this.savedStateHandleProvider = provider2;
        this.getConfigurationProvider = provider3;
        this.postsRepositoryProvider = provider4;
        this.analyticsClientProvider = provider5;
        this.commentsRepositoryProvider = provider6;
        this.observeAccountProvider = provider7;
        this.uiReadyListDataFactoryProvider = provider8;
    }

    @Override
    public PostDetailsViewModel get() {
        // Each provider's get is called once, in constructor order, and the results are cast to
        // the view model's parameter types; a provider that throws stops construction before any
        // view model exists.
        return newInstance((Application) this.applicationProvider.get(), (SavedStateHandle) this.savedStateHandleProvider.get(), (GetConfiguration) this.getConfigurationProvider.get(), (PostsRepositoryV2) this.postsRepositoryProvider.get(), (AnalyticsClient) this.analyticsClientProvider.get(), (CommentsRepository) this.commentsRepositoryProvider.get(), (ObserveAccount) this.observeAccountProvider.get(), (UIReadyListData.Factory) this.uiReadyListDataFactoryProvider.get());
    }

    /**
     * Returns a new factory each time; any sharing of the resulting view model is up to the
     * component and the ViewModel store, not this class.
     */
    public static PostDetailsViewModel_Factory create(Provider<Application> provider, Provider<SavedStateHandle> provider2, Provider<GetConfiguration> provider3, Provider<PostsRepositoryV2> provider4, Provider<AnalyticsClient> provider5, Provider<CommentsRepository> provider6, Provider<ObserveAccount> provider7, Provider<UIReadyListData.Factory> provider8) {
        return new PostDetailsViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Wraps each javax.inject.Provider with Providers.asDaggerProvider, in unchanged order, so
     * both ways of building the factory give the same behaviour.
     */
    public static PostDetailsViewModel_Factory createWithJavaxProviders(javax.inject.Provider<Application> provider, javax.inject.Provider<SavedStateHandle> provider2, javax.inject.Provider<GetConfiguration> provider3, javax.inject.Provider<PostsRepositoryV2> provider4, javax.inject.Provider<AnalyticsClient> provider5, javax.inject.Provider<CommentsRepository> provider6, javax.inject.Provider<ObserveAccount> provider7, javax.inject.Provider<UIReadyListData.Factory> provider8) {
        return new PostDetailsViewModel_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3), Providers.asDaggerProvider(provider4), Providers.asDaggerProvider(provider5), Providers.asDaggerProvider(provider6), Providers.asDaggerProvider(provider7), Providers.asDaggerProvider(provider8));
    }

    /**
     * Static and free of provider calls, so the view model can be built directly from ready-made
     * dependencies, for example in a test.
     */
    public static PostDetailsViewModel newInstance(Application application, SavedStateHandle savedStateHandle, GetConfiguration getConfiguration, PostsRepositoryV2 postsRepositoryV2, AnalyticsClient analyticsClient, CommentsRepository commentsRepository, ObserveAccount observeAccount, UIReadyListData.Factory factory) {
        // The values go to the constructor in the order they were received; two arguments of the
        // same type in the wrong place would compile without error.
        PostDetailsViewModel postDetailsViewModel = new PostDetailsViewModel(application, savedStateHandle, getConfiguration, postsRepositoryV2, analyticsClient, commentsRepository, observeAccount, factory);
        return postDetailsViewModel;
    }
}
