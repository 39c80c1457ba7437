/*
 * Builds WelcomeScreenViewModel instances for the dependency graph from two providers, one for the
 * Application and one for GetBundledConfiguration. Each get() resolves both providers at that
 * moment and hands the results to newInstance, which calls the view model's constructor directly.
 */
package uk.co.valroro.feature.account.ui.welcome;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WelcomeScreenViewModel_Factory implements Factory<WelcomeScreenViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<GetBundledConfiguration> configurationProvider;

  public WelcomeScreenViewModel_Factory(Provider<Application> applicationProvider,
      Provider<GetBundledConfiguration> configurationProvider) {
    this.applicationProvider = applicationProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public WelcomeScreenViewModel get() {
    // Providers are read on every call, not in the constructor, so each get() returns a new view
    // model built from whatever the providers yield at that moment; the argument order must match
    // the constructor, Application first.
    return newInstance(applicationProvider.get(), configurationProvider.get());
  }

  public static WelcomeScreenViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<GetBundledConfiguration> configurationProvider) {
    return new WelcomeScreenViewModel_Factory(applicationProvider, configurationProvider);
  }

  public static WelcomeScreenViewModel_Factory createFromJavaxProviders(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<GetBundledConfiguration> configurationProvider) {
    // Each javax provider is wrapped with Providers.asDaggerProvider, so both provider styles
    // reach the same constructor and the same get() path.
    return new WelcomeScreenViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(configurationProvider));
  }

  public static WelcomeScreenViewModel newInstance(Application application,
      GetBundledConfiguration configuration) {
    return new WelcomeScreenViewModel(application, configuration);
  }
}
