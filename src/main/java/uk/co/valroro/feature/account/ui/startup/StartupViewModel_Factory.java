/*
 * Dagger factory that assembles a StartupViewModel from eighteen dependencies, passed as
 * positional arguments in a fixed order. They are the Application, ObserveAccount, IsPremiumApp
 * and IsCompanionApp, the login vault and local storage, deep-link handling, configuration and
 * theme overrides, the upgrade strategy factory, subscription restore and paywall lookup, getting
 * and removing the payment lock, terms-policy state and an error mapper. Each arrives as a
 * Provider held in a final field. get() asks every provider for a value on each call and passes
 * them to newInstance, which calls the StartupViewModel constructor. Nothing is cached, so each
 * get() yields a new view model unless the caller keeps it.
 */
package uk.co.valroro.feature.account.ui.startup;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.data.onboarding.LocalDataStorage;
import uk.co.valroro.feature.account.data.startup.OverrideThemeColors;
import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState;
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy;
import uk.co.valroro.feature.account.domain.policy.GetTermsPolicyState;
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.configuration.domain.IsCompanionApp;
import uk.co.valroro.feature.configuration.domain.IsPremiumApp;
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions;
import uk.co.valroro.feature.purchase.domain.GetPaymentLock;
import uk.co.valroro.feature.purchase.domain.RemovePaymentLock;
import uk.co.valroro.lib.auth.LoginDataVault;
import uk.co.valroro.lib.error.ErrorMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartupViewModel_Factory implements Factory<StartupViewModel> {
  // Supplies the Application passed first to the view model; like every field below, it is final
  // and set once in the constructor.
  private final Provider<Application> applicationProvider;

  // Every provider type in this class is distinct, so a misplaced argument in get() or newInstance
  // fails to compile rather than silently swapping two dependencies.
  private final Provider<ObserveAccount> observeAccountProvider;

  private final Provider<IsPremiumApp> isPremiumAppProvider;

  private final Provider<IsCompanionApp> isCompanionAppProvider;

  private final Provider<LoginDataVault> loginDataVaultProvider;

  private final Provider<LocalDataStorage> localDataStorageProvider;

  // StartupActivity_MembersInjector also injects this type into StartupActivity, so the view model
  // and the activity each receive a value from their own provider; whether it is the same object
  // depends on the binding's scope.
  private final Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider;

  // Reaches StartupActivity through its members injector in the same way as the push-notification
  // deep link above.
  private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<OverrideThemeColors> overrideThemeColorsProvider;

  // Holds a provider of UpgradeStrategy.Factory, not of UpgradeStrategy, so the view model
  // receives a factory from which it can build strategies itself.
  private final Provider<UpgradeStrategy.Factory> upgradeStrategyFactoryProvider;

  private final Provider<RestoreOwnedSubscriptions> restoreOwnedSubscriptionsProvider;

  private final Provider<GetOnBoardingState> getOnBoardingStateProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  // Reading and removing the payment lock are two separate dependencies; they reach the view model
  // as adjacent arguments, fifteenth and sixteenth.
  private final Provider<GetPaymentLock> getPaymentLockProvider;

  private final Provider<RemovePaymentLock> removePaymentLockProvider;

  private final Provider<GetTermsPolicyState> getTermsPolicyStateProvider;

  // Last constructor argument. A new dependency has to be added at the same position in the
  // fields, the constructor, get(), both create overloads and newInstance.
  private final Provider<ErrorMapper> errorMapperProvider;

  // Stores the providers without calling them, so building the factory never constructs any
  // dependency. A null provider is accepted here and only fails when get() calls it.
  public StartupViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ObserveAccount> observeAccountProvider,
      Provider<IsPremiumApp> isPremiumAppProvider,
      Provider<IsCompanionApp> isCompanionAppProvider,
      Provider<LoginDataVault> loginDataVaultProvider,
      Provider<LocalDataStorage> localDataStorageProvider,
      Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<OverrideThemeColors> overrideThemeColorsProvider,
      Provider<UpgradeStrategy.Factory> upgradeStrategyFactoryProvider,
      Provider<RestoreOwnedSubscriptions> restoreOwnedSubscriptionsProvider,
      Provider<GetOnBoardingState> getOnBoardingStateProvider,
      Provider<GetPaywall> getPaywallProvider, Provider<GetPaymentLock> getPaymentLockProvider,
      Provider<RemovePaymentLock> removePaymentLockProvider,
      Provider<GetTermsPolicyState> getTermsPolicyStateProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    this.applicationProvider = applicationProvider;
    this.observeAccountProvider = observeAccountProvider;
    this.isPremiumAppProvider = isPremiumAppProvider;
    this.isCompanionAppProvider = isCompanionAppProvider;
    this.loginDataVaultProvider = loginDataVaultProvider;
    this.localDataStorageProvider = localDataStorageProvider;
    this.pushNotificationDeepLinkProvider = pushNotificationDeepLinkProvider;
    this.deepLinkArgumentsFactoryProvider = deepLinkArgumentsFactoryProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.overrideThemeColorsProvider = overrideThemeColorsProvider;
    this.upgradeStrategyFactoryProvider = upgradeStrategyFactoryProvider;
    this.restoreOwnedSubscriptionsProvider = restoreOwnedSubscriptionsProvider;
    this.getOnBoardingStateProvider = getOnBoardingStateProvider;
    this.getPaywallProvider = getPaywallProvider;
    this.getPaymentLockProvider = getPaymentLockProvider;
    this.removePaymentLockProvider = removePaymentLockProvider;
    this.getTermsPolicyStateProvider = getTermsPolicyStateProvider;
    // Assignment order has no effect, since each field is independent and is read only in get().
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public StartupViewModel get() {
    // Calls each of the eighteen providers exactly once, left to right in parameter order, then
    // constructs. If one provider throws, the providers after it are not called and no view model
    // is built.
    return newInstance(applicationProvider.get(), observeAccountProvider.get(), isPremiumAppProvider.get(), isCompanionAppProvider.get(), loginDataVaultProvider.get(), localDataStorageProvider.get(), pushNotificationDeepLinkProvider.get(), deepLinkArgumentsFactoryProvider.get(), getConfigurationProvider.get(), overrideThemeColorsProvider.get(), upgradeStrategyFactoryProvider.get(), restoreOwnedSubscriptionsProvider.get(), getOnBoardingStateProvider.get(), getPaywallProvider.get(), getPaymentLockProvider.get(), removePaymentLockProvider.get(), getTermsPolicyStateProvider.get(), errorMapperProvider.get());
  }

  // Static equivalent of the constructor, taking Dagger providers in identical argument order.
  public static StartupViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ObserveAccount> observeAccountProvider,
      Provider<IsPremiumApp> isPremiumAppProvider,
      Provider<IsCompanionApp> isCompanionAppProvider,
      Provider<LoginDataVault> loginDataVaultProvider,
      Provider<LocalDataStorage> localDataStorageProvider,
      Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<OverrideThemeColors> overrideThemeColorsProvider,
      Provider<UpgradeStrategy.Factory> upgradeStrategyFactoryProvider,
      Provider<RestoreOwnedSubscriptions> restoreOwnedSubscriptionsProvider,
      Provider<GetOnBoardingState> getOnBoardingStateProvider,
      Provider<GetPaywall> getPaywallProvider, Provider<GetPaymentLock> getPaymentLockProvider,
      Provider<RemovePaymentLock> removePaymentLockProvider,
      Provider<GetTermsPolicyState> getTermsPolicyStateProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    return new StartupViewModel_Factory(applicationProvider, observeAccountProvider, isPremiumAppProvider, isCompanionAppProvider, loginDataVaultProvider, localDataStorageProvider, pushNotificationDeepLinkProvider, deepLinkArgumentsFactoryProvider, getConfigurationProvider, overrideThemeColorsProvider, upgradeStrategyFactoryProvider, restoreOwnedSubscriptionsProvider, getOnBoardingStateProvider, getPaywallProvider, getPaymentLockProvider, removePaymentLockProvider, getTermsPolicyStateProvider, errorMapperProvider);
  }

  // Overload for javax.inject providers. Each of the eighteen is wrapped by
  // Providers.asDaggerProvider before reaching the constructor, so the fields always hold Dagger
  // providers, whichever overload built the factory.
  public static StartupViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<ObserveAccount> observeAccountProvider,
      javax.inject.Provider<IsPremiumApp> isPremiumAppProvider,
      javax.inject.Provider<IsCompanionApp> isCompanionAppProvider,
      javax.inject.Provider<LoginDataVault> loginDataVaultProvider,
      javax.inject.Provider<LocalDataStorage> localDataStorageProvider,
      javax.inject.Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider,
      javax.inject.Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider,
      javax.inject.Provider<GetConfiguration> getConfigurationProvider,
      javax.inject.Provider<OverrideThemeColors> overrideThemeColorsProvider,
      javax.inject.Provider<UpgradeStrategy.Factory> upgradeStrategyFactoryProvider,
      javax.inject.Provider<RestoreOwnedSubscriptions> restoreOwnedSubscriptionsProvider,
      javax.inject.Provider<GetOnBoardingState> getOnBoardingStateProvider,
      javax.inject.Provider<GetPaywall> getPaywallProvider,
      javax.inject.Provider<GetPaymentLock> getPaymentLockProvider,
      javax.inject.Provider<RemovePaymentLock> removePaymentLockProvider,
      javax.inject.Provider<GetTermsPolicyState> getTermsPolicyStateProvider,
      javax.inject.Provider<ErrorMapper> errorMapperProvider) {
    return new StartupViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(observeAccountProvider), Providers.asDaggerProvider(isPremiumAppProvider), Providers.asDaggerProvider(isCompanionAppProvider), Providers.asDaggerProvider(loginDataVaultProvider), Providers.asDaggerProvider(localDataStorageProvider), Providers.asDaggerProvider(pushNotificationDeepLinkProvider), Providers.asDaggerProvider(deepLinkArgumentsFactoryProvider), Providers.asDaggerProvider(getConfigurationProvider), Providers.asDaggerProvider(overrideThemeColorsProvider), Providers.asDaggerProvider(upgradeStrategyFactoryProvider), Providers.asDaggerProvider(restoreOwnedSubscriptionsProvider), Providers.asDaggerProvider(getOnBoardingStateProvider), Providers.asDaggerProvider(getPaywallProvider), Providers.asDaggerProvider(getPaymentLockProvider), Providers.asDaggerProvider(removePaymentLockProvider), Providers.asDaggerProvider(getTermsPolicyStateProvider), Providers.asDaggerProvider(errorMapperProvider));
  }

  // Builds a view model from already-resolved values, bypassing the providers. The argument order
  // must match the StartupViewModel constructor, to which the values are forwarded unchanged.
  public static StartupViewModel newInstance(Application application,
      ObserveAccount observeAccount, IsPremiumApp isPremiumApp, IsCompanionApp isCompanionApp,
      LoginDataVault loginDataVault, LocalDataStorage localDataStorage,
      PushNotificationDeepLink pushNotificationDeepLink,
      DeepLinkArgumentsFactory deepLinkArgumentsFactory, GetConfiguration getConfiguration,
      OverrideThemeColors overrideThemeColors, UpgradeStrategy.Factory upgradeStrategyFactory,
      RestoreOwnedSubscriptions restoreOwnedSubscriptions, GetOnBoardingState getOnBoardingState,
      GetPaywall getPaywall, GetPaymentLock getPaymentLock, RemovePaymentLock removePaymentLock,
      GetTermsPolicyState getTermsPolicyState, ErrorMapper errorMapper) {
    return new StartupViewModel(application, observeAccount, isPremiumApp, isCompanionApp, loginDataVault, localDataStorage, pushNotificationDeepLink, deepLinkArgumentsFactory, getConfiguration, overrideThemeColors, upgradeStrategyFactory, restoreOwnedSubscriptions, getOnBoardingState, getPaywall, getPaymentLock, removePaymentLock, getTermsPolicyState, errorMapper);
  }
}
