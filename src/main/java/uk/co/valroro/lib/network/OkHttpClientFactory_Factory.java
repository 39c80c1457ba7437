/*
 * Creates OkHttpClientFactory objects from an Application, an AuthInterceptor and a
 * LocalHeaderInterceptor. get resolves those three providers on every call and hands the results
 * to newInstance, which calls the OkHttpClientFactory constructor directly. The object produced
 * here is the type that the OkHttpClient provision in NetworkModule takes as its input. This
 * places it between the interceptors and the HTTP client in the dependency chain.
 */
package uk.co.valroro.lib.network;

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
public final class OkHttpClientFactory_Factory implements Factory<OkHttpClientFactory> {
  private final Provider<Application> applicationProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<LocalHeaderInterceptor> localHeaderInterceptorProvider;

  public OkHttpClientFactory_Factory(Provider<Application> applicationProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<LocalHeaderInterceptor> localHeaderInterceptorProvider) {
    this.applicationProvider = applicationProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.localHeaderInterceptorProvider = localHeaderInterceptorProvider;
  }

  @Override
  public OkHttpClientFactory get() {
    // Java evaluates arguments left to right, so the Application, AuthInterceptor and
    // LocalHeaderInterceptor providers are read in that order; a provider that throws stops
    // construction before the later ones are read.
    return newInstance(applicationProvider.get(), authInterceptorProvider.get(), localHeaderInterceptorProvider.get());
  }

  public static OkHttpClientFactory_Factory create(Provider<Application> applicationProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<LocalHeaderInterceptor> localHeaderInterceptorProvider) {
    return new OkHttpClientFactory_Factory(applicationProvider, authInterceptorProvider, localHeaderInterceptorProvider);
  }

  /**
   * Adapts the three javax providers one by one through Providers.asDaggerProvider, after which
   * the factory behaves exactly like one built by create.
   */
  public static OkHttpClientFactory_Factory createFromJavax(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<AuthInterceptor> authInterceptorProvider,
      javax.inject.Provider<LocalHeaderInterceptor> localHeaderInterceptorProvider) {
    return new OkHttpClientFactory_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(authInterceptorProvider), Providers.asDaggerProvider(localHeaderInterceptorProvider));
  }

  public static OkHttpClientFactory newInstance(Application application,
      AuthInterceptor authInterceptor, LocalHeaderInterceptor localHeaderInterceptor) {
    return new OkHttpClientFactory(application, authInterceptor, localHeaderInterceptor);
  }
}
