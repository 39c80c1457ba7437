/*
 * Builds VerifyPurchaseNetwork objects from a DTO factory, an error factory and a Retrofit
 * provider. get() resolves the first two before construction, but it passes the Retrofit provider
 * through as a provider. Creating the network object therefore does not itself obtain a Retrofit
 * instance.
 */
package uk.co.valroro.feature.purchase.data.verify;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifyPurchaseNetwork_Factory implements Factory<VerifyPurchaseNetwork> {
  private final Provider<VerifyPurchaseDto.Factory> dtoFactoryProvider;

  private final Provider<VerifyPurchaseErrorFactory> errorFactoryProvider;

  /**
   * This provider is forwarded unresolved to VerifyPurchaseNetwork, which receives it as a
   * javax.inject.Provider. The code passes this dagger Provider there, so the dagger type must be
   * a subtype of that interface.
   */
  private final Provider<Retrofit> retrofitProvider;

  public VerifyPurchaseNetwork_Factory(Provider<VerifyPurchaseDto.Factory> dtoFactoryProvider,
      Provider<VerifyPurchaseErrorFactory> errorFactoryProvider,
      Provider<Retrofit> retrofitProvider) {
    this.dtoFactoryProvider = dtoFactoryProvider;
    this.errorFactoryProvider = errorFactoryProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VerifyPurchaseNetwork get() {
    // dtoFactory and errorFactory are fetched now, in that order, and a new VerifyPurchaseNetwork
    // is returned on every call.
    return newInstance(dtoFactoryProvider.get(), errorFactoryProvider.get(), retrofitProvider);
  }

  public static VerifyPurchaseNetwork_Factory createFromJavax(
      javax.inject.Provider<VerifyPurchaseDto.Factory> dtoFactoryProvider,
      javax.inject.Provider<VerifyPurchaseErrorFactory> errorFactoryProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    // All three providers are wrapped, Retrofit included, so a single constructor serves both
    // provider kinds.
    return new VerifyPurchaseNetwork_Factory(Providers.asDaggerProvider(dtoFactoryProvider), Providers.asDaggerProvider(errorFactoryProvider), Providers.asDaggerProvider(retrofitProvider));
  }

  public static VerifyPurchaseNetwork_Factory create(
      Provider<VerifyPurchaseDto.Factory> dtoFactoryProvider,
      Provider<VerifyPurchaseErrorFactory> errorFactoryProvider,
      Provider<Retrofit> retrofitProvider) {
    return new VerifyPurchaseNetwork_Factory(dtoFactoryProvider, errorFactoryProvider, retrofitProvider);
  }

  public static VerifyPurchaseNetwork newInstance(VerifyPurchaseDto.Factory dtoFactory,
      VerifyPurchaseErrorFactory errorFactory, javax.inject.Provider<Retrofit> retrofitProvider) {
    return new VerifyPurchaseNetwork(dtoFactory, errorFactory, retrofitProvider);
  }
}
