/*
 * Builds ObserveMessagesNotifications objects for Dagger by taking an ObserveUpdatesChannel, a
 * ConversationMessageMapper and a Gson from three providers and passing them to its constructor.
 * The providers are fixed when the factory is made, through the constructor, create or
 * createFromJavax. Each call to get asks all three providers again, so whether instances are
 * shared depends on how those providers are scoped, not on this class.
 */
package uk.co.valroro.feature.message.domain;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.message.data.ConversationMessageMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ObserveMessagesNotifications_Factory implements Factory<ObserveMessagesNotifications> {
  private final Provider<ObserveUpdatesChannel> updatesChannelProvider;

  private final Provider<ConversationMessageMapper> messageMapperProvider;

  private final Provider<Gson> gsonProvider;

  public ObserveMessagesNotifications_Factory(
      Provider<ObserveUpdatesChannel> updatesChannelProvider,
      Provider<ConversationMessageMapper> messageMapperProvider, Provider<Gson> gsonProvider) {
    this.updatesChannelProvider = updatesChannelProvider;
    this.messageMapperProvider = messageMapperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ObserveMessagesNotifications get() {
    // Arguments are fetched in constructor order: channel, mapper, then Gson. If an earlier
    // provider throws, the later ones are never asked.
    return newInstance(updatesChannelProvider.get(), messageMapperProvider.get(), gsonProvider.get());
  }

  public static ObserveMessagesNotifications_Factory create(
      Provider<ObserveUpdatesChannel> updatesChannelProvider,
      Provider<ConversationMessageMapper> messageMapperProvider, Provider<Gson> gsonProvider) {
    return new ObserveMessagesNotifications_Factory(updatesChannelProvider, messageMapperProvider, gsonProvider);
  }

  public static ObserveMessagesNotifications_Factory createFromJavax(
      javax.inject.Provider<ObserveUpdatesChannel> updatesChannelProvider,
      javax.inject.Provider<ConversationMessageMapper> messageMapperProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    // Each javax.inject provider is wrapped as a Dagger provider, so both kinds of binding end in
    // the same constructor.
    return new ObserveMessagesNotifications_Factory(Providers.asDaggerProvider(updatesChannelProvider), Providers.asDaggerProvider(messageMapperProvider), Providers.asDaggerProvider(gsonProvider));
  }

  public static ObserveMessagesNotifications newInstance(ObserveUpdatesChannel updatesChannel,
      ConversationMessageMapper messageMapper, Gson gson) {
    return new ObserveMessagesNotifications(updatesChannel, messageMapper, gson);
  }
}
