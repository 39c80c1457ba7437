/*
 * Fills two injected fields of a FriendsListFragment after construction: a FriendRequestDialog and
 * an INavigationHandler. injectMembers fetches one value from each provider and writes it through
 * the static setters, which assign the fields directly, so those fields must not be private. The
 * create overloads accept either provider type, wrapping the javax.inject ones one by one.
 */
package uk.co.valroro.feature.member.ui.follower;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.INavigationHandler;

@QualifierMetadata
@DaggerGenerated
public final class FriendsListFragment_MembersInjector implements MembersInjector<FriendsListFragment> {
  private final Provider<FriendRequestDialog> friendRequestDialogProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  public FriendsListFragment_MembersInjector(
      Provider<FriendRequestDialog> friendRequestDialogProvider,
      Provider<INavigationHandler> navigationHandlerProvider) {
    this.friendRequestDialogProvider = friendRequestDialogProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  public static MembersInjector<FriendsListFragment> create(
      Provider<FriendRequestDialog> friendRequestDialogProvider,
      Provider<INavigationHandler> navigationHandlerProvider) {
    return new FriendsListFragment_MembersInjector(friendRequestDialogProvider, navigationHandlerProvider);
  }

  public static MembersInjector<FriendsListFragment> create(
      javax.inject.Provider<FriendRequestDialog> friendRequestDialogProvider,
      javax.inject.Provider<INavigationHandler> navigationHandlerProvider) {
    return new FriendsListFragment_MembersInjector(Providers.asDaggerProvider(friendRequestDialogProvider), Providers.asDaggerProvider(navigationHandlerProvider));
  }

  /**
   * Untyped entry; an argument that is not a FriendsListFragment throws ClassCastException before
   * any field is set.
   */
  public void injectMembersUntyped(Object instance) {
    injectMembers((FriendsListFragment) instance);
  }

  public void injectMembers(FriendsListFragment instance) {
    // The dialog is fetched and assigned before the navigation handler; if the second provider
    // throws, the dialog field has already been set.
    injectFriendRequestDialog(instance, friendRequestDialogProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.member.ui.follower.FriendsListFragment.friendRequestDialog")
  public static void injectFriendRequestDialog(FriendsListFragment instance,
      FriendRequestDialog friendRequestDialog) {
    // Overwrites any earlier value, so injecting twice replaces the dialog with a fresh result
    // from the provider.
    instance.friendRequestDialog = friendRequestDialog;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.member.ui.follower.FriendsListFragment.navigationHandler")
  public static void injectNavigationHandler(FriendsListFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}
