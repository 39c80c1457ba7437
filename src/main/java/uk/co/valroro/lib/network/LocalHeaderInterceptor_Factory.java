/*
 * Supplies LocalHeaderInterceptor instances from a provider of the Application. Each get call
 * reads that provider and constructs a new interceptor through newInstance, so the factory stores
 * only the provider and never the interceptor.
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
public final class LocalHeaderInterceptor_Factory implements Factory<LocalHeaderInterceptor> {
  private final Provider<Application> applicationProvider;

  public LocalHeaderInterceptor_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocalHeaderInterceptor get() {
    return newInstance(applicationProvider.get());
  }

  public static LocalHeaderInterceptor_Factory create(Provider<Application> applicationProvider) {
    return new LocalHeaderInterceptor_Factory(applicationProvider);
  }

  /**
   * Adapts a javax.inject provider through Providers.asDaggerProvider, so callers holding only the
   * javax type get the same behaviour as create.
   */
  public static LocalHeaderInterceptor_Factory createFromJavax(
      javax.inject.Provider<Application> applicationProvider) {
    return new LocalHeaderInterceptor_Factory(Providers.asDaggerProvider(applicationProvider));
  }

  public static LocalHeaderInterceptor newInstance(Application application) {
    return new LocalHeaderInterceptor(application);
  }
}
