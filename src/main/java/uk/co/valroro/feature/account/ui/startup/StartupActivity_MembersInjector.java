/*
 * Fills three fields of StartupActivity from Dagger providers: the navigation handler, the
 * push-notification deep link and the deep-link arguments factory. injectMembers routes to
 * injectStartupActivity, which reads each provider once per call and writes the field through a
 * static setter. The static setters can also assign a single field without building an injector.
 * The fields are assigned directly, so they must be reachable from this package rather than
 * private.
 */
package uk.co.valroro.feature.account.ui.startup;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink;
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.feature.deeplink.INavigationHandler;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartupActivity_MembersInjector implements MembersInjector<StartupActivity> {
  // Providers are stored rather than their values, so each injection asks them afresh.
  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider;

  private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;

  public StartupActivity_MembersInjector(Provider<INavigationHandler> navigationHandlerProvider,
      Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.pushNotificationDeepLinkProvider = pushNotificationDeepLinkProvider;
    this.deepLinkArgumentsFactoryProvider = deepLinkArgumentsFactoryProvider;
  }

  // Static form of the constructor, taking the three Dagger providers in the same order.
  public static MembersInjector<StartupActivity> create(
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider) {
    return new StartupActivity_MembersInjector(navigationHandlerProvider, pushNotificationDeepLinkProvider, deepLinkArgumentsFactoryProvider);
  }

  // Overload for javax.inject providers; each one is wrapped with Providers.asDaggerProvider, so
  // the injector only ever holds Dagger providers.
  public static MembersInjector<StartupActivity> create(
      javax.inject.Provider<INavigationHandler> navigationHandlerProvider,
      javax.inject.Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider,
      javax.inject.Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider) {
    return new StartupActivity_MembersInjector(Providers.asDaggerProvider(navigationHandlerProvider), Providers.asDaggerProvider(pushNotificationDeepLinkProvider), Providers.asDaggerProvider(deepLinkArgumentsFactoryProvider));
  }

  @Override
  public void injectMembers(StartupActivity instance) {
    injectStartupActivity(instance);
  }

  // Order is fixed: navigation handler, then push-notification deep link, then arguments factory.
  // A provider that throws leaves the fields after it unset.
  public void injectStartupActivity(StartupActivity instance) {
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectPushNotificationDeepLink(instance, pushNotificationDeepLinkProvider.get());
    injectDeepLinkArgumentsFactory(instance, deepLinkArgumentsFactoryProvider.get());
  }

  // The annotation names the exact field this setter writes; the two setters below follow the same
  // pattern for their own fields.
  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.startup.StartupActivity.navigationHandler")
  public static void injectNavigationHandler(StartupActivity instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.startup.StartupActivity.pushNotificationDeepLink")
  public static void injectPushNotificationDeepLink(StartupActivity instance,
      PushNotificationDeepLink pushNotificationDeepLink) {
    instance.pushNotificationDeepLink = pushNotificationDeepLink;
  }

  // Overwrites any earlier value, so calling it twice simply replaces the field.
  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.startup.StartupActivity.deepLinkArgumentsFactory")
  public static void injectDeepLinkArgumentsFactory(StartupActivity instance,
      DeepLinkArgumentsFactory deepLinkArgumentsFactory) {
    instance.deepLinkArgumentsFactory = deepLinkArgumentsFactory;
  }
}
