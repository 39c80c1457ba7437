/*
 * Builds AccountFeedViewModel instances for Dagger from eleven providers. The factory comes from
 * create or createWithJavaxProviders. Each get() pulls a value from every provider and passes them
 * in constructor order to newInstance, which simply calls the view model constructor. The factory
 * holds no state besides the providers and does not cache its result, so every get() returns a new
 * AccountFeedViewModel. Changing the view model's constructor means updating the provider fields,
 * the argument list in get and the parameters of newInstance together.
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
import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.post.domain.GetPosts;
import uk.co.valroro.feature.post.ui.adapter.WallItem;
import uk.co.valroro.feature.post.ui.create.ProcessingPosts;
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField;
import uk.co.valroro.feature.upload.domain.FileUpload;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class AccountFeedViewModel_Factory implements Factory<AccountFeedViewModel> {
  /**
   * Supplies the SavedStateHandle. Like every other provider here, it is consulted only when get()
   * runs, never at construction.
   */
  private final Provider<SavedStateHandle> handle;

  private final Provider<GetConfiguration> configuration;

  private final Provider<AccountRepository> accountRepository;

  private final Provider<ObserveAccount> observeAccount;

  private final Provider<FileUpload> fileUpload;

  private final Provider<OnAvatarUpload> onAvatarUpload;

  private final Provider<Application> application;

  private final Provider<WidgetCustomField.Factory> customFieldFactory;

  private final Provider<GetPosts> getPosts;

  private final Provider<WallItem.Factory> wallItemFactory;

  private final Provider<ProcessingPosts> processingPosts;

  /**
   * Keeps all eleven providers without calling any of them, so building the factory creates no
   * dependency and fails on none.
   */
  public AccountFeedViewModel_Factory(Provider<SavedStateHandle> handle,
      Provider<GetConfiguration> configuration, Provider<AccountRepository> accountRepository,
      Provider<ObserveAccount> observeAccount, Provider<FileUpload> fileUpload,
      Provider<OnAvatarUpload> onAvatarUpload, Provider<Application> application,
      Provider<WidgetCustomField.Factory> customFieldFactory, Provider<GetPosts> getPosts,
      Provider<WallItem.Factory> wallItemFactory, Provider<ProcessingPosts> processingPosts) {
    this.handle = handle;
    this.configuration = configuration;
    this.accountRepository = accountRepository;
    this.observeAccount = observeAccount;
    this.fileUpload = fileUpload;
    this.onAvatarUpload = onAvatarUpload;
    this.application = application;
    this.customFieldFactory = customFieldFactory;
    this.getPosts = getPosts;
    this.wallItemFactory = wallItemFactory;
    this.processingPosts = processingPosts;
  }

  @Override
  public AccountFeedViewModel get() {
    // Providers are called left to right in constructor order. If one throws, creation stops
    // before the AccountFeedViewModel constructor is reached, and no partial view model exists.
    return newInstance(handle.get(), configuration.get(), accountRepository.get(), observeAccount.get(), fileUpload.get(), onAvatarUpload.get(), application.get(), customFieldFactory.get(), getPosts.get(), wallItemFactory.get(), processingPosts.get());
  }

  /**
   * Static entry point equivalent to the constructor, used when the caller already holds Dagger
   * Provider instances.
   */
  public static AccountFeedViewModel_Factory create(Provider<SavedStateHandle> handle,
      Provider<GetConfiguration> configuration, Provider<AccountRepository> accountRepository,
      Provider<ObserveAccount> observeAccount, Provider<FileUpload> fileUpload,
      Provider<OnAvatarUpload> onAvatarUpload, Provider<Application> application,
      Provider<WidgetCustomField.Factory> customFieldFactory, Provider<GetPosts> getPosts,
      Provider<WallItem.Factory> wallItemFactory, Provider<ProcessingPosts> processingPosts) {
    return new AccountFeedViewModel_Factory(handle, configuration, accountRepository, observeAccount, fileUpload, onAvatarUpload, application, customFieldFactory, getPosts, wallItemFactory, processingPosts);
  }

  /**
   * Adapts each javax.inject.Provider with Providers.asDaggerProvider, so callers with either
   * provider type end up with an identical factory.
   */
  public static AccountFeedViewModel_Factory createWithJavaxProviders(
      javax.inject.Provider<SavedStateHandle> handle,
      javax.inject.Provider<GetConfiguration> configuration,
      javax.inject.Provider<AccountRepository> accountRepository,
      javax.inject.Provider<ObserveAccount> observeAccount,
      javax.inject.Provider<FileUpload> fileUpload,
      javax.inject.Provider<OnAvatarUpload> onAvatarUpload,
      javax.inject.Provider<Application> application,
      javax.inject.Provider<WidgetCustomField.Factory> customFieldFactory,
      javax.inject.Provider<GetPosts> getPosts,
      javax.inject.Provider<WallItem.Factory> wallItemFactory,
      javax.inject.Provider<ProcessingPosts> processingPosts) {
    return new AccountFeedViewModel_Factory(Providers.asDaggerProvider(handle), Providers.asDaggerProvider(configuration), Providers.asDaggerProvider(accountRepository), Providers.asDaggerProvider(observeAccount), Providers.asDaggerProvider(fileUpload), Providers.asDaggerProvider(onAvatarUpload), Providers.asDaggerProvider(application), Providers.asDaggerProvider(customFieldFactory), Providers.asDaggerProvider(getPosts), Providers.asDaggerProvider(wallItemFactory), Providers.asDaggerProvider(processingPosts));
  }

  /**
   * Static and free of providers, so code that already holds all eleven values can build the view
   * model directly. get() also routes through here, so construction happens in one place.
   */
  public static AccountFeedViewModel newInstance(SavedStateHandle handle,
      GetConfiguration configuration, AccountRepository accountRepository,
      ObserveAccount observeAccount, FileUpload fileUpload, OnAvatarUpload onAvatarUpload,
      Application application, WidgetCustomField.Factory customFieldFactory, GetPosts getPosts,
      WallItem.Factory wallItemFactory, ProcessingPosts processingPosts) {
    return new AccountFeedViewModel(handle, configuration, accountRepository, observeAccount, fileUpload, onAvatarUpload, application, customFieldFactory, getPosts, wallItemFactory, processingPosts);
  }
}
