/*
 * Supplies NetworkSearchEvents to Dagger from a single GetEvents provider, which is resolved on
 * each get() call and passed to the constructor. The create and createFromProviders builders
 * differ only in whether the given provider is a Dagger one or a javax.inject one.
 */
package uk.co.valroro.feature.search.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.event.domain.GetEvents;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkSearchEvents_Factory implements Factory<NetworkSearchEvents> {
  private final Provider<GetEvents> getEvents;

  public NetworkSearchEvents_Factory(Provider<GetEvents> getEvents) {this.getEvents = getEvents;}

  public static NetworkSearchEvents_Factory create(Provider<GetEvents> getEvents) {
    return new NetworkSearchEvents_Factory(getEvents);
  }

  public static NetworkSearchEvents_Factory createFromProviders(
      javax.inject.Provider<GetEvents> getEvents) {
    return new NetworkSearchEvents_Factory(Providers.asDaggerProvider(getEvents));
  }

  public static NetworkSearchEvents newInstance(GetEvents getEvents) {
    return new NetworkSearchEvents(getEvents);
  }

  /**
   * Returns a fresh NetworkSearchEvents on each call, never a cached one.
   */
  @Override
  public NetworkSearchEvents get() {
    return newInstance(getEvents.get());
  }
}
