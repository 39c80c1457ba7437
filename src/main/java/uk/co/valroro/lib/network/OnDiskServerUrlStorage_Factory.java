/*
 * Constructs OnDiskServerUrlStorage objects from the Application and an IsCompanionApp value from
 * the configuration domain package. get reads both providers on each call and passes them to
 * newInstance, which calls the constructor directly, so nothing is cached here. The storage built
 * this way is one of the inputs that ServerUrlModule_ProvideServerUrlFactory hands to the module
 * computing the server URL.
 */
package uk.co.valroro.lib.network;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.IsCompanionApp;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnDiskServerUrlStorage_Factory implements Factory<OnDiskServerUrlStorage> {
  private final Provider<Application> applicationProvider;

  /**
   * IsCompanionApp comes from the configuration feature, not from the network package, so this
   * factory ties URL storage to that configuration type.
   */
  private final Provider<IsCompanionApp> isCompanionAppProvider;

  public OnDiskServerUrlStorage_Factory(Provider<Application> applicationProvider,
      Provider<IsCompanionApp> isCompanionAppProvider) {
    this.applicationProvider = applicationProvider;
    this.isCompanionAppProvider = isCompanionAppProvider;
  }

  @Override
  public OnDiskServerUrlStorage get() {
    return newInstance(applicationProvider.get(), isCompanionAppProvider.get());
  }

  public static OnDiskServerUrlStorage_Factory create(Provider<Application> applicationProvider,
      Provider<IsCompanionApp> isCompanionAppProvider) {
    return new OnDiskServerUrlStorage_Factory(applicationProvider, isCompanionAppProvider);
  }

  public static OnDiskServerUrlStorage_Factory createFromJavax(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<IsCompanionApp> isCompanionAppProvider) {
    return new OnDiskServerUrlStorage_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(isCompanionAppProvider));
  }

  public static OnDiskServerUrlStorage newInstance(Application application,
      IsCompanionApp isCompanionApp) {
    return new OnDiskServerUrlStorage(application, isCompanionApp);
  }
}
