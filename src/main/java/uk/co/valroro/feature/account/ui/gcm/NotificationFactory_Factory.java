/*
 * Builds NotificationFactory objects for Dagger from the Application and a
 * PushNotificationDeepLink, resolving both providers each time get() is called. The two static
 * create methods differ only in the provider type they accept; javax.inject providers are wrapped
 * with Providers.asDaggerProvider. newInstance is the only call to the NotificationFactory
 * constructor in this class.
 */
package uk.co.valroro.feature.account.ui.gcm;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationFactory_Factory implements Factory<NotificationFactory> {
  private final Provider<Application> application;

  private final Provider<PushNotificationDeepLink> pushNotificationDeepLink;

  public NotificationFactory_Factory(Provider<Application> application,
      Provider<PushNotificationDeepLink> pushNotificationDeepLink) {
    this.application = application;
    this.pushNotificationDeepLink = pushNotificationDeepLink;
  }

  @Override
  public NotificationFactory get() {
    // Application is resolved before the deep link. If either provider throws, no
    // NotificationFactory is built.
    return newInstance(application.get(), pushNotificationDeepLink.get());
  }

  public static NotificationFactory_Factory create(Provider<Application> application,
      Provider<PushNotificationDeepLink> pushNotificationDeepLink) {
    return new NotificationFactory_Factory(application, pushNotificationDeepLink);
  }

  public static NotificationFactory_Factory createWithJavaxProviders(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<PushNotificationDeepLink> pushNotificationDeepLink) {
    return new NotificationFactory_Factory(Providers.asDaggerProvider(application), Providers.asDaggerProvider(pushNotificationDeepLink));
  }

  public static NotificationFactory newInstance(Application application,
      PushNotificationDeepLink pushNotificationDeepLink) {
    return new NotificationFactory(application, pushNotificationDeepLink);
  }
}
