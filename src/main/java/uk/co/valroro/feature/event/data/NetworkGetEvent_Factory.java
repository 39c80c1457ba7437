/*
 * Builds NetworkGetEvent objects from an events service, an EventMapper, an AccountMapper and a
 * GetPaywall. Three dependencies are resolved when get() runs. The events service, however, is
 * passed as its provider, so NetworkGetEvent receives a way to fetch the service rather than the
 * service itself, and decides when, and how often, to ask for it.
 */
package uk.co.valroro.feature.event.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.data.AccountMapper;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkGetEvent_Factory implements Factory<NetworkGetEvent> {
  /**
   * Kept as a provider and never queried by this factory; only the NetworkGetEvent it builds can
   * call it.
   */
  private final Provider<EventsServiceRetrofit> eventsServiceProvider;

  private final Provider<EventMapper> eventMapperProvider;

  private final Provider<AccountMapper> accountMapperProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  public NetworkGetEvent_Factory(Provider<EventsServiceRetrofit> eventsServiceProvider,
      Provider<EventMapper> eventMapperProvider, Provider<AccountMapper> accountMapperProvider,
      Provider<GetPaywall> getPaywallProvider) {
    this.eventsServiceProvider = eventsServiceProvider;
    this.eventMapperProvider = eventMapperProvider;
    this.accountMapperProvider = accountMapperProvider;
    this.getPaywallProvider = getPaywallProvider;
  }

  @Override
  public NetworkGetEvent get() {
    // The provider field is a dagger.internal.Provider, which newInstance accepts where a
    // javax.inject.Provider is declared. Any cost of creating the service is therefore postponed
    // until NetworkGetEvent asks for it.
    return newInstance(eventsServiceProvider, eventMapperProvider.get(), accountMapperProvider.get(), getPaywallProvider.get());
  }

  public static NetworkGetEvent_Factory create(
      Provider<EventsServiceRetrofit> eventsServiceProvider, Provider<EventMapper> eventMapperProvider,
      Provider<AccountMapper> accountMapperProvider, Provider<GetPaywall> getPaywallProvider) {
    return new NetworkGetEvent_Factory(eventsServiceProvider, eventMapperProvider, accountMapperProvider, getPaywallProvider);
  }

  public static NetworkGetEvent_Factory createFromJavaxProvider(
      javax.inject.Provider<EventsServiceRetrofit> eventsServiceProvider,
      javax.inject.Provider<EventMapper> eventMapperProvider,
      javax.inject.Provider<AccountMapper> accountMapperProvider,
      javax.inject.Provider<GetPaywall> getPaywallProvider) {
    return new NetworkGetEvent_Factory(Providers.asDaggerProvider(eventsServiceProvider),
        Providers.asDaggerProvider(eventMapperProvider),
        Providers.asDaggerProvider(accountMapperProvider),
        Providers.asDaggerProvider(getPaywallProvider));
  }

  /**
   * Callers outside the graph must still wrap the service in a javax.inject.Provider to use this
   * method.
   */
  public static NetworkGetEvent newInstance(
      javax.inject.Provider<EventsServiceRetrofit> eventsServiceProvider,
      EventMapper eventMapper, AccountMapper accountMapper, GetPaywall getPaywall) {
    return new NetworkGetEvent(eventsServiceProvider, eventMapper, accountMapper, getPaywall);
  }
}
