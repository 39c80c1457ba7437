/*
 * Supplies ObserveUpdatesChannelImpl instances for Dagger from an ObserveStartup and a
 * PubNubClient. The factory stores the two providers; get() resolves both, startup first, and
 * passes them to newInstance, the single place the constructor is called. create and
 * createFromJavaxProviders build the same factory from Dagger or javax.inject providers
 * respectively.
 */
package uk.co.valroro.feature.message.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.ObserveStartup;
import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ObserveUpdatesChannelImpl_Factory implements Factory<ObserveUpdatesChannelImpl> {
  private final Provider<ObserveStartup> startupProvider;

  private final Provider<PubNubClient> clientProvider;

  public ObserveUpdatesChannelImpl_Factory(Provider<ObserveStartup> startupProvider,
      Provider<PubNubClient> clientProvider) {
    this.startupProvider = startupProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ObserveUpdatesChannelImpl get() {
    // Both dependencies are taken from their providers on each call, so every call builds a new
    // channel object around whatever instances the providers return.
    return newInstance(startupProvider.get(), clientProvider.get());
  }

  public static ObserveUpdatesChannelImpl_Factory create(Provider<ObserveStartup> startupProvider,
      Provider<PubNubClient> clientProvider) {
    return new ObserveUpdatesChannelImpl_Factory(startupProvider, clientProvider);
  }

  public static ObserveUpdatesChannelImpl_Factory createFromJavaxProviders(
      javax.inject.Provider<ObserveStartup> startupProvider,
      javax.inject.Provider<PubNubClient> clientProvider) {
    // Wrapping keeps the startup-then-client order that the constructor requires.
    return new ObserveUpdatesChannelImpl_Factory(Providers.asDaggerProvider(startupProvider), Providers.asDaggerProvider(clientProvider));
  }

  public static ObserveUpdatesChannelImpl newInstance(ObserveStartup startup,
      PubNubClient client) {
    return new ObserveUpdatesChannelImpl(startup, client);
  }
}
