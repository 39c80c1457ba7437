/*
 * Creates ObserveAudienceUpdate objects for Dagger, each around the PubNubClient its provider
 * returns at get time. The factory stores only the provider. create takes a Dagger provider
 * directly, while createFromJavaxProvider adapts a javax.inject one first; after that both behave
 * the same.
 */
package uk.co.valroro.feature.livestream.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ObserveAudienceUpdate_Factory implements Factory<ObserveAudienceUpdate> {
  private final Provider<PubNubClient> clientProvider;

  public ObserveAudienceUpdate_Factory(Provider<PubNubClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public ObserveAudienceUpdate get() {
    // A new ObserveAudienceUpdate is built on every call. Whether the client is shared depends on
    // how the PubNubClient binding is scoped.
    return newInstance(clientProvider.get());
  }

  public static ObserveAudienceUpdate_Factory create(Provider<PubNubClient> clientProvider) {
    return new ObserveAudienceUpdate_Factory(clientProvider);
  }

  public static ObserveAudienceUpdate_Factory createFromJavaxProvider(
      javax.inject.Provider<PubNubClient> clientProvider) {
    return new ObserveAudienceUpdate_Factory(Providers.asDaggerProvider(clientProvider));
  }

  public static ObserveAudienceUpdate newInstance(PubNubClient client) {
    return new ObserveAudienceUpdate(client);
  }
}
