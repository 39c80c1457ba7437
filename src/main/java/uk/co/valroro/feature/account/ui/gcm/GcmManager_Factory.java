/*
 * Creates GcmManager objects from an Application, a GcmRepository and an Installation, each
 * fetched from its provider at the moment get() runs. create and createWithJavaxProviders are two
 * ways to build the factory; the second adapts javax.inject providers first. newInstance calls the
 * GcmManager constructor directly, so every GcmManager made through this class passes through it.
 */
package uk.co.valroro.feature.account.ui.gcm;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.data.gcm.GcmRepository;
import uk.co.valroro.feature.account.data.gcm.Installation;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GcmManager_Factory implements Factory<GcmManager> {
  private final Provider<Application> application;

  private final Provider<GcmRepository> gcmRepository;

  private final Provider<Installation> installation;

  public GcmManager_Factory(Provider<Application> application,
      Provider<GcmRepository> gcmRepository, Provider<Installation> installation) {
    this.application = application;
    this.gcmRepository = gcmRepository;
    this.installation = installation;
  }

  @Override
  public GcmManager get() {
    // No caching happens here: two get() calls build two separate GcmManager objects, each holding
    // whatever instances the providers return at that time.
    return newInstance(application.get(), gcmRepository.get(), installation.get());
  }

  public static GcmManager_Factory create(Provider<Application> application,
      Provider<GcmRepository> gcmRepository, Provider<Installation> installation) {
    return new GcmManager_Factory(application, gcmRepository, installation);
  }

  public static GcmManager_Factory createWithJavaxProviders(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<GcmRepository> gcmRepository,
      javax.inject.Provider<Installation> installation) {
    return new GcmManager_Factory(Providers.asDaggerProvider(application), Providers.asDaggerProvider(gcmRepository), Providers.asDaggerProvider(installation));
  }

  public static GcmManager newInstance(Application application, GcmRepository gcmRepository,
      Installation installation) {
    return new GcmManager(application, gcmRepository, installation);
  }
}
