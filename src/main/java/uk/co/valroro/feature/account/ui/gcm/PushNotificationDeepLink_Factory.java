/*
 * Produces PushNotificationDeepLink objects whose only dependency is a DeepLinkArgumentsFactory,
 * looked up from the held provider on each get() call. create keeps a Dagger provider as it is,
 * createWithJavaxProviders adapts a javax.inject one first, and newInstance does the construction
 * for both paths.
 */
package uk.co.valroro.feature.account.ui.gcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PushNotificationDeepLink_Factory implements Factory<PushNotificationDeepLink> {
  private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactory;

  public PushNotificationDeepLink_Factory(
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactory) {
    this.deepLinkArgumentsFactory = deepLinkArgumentsFactory;
  }

  @Override
  public PushNotificationDeepLink get() {
    // Each call creates a new PushNotificationDeepLink. Whether they share one arguments factory
    // depends on how that provider is scoped.
    return newInstance(deepLinkArgumentsFactory.get());
  }

  public static PushNotificationDeepLink_Factory create(
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactory) {
    return new PushNotificationDeepLink_Factory(deepLinkArgumentsFactory);
  }

  public static PushNotificationDeepLink_Factory createWithJavaxProviders(
      javax.inject.Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactory) {
    return new PushNotificationDeepLink_Factory(Providers.asDaggerProvider(deepLinkArgumentsFactory));
  }

  public static PushNotificationDeepLink newInstance(
      DeepLinkArgumentsFactory deepLinkArgumentsFactory) {
    return new PushNotificationDeepLink(deepLinkArgumentsFactory);
  }
}
