/*
 * Supplies PaywallLockApi for Dagger by asking the singleton PaywallLockApi.Module for an API
 * based on a Retrofit instance. get resolves the Retrofit provider on every call and routes it
 * through proxyPaywallLockApi. PaywallLockApi is the type that the three payment lock factories in
 * this package pass through as an unresolved provider.
 */
package uk.co.valroro.feature.purchase.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaywallLockApi_Module_PaywallLockApiFactory implements Factory<PaywallLockApi> {
  private final Provider<Retrofit> retrofitProvider;

  public PaywallLockApi_Module_PaywallLockApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaywallLockApi get() {
    return proxyPaywallLockApi(retrofitProvider.get());
  }

  public static PaywallLockApi_Module_PaywallLockApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new PaywallLockApi_Module_PaywallLockApiFactory(retrofitProvider);
  }

  public static PaywallLockApi_Module_PaywallLockApiFactory createFromJavaxProviders(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new PaywallLockApi_Module_PaywallLockApiFactory(Providers.<Retrofit>asDaggerProvider(retrofitProvider));
  }

  public static PaywallLockApi proxyPaywallLockApi(Retrofit retrofit) {
    // Delegates to the module's single INSTANCE, so every call goes through the same module object
    // while still using whichever Retrofit the caller supplies.
    PaywallLockApi api = PaywallLockApi.Module.INSTANCE.paywallLockApi(retrofit);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
