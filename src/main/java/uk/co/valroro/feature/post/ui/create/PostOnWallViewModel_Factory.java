/*
 * Assembles PostOnWallViewModel for Dagger from sixteen providers. These cover the Application, a
 * SavedStateHandle, the posts repository, create and edit operations with their OnPostCreate and
 * OnPostEdit companions, and batch and single-file upload pieces. They also cover the post-options
 * factory, account and group observers, PostCogwheel, and configuration, app-limit and paywall
 * lookups. get() resolves every provider on each call and passes the instances in a fixed order to
 * newInstance, which calls the constructor. create and createFromJavax are the static entry points
 * for Dagger and javax providers.
 */
package uk.co.valroro.feature.post.ui.create;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.configuration.domain.GetAppLimits;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.post.data.CreatePost;
import uk.co.valroro.feature.post.data.EditPost;
import uk.co.valroro.feature.post.domain.CreatePostOptions;
import uk.co.valroro.feature.post.domain.PostsRepository;
import uk.co.valroro.feature.upload.domain.BatchFileUpload;
import uk.co.valroro.feature.upload.domain.UploadFile;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostOnWallViewModel_Factory implements Factory<PostOnWallViewModel> {
  /**
   * The Application is resolved on each get() like the rest, so every view model built here
   * receives whatever instance this binding yields. PostCogwheel_Factory draws on the same kind of
   * provider.
   */
  private final Provider<Application> applicationProvider;

  /**
   * A new handle is resolved on each get(), and the factory keeps none between calls. Each view
   * model therefore sees only the handle the provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PostsRepository> postsRepositoryProvider;

  /**
   * CreatePost and OnPostCreate arrive as separate dependencies. OnPostCreate is itself built by
   * OnPostCreate_Factory from six providers, so resolving it here can construct that whole chain.
   */
  private final Provider<CreatePost> createPostProvider;

  private final Provider<OnPostCreate> onPostCreateProvider;

  /**
   * The edit path mirrors the create path with EditPost plus an OnPostEdit, and OnPostEdit has no
   * dependencies of its own.
   */
  private final Provider<EditPost> editPostProvider;

  private final Provider<OnPostEdit> onPostEditProvider;

  private final Provider<BatchFileUpload> batchFileUploadProvider;

  /**
   * This supplies an UploadFile.Factory rather than an UploadFile, so the view model receives a
   * factory object, not an upload.
   */
  private final Provider<UploadFile.Factory> uploadFileFactoryProvider;

  /**
   * This follows the same shape as uploadFileFactoryProvider: a factory type for CreatePostOptions
   * is injected, not the options themselves.
   */
  private final Provider<CreatePostOptions.Factory> createPostOptionsFactoryProvider;

  private final Provider<ObserveAccountGroups> observeAccountGroupsProvider;

  /**
   * Resolving PostCogwheel builds it from the Application, as PostCogwheel_Factory shows.
   */
  private final Provider<PostCogwheel> cogwheelProvider;

  private final Provider<ObserveAccount> observeAccountProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<GetAppLimits> getAppLimitsProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  /**
   * All sixteen parameter types differ from one another. A swapped pair here, in create, in
   * createFromJavax or in newInstance therefore fails to compile instead of silently wiring the
   * wrong dependency. The constructor only stores providers, and nothing is resolved until get()
   * runs.
   */
  public PostOnWallViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PostsRepository> postsRepositoryProvider, Provider<CreatePost> createPostProvider,
      Provider<OnPostCreate> onPostCreateProvider, Provider<EditPost> editPostProvider,
      Provider<OnPostEdit> onPostEditProvider, Provider<BatchFileUpload> batchFileUploadProvider,
      Provider<UploadFile.Factory> uploadFileFactoryProvider,
      Provider<CreatePostOptions.Factory> createPostOptionsFactoryProvider,
      Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      Provider<PostCogwheel> cogwheelProvider, Provider<ObserveAccount> observeAccountProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<GetAppLimits> getAppLimitsProvider, Provider<GetPaywall> getPaywallProvider)
   {this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.postsRepositoryProvider = postsRepositoryProvider;
    this.createPostProvider = createPostProvider;
    this.onPostCreateProvider = onPostCreateProvider;
    this.editPostProvider = editPostProvider;
    this.onPostEditProvider = onPostEditProvider;
    this.batchFileUploadProvider = batchFileUploadProvider;
    this.uploadFileFactoryProvider = uploadFileFactoryProvider;
    this.createPostOptionsFactoryProvider = createPostOptionsFactoryProvider;
    this.observeAccountGroupsProvider = observeAccountGroupsProvider;
    this.cogwheelProvider = cogwheelProvider;
    this.observeAccountProvider = observeAccountProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.getAppLimitsProvider = getAppLimitsProvider;
    this.getPaywallProvider = getPaywallProvider;
  }

  @Override
  public PostOnWallViewModel get() {
    // Every call resolves all sixteen providers in argument order and builds a new view model. Any
    // sharing of repositories or use cases between view models comes only from how those bindings
    // are scoped. An exception from any provider stops the call before the constructor runs.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), postsRepositoryProvider.get(), createPostProvider.get(), onPostCreateProvider.get(), editPostProvider.get(), onPostEditProvider.get(), batchFileUploadProvider.get(), uploadFileFactoryProvider.get(), createPostOptionsFactoryProvider.get(), observeAccountGroupsProvider.get(), cogwheelProvider.get(), observeAccountProvider.get(), getConfigurationProvider.get(), getAppLimitsProvider.get(), getPaywallProvider.get());
  }

  public static PostOnWallViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PostsRepository> postsRepositoryProvider, Provider<CreatePost> createPostProvider,
      Provider<OnPostCreate> onPostCreateProvider, Provider<EditPost> editPostProvider,
      Provider<OnPostEdit> onPostEditProvider, Provider<BatchFileUpload> batchFileUploadProvider,
      Provider<UploadFile.Factory> uploadFileFactoryProvider,
      Provider<CreatePostOptions.Factory> createPostOptionsFactoryProvider,
      Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      Provider<PostCogwheel> cogwheelProvider, Provider<ObserveAccount> observeAccountProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<GetAppLimits> getAppLimitsProvider, Provider<GetPaywall> getPaywallProvider) {
    // A thin alias for the constructor that forwards all sixteen providers in the same order.
    return new PostOnWallViewModel_Factory(applicationProvider, savedStateHandleProvider, postsRepositoryProvider, createPostProvider, onPostCreateProvider, editPostProvider, onPostEditProvider, batchFileUploadProvider, uploadFileFactoryProvider, createPostOptionsFactoryProvider, observeAccountGroupsProvider, cogwheelProvider, observeAccountProvider, getConfigurationProvider, getAppLimitsProvider, getPaywallProvider);
  }

  public static PostOnWallViewModel_Factory createFromJavax(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<PostsRepository> postsRepositoryProvider,
      javax.inject.Provider<CreatePost> createPostProvider,
      javax.inject.Provider<OnPostCreate> onPostCreateProvider,
      javax.inject.Provider<EditPost> editPostProvider,
      javax.inject.Provider<OnPostEdit> onPostEditProvider,
      javax.inject.Provider<BatchFileUpload> batchFileUploadProvider,
      javax.inject.Provider<UploadFile.Factory> uploadFileFactoryProvider,
      javax.inject.Provider<CreatePostOptions.Factory> createPostOptionsFactoryProvider,
      javax.inject.Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      javax.inject.Provider<PostCogwheel> cogwheelProvider,
      javax.inject.Provider<ObserveAccount> observeAccountProvider,
      javax.inject.Provider<GetConfiguration> getConfigurationProvider,
      javax.inject.Provider<GetAppLimits> getAppLimitsProvider,
      javax.inject.Provider<GetPaywall> getPaywallProvider) {
    // Each javax provider is wrapped with Providers.asDaggerProvider before reaching the
    // constructor, so the stored fields always hold the Dagger provider type.
    return new PostOnWallViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(postsRepositoryProvider), Providers.asDaggerProvider(createPostProvider), Providers.asDaggerProvider(onPostCreateProvider), Providers.asDaggerProvider(editPostProvider), Providers.asDaggerProvider(onPostEditProvider), Providers.asDaggerProvider(batchFileUploadProvider), Providers.asDaggerProvider(uploadFileFactoryProvider), Providers.asDaggerProvider(createPostOptionsFactoryProvider), Providers.asDaggerProvider(observeAccountGroupsProvider), Providers.asDaggerProvider(cogwheelProvider), Providers.asDaggerProvider(observeAccountProvider), Providers.asDaggerProvider(getConfigurationProvider), Providers.asDaggerProvider(getAppLimitsProvider), Providers.asDaggerProvider(getPaywallProvider));
  }

  public static PostOnWallViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, PostsRepository postsRepository, CreatePost createPost,
      OnPostCreate onPostCreate, EditPost editPost, OnPostEdit onPostEdit,
      BatchFileUpload batchFileUpload, UploadFile.Factory uploadFileFactory,
      CreatePostOptions.Factory createPostOptionsFactory, ObserveAccountGroups observeAccountGroups,
      PostCogwheel cogwheel, ObserveAccount observeAccount, GetConfiguration getConfiguration,
      GetAppLimits getAppLimits, GetPaywall getPaywall) {
    // A plain constructor call that takes already resolved instances, so callers outside Dagger
    // can build the view model without any providers.
    return new PostOnWallViewModel(application, savedStateHandle, postsRepository, createPost, onPostCreate, editPost, onPostEdit, batchFileUpload, uploadFileFactory, createPostOptionsFactory, observeAccountGroups, cogwheel, observeAccount, getConfiguration, getAppLimits, getPaywall);
  }
}
