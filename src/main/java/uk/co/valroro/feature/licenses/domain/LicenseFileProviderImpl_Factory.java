/*
 * Builds LicenseFileProviderImpl for the Dagger graph from an Application taken from a provider.
 * get resolves the provider on every call and hands the result to newInstance, so each call yields
 * a new object. create and createFromJavaxProvider only store the provider and build nothing yet.
 */
package uk.co.valroro.feature.licenses.domain;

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
public final class LicenseFileProviderImpl_Factory implements Factory<LicenseFileProviderImpl> {
  /**
   * Held as a provider, not a value, so the Application is looked up at each get rather than when
   * the factory is made.
   */
  private final Provider<Application> applicationProvider;

  public LicenseFileProviderImpl_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LicenseFileProviderImpl get() {
    return newInstance(applicationProvider.get());
  }

  public static LicenseFileProviderImpl_Factory create(
      Provider<Application> applicationProvider) {
    return new LicenseFileProviderImpl_Factory(applicationProvider);
  }

  public static LicenseFileProviderImpl_Factory createFromJavaxProvider(
      javax.inject.Provider<Application> applicationProvider) {
    return new LicenseFileProviderImpl_Factory(Providers.asDaggerProvider(applicationProvider));
  }

  public static LicenseFileProviderImpl newInstance(Application application) {
    return new LicenseFileProviderImpl(application);
  }
}
