/*
 * Supplies SetEventsRsvp objects to the Dagger graph from an events-service provider and an
 * AccountMapper provider. get() resolves only the mapper. The service provider is passed through
 * unchanged, so SetEventsRsvp itself decides when, and how often, to fetch the service.
 */
package uk.co.valroro.feature.event.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.data.AccountMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SetEventsRsvp_Factory implements Factory<SetEventsRsvp> {
  private final Provider<EventsServiceRetrofit> serviceProvider;

  private final Provider<AccountMapper> mapperProvider;

  public SetEventsRsvp_Factory(Provider<EventsServiceRetrofit> serviceProvider,
      Provider<AccountMapper> mapperProvider) {
    this.serviceProvider = serviceProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Builds a new SetEventsRsvp per call; the AccountMapper is resolved now, but the service is
   * not.
   */
  @Override
  public SetEventsRsvp get() {
    return newInstance(serviceProvider, mapperProvider.get());
  }

  public static SetEventsRsvp_Factory create(Provider<EventsServiceRetrofit> serviceProvider,
      Provider<AccountMapper> mapperProvider) {
    return new SetEventsRsvp_Factory(serviceProvider, mapperProvider);
  }

  public static SetEventsRsvp_Factory createWithJavaxProviders(
      javax.inject.Provider<EventsServiceRetrofit> serviceProvider,
      javax.inject.Provider<AccountMapper> mapperProvider) {
    return new SetEventsRsvp_Factory(Providers.asDaggerProvider(serviceProvider), Providers.asDaggerProvider(mapperProvider));
  }

  /**
   * Takes the service as a javax provider, and the Dagger provider in serviceProvider is accepted
   * here as is.
   */
  public static SetEventsRsvp newInstance(javax.inject.Provider<EventsServiceRetrofit> service,
      AccountMapper mapper) {
    return new SetEventsRsvp(service, mapper);
  }
}
