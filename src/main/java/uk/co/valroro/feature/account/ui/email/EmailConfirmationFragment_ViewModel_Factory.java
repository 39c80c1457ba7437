/*
 * Builds EmailConfirmationFragment.ViewModel instances for Dagger from an AccountRepository
 * provider and a SendEmailConfirmation provider. create and createFromJavaxProviders wrap the
 * providers; get resolves both and passes them to newInstance, which is the only place here that
 * calls the constructor.
 */
package uk.co.valroro.feature.account.ui.email;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.data.email.SendEmailConfirmation;
import uk.co.valroro.feature.account.domain.AccountRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EmailConfirmationFragment_ViewModel_Factory implements Factory<EmailConfirmationFragment.ViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<SendEmailConfirmation> sendEmailConfirmationProvider;

  public EmailConfirmationFragment_ViewModel_Factory(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SendEmailConfirmation> sendEmailConfirmationProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.sendEmailConfirmationProvider = sendEmailConfirmationProvider;
  }

  /**
   * Resolves both providers on each call and builds a new ViewModel every time; nothing is cached
   * in this factory.
   */
  @Override
  public EmailConfirmationFragment.ViewModel get() {
    return newInstance(accountRepositoryProvider.get(), sendEmailConfirmationProvider.get());
  }

  public static EmailConfirmationFragment_ViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SendEmailConfirmation> sendEmailConfirmationProvider) {
    return new EmailConfirmationFragment_ViewModel_Factory(accountRepositoryProvider, sendEmailConfirmationProvider);
  }

  /**
   * Converts javax.inject providers with Providers.asDaggerProvider before building the same
   * factory that create would return.
   */
  public static EmailConfirmationFragment_ViewModel_Factory createFromJavaxProviders(
      javax.inject.Provider<AccountRepository> accountRepositoryProvider,
      javax.inject.Provider<SendEmailConfirmation> sendEmailConfirmationProvider) {
    return new EmailConfirmationFragment_ViewModel_Factory(Providers.asDaggerProvider(accountRepositoryProvider), Providers.asDaggerProvider(sendEmailConfirmationProvider));
  }

  /**
   * Static so generated component code can construct the ViewModel from already-resolved
   * dependencies without a factory instance; arguments reach the constructor in repository, then
   * sender order.
   */
  public static EmailConfirmationFragment.ViewModel newInstance(AccountRepository accountRepository,
      SendEmailConfirmation sendEmailConfirmation) {
    return new EmailConfirmationFragment.ViewModel(accountRepository, sendEmailConfirmation);
  }
}
