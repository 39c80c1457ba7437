/*
 * Supplies UpcomingEventsPagingSource instances by resolving a GetEvents provider and passing the
 * result to the constructor through newInstance. Both create overloads yield the same factory; the
 * javax.inject variant is first adapted with Providers.asDaggerProvider.
 */
package uk.co.valroro.feature.post.ui.home.source;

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
public final class UpcomingEventsPagingSource_Factory implements Factory<UpcomingEventsPagingSource> {
  private final Provider<GetEvents> getEventsProvider;

  public UpcomingEventsPagingSource_Factory(Provider<GetEvents> getEventsProvider) {
    this.getEventsProvider = getEventsProvider;
  }

  @Override
  public UpcomingEventsPagingSource get() {
    // A new paging source is built on each call and nothing is cached here, so a caller that needs
    // one shared instance must keep it itself.
    return newInstance(getEventsProvider.get());
  }

  public static UpcomingEventsPagingSource_Factory create(
      Provider<GetEvents> getEventsProvider) {
    return new UpcomingEventsPagingSource_Factory(getEventsProvider);
  }

  public static UpcomingEventsPagingSource_Factory create(
      javax.inject.Provider<GetEvents> getEventsProvider) {
    return new UpcomingEventsPagingSource_Factory(Providers.asDaggerProvider(getEventsProvider));
  }

  public static UpcomingEventsPagingSource newInstance(GetEvents getEvents) {
    return new UpcomingEventsPagingSource(getEvents);
  }
}
