/*
 * Supplies AuthorizationServiceFactory instances to Dagger. The factory holds a Provider for the
 * Application, and on each get() it pulls the current Application and passes it to the
 * AuthorizationServiceFactory constructor through newInstance. Nothing is cached here, so every
 * get() builds a new object. Any scoping is applied by whatever wraps this factory.
 */
package uk.co.valroro.feature.account.ui.openid;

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
public final class AuthorizationServiceFactory_Factory implements Factory<AuthorizationServiceFactory> {
  private final Provider<Application> applicationProvider;

  public AuthorizationServiceFactory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AuthorizationServiceFactory get() {
    // The Application is resolved at call time, not at construction, so the provider only has to
    // be ready by the first get().
    return newInstance(applicationProvider.get());
  }

  public static AuthorizationServiceFactory_Factory create(
      Provider<Application> applicationProvider) {
    return new AuthorizationServiceFactory_Factory(applicationProvider);
  }

  public static AuthorizationServiceFactory_Factory createFromJavaxProvider(
      javax.inject.Provider<Application> applicationProvider) {
    return new AuthorizationServiceFactory_Factory(Providers.asDaggerProvider(applicationProvider));
  }

  /**
   * Can be called directly when an Application is already at hand, with no provider involved.
   */
  public static AuthorizationServiceFactory newInstance(Application context) {
    return new AuthorizationServiceFactory(context);
  }
}
