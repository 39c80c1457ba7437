/*
 * Supplies BillingClientRxFactory instances for dependency injection: get() pulls an Application
 * from the held provider and passes it to newInstance, which calls the constructor. Each get()
 * asks the provider again and builds a new factory, with no caching in this class.
 */
package uk.co.valroro.lib.billingclient;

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
public final class BillingClientRxFactory_Factory implements Factory<BillingClientRxFactory> {
  private final Provider<Application> applicationProvider;

  public BillingClientRxFactory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BillingClientRxFactory get() {
    return newInstance(applicationProvider.get());
  }

  public static BillingClientRxFactory_Factory create(Provider<Application> applicationProvider) {
    return new BillingClientRxFactory_Factory(applicationProvider);
  }

  public static BillingClientRxFactory_Factory create(
      javax.inject.Provider<Application> applicationProvider) {
    // The javax.inject provider is wrapped with Providers.asDaggerProvider, so both create
    // overloads end up storing the same Provider type.
    return new BillingClientRxFactory_Factory(Providers.asDaggerProvider(applicationProvider));
  }

  public static BillingClientRxFactory newInstance(Application application) {
    return new BillingClientRxFactory(application);
  }
}
