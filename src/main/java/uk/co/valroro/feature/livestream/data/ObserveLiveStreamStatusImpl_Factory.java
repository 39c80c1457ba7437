/*
 * Builds ObserveLiveStreamStatusImpl for Dagger from a PubNubClient, a GetConfiguration and a
 * LiveStreamMessageParser. Each get call resolves the three providers in that order and hands the
 * values unchanged through newInstance to the constructor, producing a fresh instance per call.
 * The two create methods differ only in whether the providers are first adapted from javax.inject.
 */
package uk.co.valroro.feature.livestream.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ObserveLiveStreamStatusImpl_Factory implements Factory<ObserveLiveStreamStatusImpl> {
  private final Provider<PubNubClient> clientProvider;

  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<LiveStreamMessageParser> parserProvider;

  public ObserveLiveStreamStatusImpl_Factory(Provider<PubNubClient> clientProvider,
      Provider<GetConfiguration> configurationProvider,
      Provider<LiveStreamMessageParser> parserProvider) {
    this.clientProvider = clientProvider;
    this.configurationProvider = configurationProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public ObserveLiveStreamStatusImpl get() {
    // Resolution runs client, then configuration, then parser. A provider that throws stops
    // construction before the later ones are asked.
    return newInstance(clientProvider.get(), configurationProvider.get(), parserProvider.get());
  }

  public static ObserveLiveStreamStatusImpl_Factory create(Provider<PubNubClient> clientProvider,
      Provider<GetConfiguration> configurationProvider,
      Provider<LiveStreamMessageParser> parserProvider) {
    return new ObserveLiveStreamStatusImpl_Factory(clientProvider, configurationProvider, parserProvider);
  }

  public static ObserveLiveStreamStatusImpl_Factory createFromJavaxProviders(
      javax.inject.Provider<PubNubClient> clientProvider,
      javax.inject.Provider<GetConfiguration> configurationProvider,
      javax.inject.Provider<LiveStreamMessageParser> parserProvider) {
    // Each javax provider is adapted on its own before being stored in the matching field.
    return new ObserveLiveStreamStatusImpl_Factory(Providers.asDaggerProvider(clientProvider), Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(parserProvider));
  }

  public static ObserveLiveStreamStatusImpl newInstance(PubNubClient client,
      GetConfiguration configuration, LiveStreamMessageParser parser) {
    return new ObserveLiveStreamStatusImpl(client, configuration, parser);
  }
}
