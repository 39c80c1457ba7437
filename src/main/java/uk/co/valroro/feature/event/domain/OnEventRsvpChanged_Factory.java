/*
 * Builds OnEventRsvpChanged by resolving the PushNotificationsRepository from its provider on
 * every get() and passing the resolved object in. Each call yields a new instance holding whatever
 * the provider supplies at that moment.
 */
package uk.co.valroro.feature.event.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.deeplink.PushNotificationsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnEventRsvpChanged_Factory implements Factory<OnEventRsvpChanged> {
  private final Provider<PushNotificationsRepository> repositoryProvider;

  public OnEventRsvpChanged_Factory(Provider<PushNotificationsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OnEventRsvpChanged get() {
    return newInstance(repositoryProvider.get());
  }

  public static OnEventRsvpChanged_Factory create(
      Provider<PushNotificationsRepository> repositoryProvider) {
    return new OnEventRsvpChanged_Factory(repositoryProvider);
  }

  public static OnEventRsvpChanged_Factory createFromJavax(
      javax.inject.Provider<PushNotificationsRepository> repositoryProvider) {
    return new OnEventRsvpChanged_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  /**
   * Takes an already resolved repository, so callers can build an instance without any provider.
   */
  public static OnEventRsvpChanged newInstance(PushNotificationsRepository repository) {
    return new OnEventRsvpChanged(repository);
  }
}
