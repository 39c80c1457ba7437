/*
 * Builds FriendRequestDialog.ErrorCodeMapper objects from the Application. get reads the provider
 * anew on every call and passes the result to newInstance, which is the plain constructor call.
 * The javax.inject create overload adapts its provider before storing it, so the field always
 * holds the dagger.internal kind.
 */
package uk.co.valroro.feature.member.ui.follower;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class FriendRequestDialog_ErrorCodeMapper_Factory implements Factory<FriendRequestDialog.ErrorCodeMapper> {
  private final Provider<Application> applicationProvider;

  public FriendRequestDialog_ErrorCodeMapper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FriendRequestDialog.ErrorCodeMapper get() {
    // Each call constructs a separate mapper; if one shared mapper is wanted, that has to be
    // arranged outside this class, since nothing here caches.
    return newInstance(applicationProvider.get());
  }

  public static FriendRequestDialog_ErrorCodeMapper_Factory create(
      Provider<Application> applicationProvider) {
    return new FriendRequestDialog_ErrorCodeMapper_Factory(applicationProvider);
  }

  public static FriendRequestDialog_ErrorCodeMapper_Factory create(
      javax.inject.Provider<Application> applicationProvider) {
    return new FriendRequestDialog_ErrorCodeMapper_Factory(Providers.asDaggerProvider(applicationProvider));
  }

  public static FriendRequestDialog.ErrorCodeMapper newInstance(Application application) {
    return new FriendRequestDialog.ErrorCodeMapper(application);
  }
}
