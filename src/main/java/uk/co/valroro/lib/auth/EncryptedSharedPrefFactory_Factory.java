/*
 * Builds an EncryptedSharedPrefFactory from the Application supplied by applicationProvider. get
 * reads the provider on every call and passes the result to newInstance, so each call yields a new
 * object. create and createFromJavax differ only in the provider type they accept.
 */
package uk.co.valroro.lib.auth;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EncryptedSharedPrefFactory_Factory implements Factory<EncryptedSharedPrefFactory> {
  private final Provider<Application> applicationProvider;

  public EncryptedSharedPrefFactory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EncryptedSharedPrefFactory get() {
    return newInstance(applicationProvider.get());
  }

  public static EncryptedSharedPrefFactory_Factory create(Provider<Application> applicationProvider) {
    return new EncryptedSharedPrefFactory_Factory(applicationProvider);
  }

  public static EncryptedSharedPrefFactory_Factory createFromJavax(
      javax.inject.Provider<Application> applicationProvider) {
    return new EncryptedSharedPrefFactory_Factory(Providers.asDaggerProvider(applicationProvider));
  }

  /**
   * Static, so a caller that already holds an Application can build the object without a provider.
   */
  public static EncryptedSharedPrefFactory newInstance(Application application) {
    return new EncryptedSharedPrefFactory(application);
  }
}
