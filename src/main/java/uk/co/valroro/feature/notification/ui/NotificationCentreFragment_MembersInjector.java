/*
 * Fills NotificationCentreFragment's openDeeplink, errorMapper and themeDrawables fields from
 * Dagger providers. injectMembers delegates to injectFragment, which resolves each provider on
 * every call. It writes each result straight into its field through static per-field setters, so
 * those fields must be accessible from this package.
 */
package uk.co.valroro.feature.notification.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.OpenDeeplink;
import uk.co.valroro.lib.error.ErrorMapper;
import uk.co.valroro.theme.ThemeDrawables;

@QualifierMetadata
@DaggerGenerated
public final class NotificationCentreFragment_MembersInjector implements MembersInjector<NotificationCentreFragment> {
  /**
   * One provider per injected field. Each is kept as passed and not resolved until injectFragment
   * runs.
   */
  private final Provider<OpenDeeplink> openDeeplinkProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<ThemeDrawables> themeDrawablesProvider;

  public NotificationCentreFragment_MembersInjector(Provider<OpenDeeplink> openDeeplinkProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<ThemeDrawables> themeDrawablesProvider) {
    this.openDeeplinkProvider = openDeeplinkProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.themeDrawablesProvider = themeDrawablesProvider;
  }

  public static MembersInjector<NotificationCentreFragment> create(
      Provider<OpenDeeplink> openDeeplinkProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<ThemeDrawables> themeDrawablesProvider) {
    return new NotificationCentreFragment_MembersInjector(openDeeplinkProvider, errorMapperProvider, themeDrawablesProvider);
  }

  public static MembersInjector<NotificationCentreFragment> createFromJavaxProviders(
      javax.inject.Provider<OpenDeeplink> openDeeplinkProvider,
      javax.inject.Provider<ErrorMapper> errorMapperProvider,
      javax.inject.Provider<ThemeDrawables> themeDrawablesProvider) {
    // Adapts each javax.inject.Provider, in the same order as the constructor's parameters.
    return new NotificationCentreFragment_MembersInjector(Providers.asDaggerProvider(openDeeplinkProvider), Providers.asDaggerProvider(errorMapperProvider), Providers.asDaggerProvider(themeDrawablesProvider));
  }

  @Override
  public void injectMembers(NotificationCentreFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(NotificationCentreFragment instance) {
    // Fields are set in this fixed order. Because each provider.get() runs on every injection,
    // whether an instance is new or shared depends on how its binding is scoped.
    injectOpenDeeplink(instance, openDeeplinkProvider.get());
    injectErrorMapper(instance, errorMapperProvider.get());
    injectThemeDrawables(instance, themeDrawablesProvider.get());
  }

  /**
   * Each static setter can write a single field without building the injector. It assigns
   * directly, with no null check, and overwrites any earlier value.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.notification.ui.NotificationCentreFragment.openDeeplink")
  public static void injectOpenDeeplink(NotificationCentreFragment instance,
      OpenDeeplink openDeeplink) {
    instance.openDeeplink = openDeeplink;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.notification.ui.NotificationCentreFragment.errorMapper")
  public static void injectErrorMapper(NotificationCentreFragment instance,
      ErrorMapper errorMapper) {
    instance.errorMapper = errorMapper;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.notification.ui.NotificationCentreFragment.themeDrawables")
  public static void injectThemeDrawables(NotificationCentreFragment instance,
      ThemeDrawables themeDrawables) {
    instance.themeDrawables = themeDrawables;
  }
}
