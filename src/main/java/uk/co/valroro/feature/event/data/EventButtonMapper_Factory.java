/*
 * Builds EventButtonMapper objects, each given a GetRequiredSubscription drawn from the stored
 * provider when get() runs rather than when the factory is made.
 */
package uk.co.valroro.feature.event.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.paywall.data.GetRequiredSubscription;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EventButtonMapper_Factory implements Factory<EventButtonMapper> {
  private final Provider<GetRequiredSubscription> subscriptionProvider;

  public EventButtonMapper_Factory(Provider<GetRequiredSubscription> subscriptionProvider) {
    this.subscriptionProvider = subscriptionProvider;
  }

  @Override
  public EventButtonMapper get() {
    // No scope is declared, so every get() yields a separate mapper; the subscription it receives
    // is whatever the provider returns on that call.
    return newInstance(subscriptionProvider.get());
  }

  public static EventButtonMapper_Factory create(
      Provider<GetRequiredSubscription> subscriptionProvider) {
    return new EventButtonMapper_Factory(subscriptionProvider);
  }

  public static EventButtonMapper_Factory createFromJavaxProvider(
      javax.inject.Provider<GetRequiredSubscription> subscriptionProvider) {
    return new EventButtonMapper_Factory(Providers.asDaggerProvider(subscriptionProvider));
  }

  /**
   * Direct construction path for callers that already hold a GetRequiredSubscription and need no
   * provider.
   */
  public static EventButtonMapper newInstance(GetRequiredSubscription subscription) {
    return new EventButtonMapper(subscription);
  }
}
