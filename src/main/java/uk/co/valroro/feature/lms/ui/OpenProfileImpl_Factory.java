/*
 * Builds OpenProfileImpl instances for dependency injection from one stored NavigationHandler
 * provider. The container gets a factory once through create or createFromJavax, then calls get
 * whenever it needs an instance. newInstance is the plain construction step that both paths end
 * in.
 */
package uk.co.valroro.feature.lms.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.deeplink.NavigationHandler;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OpenProfileImpl_Factory implements Factory<OpenProfileImpl> {
  private final Provider<NavigationHandler> navigationHandlerProvider;

  public OpenProfileImpl_Factory(Provider<NavigationHandler> navigationHandlerProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  @Override
  public OpenProfileImpl get() {
    // Asks the provider for a handler on every call, so each call yields a new OpenProfileImpl;
    // whether the handler is shared depends on the provider's scope.
    return newInstance(navigationHandlerProvider.get());
  }

  public static OpenProfileImpl_Factory create(
      Provider<NavigationHandler> navigationHandlerProvider) {
    return new OpenProfileImpl_Factory(navigationHandlerProvider);
  }

  public static OpenProfileImpl_Factory createFromJavax(
      javax.inject.Provider<NavigationHandler> navigationHandlerProvider) {
    return new OpenProfileImpl_Factory(Providers.asDaggerProvider(navigationHandlerProvider));
  }

  public static OpenProfileImpl newInstance(NavigationHandler navigationHandler) {
    return new OpenProfileImpl(navigationHandler);
  }
}
