/*
 * Builds ChangePasswordViewModel instances from three providers: configuration, error mapper and
 * account repository. get() resolves each provider at call time and passes the values to
 * newInstance, the one place that calls the constructor. create and createFromJavaxProviders are
 * the two wiring entry points; the latter first adapts javax providers. Nothing is cached here, so
 * each get() returns a new view model.
 */
package uk.co.valroro.feature.account.ui.changepassword;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.lib.error.ErrorMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<AccountRepository> repositoryProvider;

  public ChangePasswordViewModel_Factory(Provider<GetConfiguration> configurationProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<AccountRepository> repositoryProvider) {
    this.configurationProvider = configurationProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // Every get() asks all three providers again. If the constructor's parameter order changes,
    // this call and newInstance must change together.
    return newInstance(configurationProvider.get(), errorMapperProvider.get(), repositoryProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<GetConfiguration> configurationProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<AccountRepository> repositoryProvider) {
    return new ChangePasswordViewModel_Factory(configurationProvider, errorMapperProvider, repositoryProvider);
  }

  public static ChangePasswordViewModel_Factory createFromJavaxProviders(
      javax.inject.Provider<GetConfiguration> configurationProvider,
      javax.inject.Provider<ErrorMapper> errorMapperProvider,
      javax.inject.Provider<AccountRepository> repositoryProvider) {
    return new ChangePasswordViewModel_Factory(Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(errorMapperProvider), Providers.asDaggerProvider(repositoryProvider));
  }

  // Static so wiring code can build the view model from values it already holds, without going
  // through the providers.
  public static ChangePasswordViewModel newInstance(GetConfiguration configuration,
      ErrorMapper errorMapper, AccountRepository repository) {
    return new ChangePasswordViewModel(configuration, errorMapper, repository);
  }
}
