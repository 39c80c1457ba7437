/*
 * Builds DeepLinkBanner.ViewModel instances for Dagger. It holds one provider per constructor
 * argument and resolves all four each time get() is called, so every call yields a new ViewModel.
 * The static create and createWithJavaxProviders methods both end in the same constructor; the
 * second first adapts javax.inject providers with Providers.asDaggerProvider. newInstance is the
 * only place that calls the ViewModel constructor, so a change to that constructor's parameters
 * must be mirrored in the fields, the constructor, get() and both static methods.
 */
package uk.co.valroro.feature.account.ui.gcm;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.SettingsRepository;
import uk.co.valroro.feature.deeplink.PushNotificationsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeepLinkBanner_ViewModel_Factory implements Factory<DeepLinkBanner.ViewModel> {
  /**
   * Providers are stored unresolved and nothing is fetched until get(), so a missing or failing
   * binding shows up only when a ViewModel is requested.
   */
  private final Provider<Application> application;

  private final Provider<SettingsRepository> settingsRepository;

  private final Provider<GcmManager> gcmManager;

  private final Provider<PushNotificationsRepository> pushNotificationsRepository;

  public DeepLinkBanner_ViewModel_Factory(Provider<Application> application,
      Provider<SettingsRepository> settingsRepository, Provider<GcmManager> gcmManager,
      Provider<PushNotificationsRepository> pushNotificationsRepository) {
    this.application = application;
    this.settingsRepository = settingsRepository;
    this.gcmManager = gcmManager;
    this.pushNotificationsRepository = pushNotificationsRepository;
  }

  @Override
  public DeepLinkBanner.ViewModel get() {
    // Arguments are resolved in constructor order: application, settings repository, GCM manager,
    // then push notifications repository. A provider that throws stops construction before the
    // ViewModel exists.
    return newInstance(application.get(), settingsRepository.get(), gcmManager.get(), pushNotificationsRepository.get());
  }

  public static DeepLinkBanner_ViewModel_Factory create(Provider<Application> application,
      Provider<SettingsRepository> settingsRepository, Provider<GcmManager> gcmManager,
      Provider<PushNotificationsRepository> pushNotificationsRepository) {
    return new DeepLinkBanner_ViewModel_Factory(application, settingsRepository, gcmManager, pushNotificationsRepository);
  }

  public static DeepLinkBanner_ViewModel_Factory createWithJavaxProviders(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<SettingsRepository> settingsRepository,
      javax.inject.Provider<GcmManager> gcmManager,
      javax.inject.Provider<PushNotificationsRepository> pushNotificationsRepository) {
    return new DeepLinkBanner_ViewModel_Factory(Providers.asDaggerProvider(application), Providers.asDaggerProvider(settingsRepository), Providers.asDaggerProvider(gcmManager), Providers.asDaggerProvider(pushNotificationsRepository));
  }

  public static DeepLinkBanner.ViewModel newInstance(Application application,
      SettingsRepository settingsRepository, GcmManager gcmManager,
      PushNotificationsRepository pushNotificationsRepository) {
    return new DeepLinkBanner.ViewModel(application, settingsRepository, gcmManager, pushNotificationsRepository);
  }
}
