/*
 * Builds ForgotPasswordViewModel instances from three providers. The constructor or create stores
 * them, and each get call pulls a fresh value from every provider and passes them, in order, to
 * newInstance, which calls the view model constructor. No instance is cached here, so whether two
 * view models share dependencies depends only on what the providers return.
 * createFromJavaxProviders adapts javax.inject providers first and then uses the same constructor.
 */
package uk.co.valroro.feature.account.ui.forgotpassword;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.lib.error.ErrorMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  /**
   * Supplies the SavedStateHandle despite its name; that value becomes the view model's first
   * constructor argument.
   */
  private final Provider<SavedStateHandle> contextProvider;

  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  public ForgotPasswordViewModel_Factory(Provider<SavedStateHandle> contextProvider,
      Provider<AccountRepository> repositoryProvider, Provider<ErrorMapper> errorMapperProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), errorMapperProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<SavedStateHandle> contextProvider, Provider<AccountRepository> repositoryProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    return new ForgotPasswordViewModel_Factory(contextProvider, repositoryProvider, errorMapperProvider);
  }

  public static ForgotPasswordViewModel_Factory createFromJavaxProviders(
      javax.inject.Provider<SavedStateHandle> contextProvider,
      javax.inject.Provider<AccountRepository> repositoryProvider,
      javax.inject.Provider<ErrorMapper> errorMapperProvider) {
    // Each javax provider goes through Providers.a before being stored, because the fields are
    // typed as dagger.internal.Provider and not as javax.inject.Provider.
    return new ForgotPasswordViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(repositoryProvider), Providers.asDaggerProvider(errorMapperProvider));
  }

  /**
   * Static, so code that already holds the three dependencies can build the view model without
   * providers; the argument order must match the ForgotPasswordViewModel constructor.
   */
  public static ForgotPasswordViewModel newInstance(SavedStateHandle context,
      AccountRepository repository, ErrorMapper errorMapper) {
    return new ForgotPasswordViewModel(context, repository, errorMapper);
  }
}
