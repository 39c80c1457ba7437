/*
 * Builds Network instances for Dagger: each get() takes an Application from the held provider and
 * passes it to newInstance, so this factory caches nothing and every call constructs a new
 * Network. The two create overloads differ only in the provider type they accept, and a
 * javax.inject provider is adapted with Providers.asDaggerProvider so both store the same kind.
 */
package uk.co.valroro.lib.connectivity;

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
public final class Network_Factory implements Factory<Network> {
  private final Provider<Application> applicationProvider;

  public Network_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Network get() {
    return newInstance(applicationProvider.get());
  }

  public static Network_Factory create(Provider<Application> applicationProvider) {
    return new Network_Factory(applicationProvider);
  }

  public static Network_Factory create(javax.inject.Provider<Application> applicationProvider) {
    return new Network_Factory(Providers.asDaggerProvider(applicationProvider));
  }

  public static Network newInstance(Application application) {
    return new Network(application);
  }
}
