/*
 * Builds FriendsPagerActivityVM instances from four dependencies: a SavedStateHandle, the friends
 * and followings repository, the friend-requests repository and an ObserveAccount. get asks each
 * provider for a value on every call, in constructor order, and passes the values to newInstance,
 * which calls the constructor directly. The create overloads build the factory from either
 * provider type, adapting each javax.inject provider separately.
 */
package uk.co.valroro.feature.member.ui.follower;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.FriendRequestsRepository;
import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.member.data.FriendsAndFollowingsRepository;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class FriendsPagerActivityVM_Factory implements Factory<FriendsPagerActivityVM> {
  /**
   * Queried like the other providers, so the handle that reaches the view model is whatever it
   * returns at get time, not at factory creation.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FriendsAndFollowingsRepository> repositoryProvider;

  private final Provider<FriendRequestsRepository> requestsRepositoryProvider;

  private final Provider<ObserveAccount> observeAccountProvider;

  public FriendsPagerActivityVM_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FriendsAndFollowingsRepository> repositoryProvider,
      Provider<FriendRequestsRepository> requestsRepositoryProvider,
      Provider<ObserveAccount> observeAccountProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.requestsRepositoryProvider = requestsRepositoryProvider;
    this.observeAccountProvider = observeAccountProvider;
  }

  @Override
  public FriendsPagerActivityVM get() {
    // Providers are read left to right in this order; if one throws, construction stops and the
    // providers after it are never called.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), requestsRepositoryProvider.get(), observeAccountProvider.get());
  }

  public static FriendsPagerActivityVM_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FriendsAndFollowingsRepository> repositoryProvider,
      Provider<FriendRequestsRepository> requestsRepositoryProvider,
      Provider<ObserveAccount> observeAccountProvider) {
    return new FriendsPagerActivityVM_Factory(savedStateHandleProvider, repositoryProvider, requestsRepositoryProvider, observeAccountProvider);
  }

  public static FriendsPagerActivityVM_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<FriendsAndFollowingsRepository> repositoryProvider,
      javax.inject.Provider<FriendRequestsRepository> requestsRepositoryProvider,
      javax.inject.Provider<ObserveAccount> observeAccountProvider) {
    // Each of the four providers is wrapped on its own, and positions must match the constructor
    // since the wrapping keeps argument order.
    return new FriendsPagerActivityVM_Factory(Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(repositoryProvider), Providers.asDaggerProvider(requestsRepositoryProvider), Providers.asDaggerProvider(observeAccountProvider));
  }

  public static FriendsPagerActivityVM newInstance(SavedStateHandle savedStateHandle,
      FriendsAndFollowingsRepository repository, FriendRequestsRepository requestsRepository,
      ObserveAccount observeAccount) {
    // Argument order is fixed to the constructor's; reordering FriendsPagerActivityVM's parameters
    // requires changing this call to match.
    return new FriendsPagerActivityVM(savedStateHandle, repository, requestsRepository, observeAccount);
  }
}
