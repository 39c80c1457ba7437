/*
 * Fills four fields on PaywallFragment from Dagger providers. injectMembers draws one value from
 * each provider and hands it to a static setter that writes the field directly, so those fields
 * must not be private. The static setters can also be called alone to set a single field without a
 * provider. Each @InjectedFieldSignature names the exact field its setter writes.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.configuration.domain.IsCompanionApp;
import uk.co.valroro.feature.paywall.domain.LogOut;

@QualifierMetadata
@DaggerGenerated
public final class PaywallFragment_MembersInjector implements MembersInjector<PaywallFragment> {
  /**
   * Each provider is asked once per injectMembers call; whether that yields a shared or a new
   * object depends on the provider's binding, not on this class.
   */
  private final Provider<LogOut> logOutProvider;

  private final Provider<DeleteAccountFragmentProvider> deleteAccountFragmentProviderProvider;

  private final Provider<PaywallErrorMapper> paywallErrorMapperProvider;

  private final Provider<IsCompanionApp> isCompanionAppProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public PaywallFragment_MembersInjector(Provider<LogOut> logOutProvider,
      Provider<DeleteAccountFragmentProvider> deleteAccountFragmentProviderProvider,
      Provider<PaywallErrorMapper> paywallErrorMapperProvider,
      Provider<IsCompanionApp> isCompanionAppProvider) {
    this.logOutProvider = logOutProvider;
    this.deleteAccountFragmentProviderProvider = deleteAccountFragmentProviderProvider;
    this.paywallErrorMapperProvider = paywallErrorMapperProvider;
    this.isCompanionAppProvider = isCompanionAppProvider;
  }

  public static MembersInjector<PaywallFragment> create(Provider<LogOut> logOutProvider,
      Provider<DeleteAccountFragmentProvider> deleteAccountFragmentProviderProvider,
      Provider<PaywallErrorMapper> paywallErrorMapperProvider,
      Provider<IsCompanionApp> isCompanionAppProvider) {
    return new PaywallFragment_MembersInjector(logOutProvider, deleteAccountFragmentProviderProvider, paywallErrorMapperProvider, isCompanionAppProvider);
  }

  /**
   * Same as create, except each javax.inject provider is first adapted with
   * Providers.asDaggerProvider.
   */
  public static MembersInjector<PaywallFragment> createFromJavax(
      javax.inject.Provider<LogOut> logOutProvider,
      javax.inject.Provider<DeleteAccountFragmentProvider> deleteAccountFragmentProviderProvider,
      javax.inject.Provider<PaywallErrorMapper> paywallErrorMapperProvider,
      javax.inject.Provider<IsCompanionApp> isCompanionAppProvider) {
    return new PaywallFragment_MembersInjector(Providers.asDaggerProvider(logOutProvider), Providers.asDaggerProvider(deleteAccountFragmentProviderProvider), Providers.asDaggerProvider(paywallErrorMapperProvider), Providers.asDaggerProvider(isCompanionAppProvider));
  }

  @Override
  public void injectMembers(PaywallFragment instance) {
    // Values are fetched and assigned one by one in this order, so if a later provider throws, the
    // fields set before it keep their new values and the rest stay as they were.
    injectLogOut(instance, logOutProvider.get());
    injectDeleteAccountFragmentProvider(instance, deleteAccountFragmentProviderProvider.get());
    injectPaywallErrorMapper(instance, paywallErrorMapperProvider.get());
    injectIsCompanionApp(instance, isCompanionAppProvider.get());
  }

  /**
   * The annotation records the full field name this setter writes.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.paywall.ui.PaywallFragment.deleteAccountFragmentProvider")
  public static void injectDeleteAccountFragmentProvider(PaywallFragment instance,
      DeleteAccountFragmentProvider deleteAccountFragmentProvider) {
    instance.deleteAccountFragmentProvider = deleteAccountFragmentProvider;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.paywall.ui.PaywallFragment.isCompanionApp")
  public static void injectIsCompanionApp(PaywallFragment instance, IsCompanionApp isCompanionApp) {
    instance.isCompanionApp = isCompanionApp;
  }

  /**
   * The method is named for LogOut, but the field it writes is logOutAction, as the annotation
   * states.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.paywall.ui.PaywallFragment.logOutAction")
  public static void injectLogOut(PaywallFragment instance, LogOut logOutAction) {
    instance.logOutAction = logOutAction;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.paywall.ui.PaywallFragment.paywallErrorMapper")
  public static void injectPaywallErrorMapper(PaywallFragment instance,
      PaywallErrorMapper paywallErrorMapper) {
    instance.paywallErrorMapper = paywallErrorMapper;
  }
}
