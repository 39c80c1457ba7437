/*
 * Builds ViewModelMessages for Dagger from seven providers captured at construction. Each get()
 * asks six of them for a value and hands over the Retrofit provider itself, then calls
 * newInstance, so every call yields a new view model. Both create overloads reach the same
 * constructor; the javax.inject one wraps each argument with Providers.asDaggerProvider first. The
 * seven parameters keep one order in the constructor, both create methods, newInstance and get(),
 * so adding or removing a dependency means changing all five together.
 */
package uk.co.valroro.feature.message.ui;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.FriendRequestsRepository;
import uk.co.valroro.feature.message.data.ConversationsRepository;
import uk.co.valroro.feature.message.domain.ObserveMessagesNotifications;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelMessages_Factory implements Factory<ViewModelMessages> {
  /**
   * Each provider is read only inside get(), never in the constructor, so building the factory
   * requests no dependency.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ConversationsRepository> conversationsRepositoryProvider;

  private final Provider<FriendRequestsRepository> friendRequestsRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * Unlike the other fields, this provider is never resolved by the factory; it is passed through
   * as is, so no Retrofit object is requested when the view model is built.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ObserveMessagesNotifications> observeMessagesNotificationsProvider;

  public ViewModelMessages_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConversationsRepository> conversationsRepositoryProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ObserveMessagesNotifications> observeMessagesNotificationsProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
    this.friendRequestsRepositoryProvider = friendRequestsRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.retrofitProvider = retrofitProvider;
    this.observeMessagesNotificationsProvider = observeMessagesNotificationsProvider;
  }

  /**
   * Wraps each javax.inject provider, in parameter order, with Providers.asDaggerProvider so the
   * fields can hold Dagger's own provider type.
   */
  public static ViewModelMessages_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<ConversationsRepository> conversationsRepositoryProvider,
      javax.inject.Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      javax.inject.Provider<AccountRepository> accountRepositoryProvider,
      javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<ObserveMessagesNotifications> observeMessagesNotificationsProvider) {
    return new ViewModelMessages_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(conversationsRepositoryProvider), Providers.asDaggerProvider(friendRequestsRepositoryProvider), Providers.asDaggerProvider(accountRepositoryProvider), Providers.asDaggerProvider(retrofitProvider), Providers.asDaggerProvider(observeMessagesNotificationsProvider));
  }

  /**
   * Takes Dagger providers as they are, with no wrapping, and stores them in the same order.
   */
  public static ViewModelMessages_Factory create(
      Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConversationsRepository> conversationsRepositoryProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ObserveMessagesNotifications> observeMessagesNotificationsProvider) {
    return new ViewModelMessages_Factory(applicationProvider, savedStateHandleProvider, conversationsRepositoryProvider, friendRequestsRepositoryProvider, accountRepositoryProvider, retrofitProvider, observeMessagesNotificationsProvider);
  }

  /**
   * Constructs directly from ready values except Retrofit, which stays a javax.inject.Provider so
   * ViewModelMessages decides when, and whether, to call get() on it.
   */
  public static ViewModelMessages newInstance(Application application,
      SavedStateHandle savedStateHandle, ConversationsRepository conversationsRepository,
      FriendRequestsRepository friendRequestsRepository, AccountRepository accountRepository,
      javax.inject.Provider<Retrofit> retrofitProvider,
      ObserveMessagesNotifications observeMessagesNotifications) {
    return new ViewModelMessages(application, savedStateHandle, conversationsRepository, friendRequestsRepository, accountRepository, retrofitProvider, observeMessagesNotifications);
  }

  @Override
  public ViewModelMessages get() {
    // Resolves the application, saved-state handle, the three repositories and
    // ObserveMessagesNotifications now, in parameter order; the Retrofit provider field goes in
    // unresolved and is accepted where a javax.inject.Provider is expected.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), conversationsRepositoryProvider.get(), friendRequestsRepositoryProvider.get(), accountRepositoryProvider.get(), retrofitProvider, observeMessagesNotificationsProvider.get());
  }
}
