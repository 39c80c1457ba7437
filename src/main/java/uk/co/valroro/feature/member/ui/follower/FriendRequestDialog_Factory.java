/*
 * Creates FriendRequestDialog objects, each handed an ErrorCodeMapper drawn from the stored
 * provider at that moment. The create overloads take either provider type and wrap the
 * javax.inject one. When the provider passed in is FriendRequestDialog_ErrorCodeMapper_Factory,
 * every dialog gets its own new mapper, because neither class keeps instances.
 */
package uk.co.valroro.feature.member.ui.follower;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.member.ui.follower.FriendRequestDialog.ErrorCodeMapper;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class FriendRequestDialog_Factory implements Factory<FriendRequestDialog> {
  private final Provider<ErrorCodeMapper> errorCodeMapperProvider;

  public FriendRequestDialog_Factory(Provider<ErrorCodeMapper> errorCodeMapperProvider) {
    this.errorCodeMapperProvider = errorCodeMapperProvider;
  }

  @Override
  public FriendRequestDialog get() {
    // The mapper is requested per call, so two dialogs never share a mapper unless the provider
    // itself returns the same one.
    return newInstance(errorCodeMapperProvider.get());
  }

  public static FriendRequestDialog_Factory create(
      Provider<ErrorCodeMapper> errorCodeMapperProvider) {
    return new FriendRequestDialog_Factory(errorCodeMapperProvider);
  }

  public static FriendRequestDialog_Factory create(
      javax.inject.Provider<ErrorCodeMapper> errorCodeMapperProvider) {
    return new FriendRequestDialog_Factory(Providers.asDaggerProvider(errorCodeMapperProvider));
  }

  public static FriendRequestDialog newInstance(ErrorCodeMapper errorCodeMapper) {
    return new FriendRequestDialog(errorCodeMapper);
  }
}
