/*
 * Builds a SharedPrefLoginDataVault around an EncryptedSharedPrefFactory taken from
 * factoryProvider. get fetches that dependency again on every call and passes it to newInstance,
 * so each call yields a new vault. create and createFromJavax differ only in the provider type
 * they accept.
 */
package uk.co.valroro.lib.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SharedPrefLoginDataVault_Factory implements Factory<SharedPrefLoginDataVault> {
  private final Provider<EncryptedSharedPrefFactory> factoryProvider;

  public SharedPrefLoginDataVault_Factory(Provider<EncryptedSharedPrefFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SharedPrefLoginDataVault get() {
    return newInstance(factoryProvider.get());
  }

  public static SharedPrefLoginDataVault_Factory create(
      Provider<EncryptedSharedPrefFactory> factoryProvider) {
    return new SharedPrefLoginDataVault_Factory(factoryProvider);
  }

  /**
   * Wraps a javax.inject provider so callers holding either Provider type end up with the same
   * kind of factory.
   */
  public static SharedPrefLoginDataVault_Factory createFromJavax(
      javax.inject.Provider<EncryptedSharedPrefFactory> factoryProvider) {
    return new SharedPrefLoginDataVault_Factory(Providers.asDaggerProvider(factoryProvider));
  }

  public static SharedPrefLoginDataVault newInstance(EncryptedSharedPrefFactory factory) {
    return new SharedPrefLoginDataVault(factory);
  }
}
