/*
 * Builds GetActivitiesTotalCount objects for Dagger and hands each one the NotificationApi
 * provider rather than a resolved NotificationApi. The constructor or either static create method
 * stores the provider, and every get() makes a new instance through newInstance.
 */
package uk.co.valroro.feature.notification.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.notification.data.NotificationApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetActivitiesTotalCount_Factory implements Factory<GetActivitiesTotalCount> {
  private final Provider<NotificationApi> notificationApiProvider;

  public GetActivitiesTotalCount_Factory(Provider<NotificationApi> notificationApiProvider) {
    this.notificationApiProvider = notificationApiProvider;
  }

  @Override
  public GetActivitiesTotalCount get() {
    // Passes the provider itself, not notificationApiProvider.get(), so GetActivitiesTotalCount
    // decides when to resolve NotificationApi. Nothing is cached here.
    return newInstance(notificationApiProvider);
  }

  public static GetActivitiesTotalCount_Factory create(
      Provider<NotificationApi> notificationApiProvider) {
    return new GetActivitiesTotalCount_Factory(notificationApiProvider);
  }

  public static GetActivitiesTotalCount_Factory createFromJavaxProvider(
      javax.inject.Provider<NotificationApi> notificationApiProvider) {
    // Wraps a javax.inject.Provider so callers using that interface get an equivalent factory.
    return new GetActivitiesTotalCount_Factory(Providers.asDaggerProvider(notificationApiProvider));
  }

  public static GetActivitiesTotalCount newInstance(
      javax.inject.Provider<NotificationApi> notificationApiProvider) {
    return new GetActivitiesTotalCount(notificationApiProvider);
  }
}
