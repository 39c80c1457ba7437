/*
 * Dagger factory that builds a GetProfileHeaderLogo from a Retrofit provider, making a new
 * instance on every get call because no scope is recorded.
 */
package uk.co.valroro.feature.theme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetProfileHeaderLogo_Factory implements Factory<GetProfileHeaderLogo> {
  private final Provider<Retrofit> retrofitProvider;

  public GetProfileHeaderLogo_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static GetProfileHeaderLogo_Factory create(Provider<Retrofit> retrofitProvider) {
    return new GetProfileHeaderLogo_Factory(retrofitProvider);
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider, so both provider kinds reach
   * the same constructor.
   */
  public static GetProfileHeaderLogo_Factory createFromJavaxProvider(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new GetProfileHeaderLogo_Factory(Providers.asDaggerProvider(retrofitProvider));
  }

  /**
   * Hands over the provider without calling get on it, so creating the product never resolves
   * Retrofit here.
   */
  public static GetProfileHeaderLogo newInstance(javax.inject.Provider<Retrofit> retrofitProvider) {
    return new GetProfileHeaderLogo(retrofitProvider);
  }

  @Override
  public GetProfileHeaderLogo get() {
    // retrofitProvider is a Dagger Provider, which is also a javax.inject.Provider, so it can go
    // straight into newInstance.
    return newInstance(retrofitProvider);
  }
}
