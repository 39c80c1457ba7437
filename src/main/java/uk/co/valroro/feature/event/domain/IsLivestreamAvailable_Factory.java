/*
 * Builds IsLivestreamAvailable from a provider of EventsServiceRetrofit. get hands the provider
 * itself to newInstance rather than a resolved service, so building an instance never calls
 * serviceProvider.get(); each get() returns a new IsLivestreamAvailable sharing the same provider.
 */
package uk.co.valroro.feature.event.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.event.data.EventsServiceRetrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IsLivestreamAvailable_Factory implements Factory<IsLivestreamAvailable> {
  private final Provider<EventsServiceRetrofit> serviceProvider;

  public IsLivestreamAvailable_Factory(Provider<EventsServiceRetrofit> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public IsLivestreamAvailable get() {
    return newInstance(serviceProvider);
  }

  public static IsLivestreamAvailable_Factory create(
      Provider<EventsServiceRetrofit> serviceProvider) {
    return new IsLivestreamAvailable_Factory(serviceProvider);
  }

  public static IsLivestreamAvailable_Factory createFromJavax(
      javax.inject.Provider<EventsServiceRetrofit> serviceProvider) {
    // Adapts a javax.inject.Provider with Providers.asDaggerProvider so both provider kinds reach
    // the same constructor.
    return new IsLivestreamAvailable_Factory(Providers.asDaggerProvider(serviceProvider));
  }

  public static IsLivestreamAvailable newInstance(
      javax.inject.Provider<EventsServiceRetrofit> serviceProvider) {
    return new IsLivestreamAvailable(serviceProvider);
  }
}
