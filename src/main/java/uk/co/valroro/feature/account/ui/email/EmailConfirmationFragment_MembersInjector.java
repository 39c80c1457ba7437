/*
 * Sets the repository and checkConfirmedEmail fields of an EmailConfirmationFragment from two held
 * providers. Dagger calls injectMembers, which runs injectFragment; the static inject methods let
 * generated component code assign a single field without building this injector.
 */
package uk.co.valroro.feature.account.ui.email;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.account.data.email.CheckConfirmedEmail;
import uk.co.valroro.feature.account.domain.AccountRepository;

@QualifierMetadata
@DaggerGenerated
public final class EmailConfirmationFragment_MembersInjector implements MembersInjector<EmailConfirmationFragment> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<CheckConfirmedEmail> checkConfirmedEmailProvider;

  public EmailConfirmationFragment_MembersInjector(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CheckConfirmedEmail> checkConfirmedEmailProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.checkConfirmedEmailProvider = checkConfirmedEmailProvider;
  }

  public static MembersInjector<EmailConfirmationFragment> create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CheckConfirmedEmail> checkConfirmedEmailProvider) {
    return new EmailConfirmationFragment_MembersInjector(accountRepositoryProvider, checkConfirmedEmailProvider);
  }

  /**
   * Adapts javax.inject providers with Providers.asDaggerProvider, so callers holding the older
   * provider type get the same injector that create builds.
   */
  public static MembersInjector<EmailConfirmationFragment> createFromJavaxProviders(
      javax.inject.Provider<AccountRepository> accountRepositoryProvider,
      javax.inject.Provider<CheckConfirmedEmail> checkConfirmedEmailProvider) {
    return new EmailConfirmationFragment_MembersInjector(Providers.asDaggerProvider(accountRepositoryProvider), Providers.asDaggerProvider(checkConfirmedEmailProvider));
  }

  @Override
  public void injectMembers(EmailConfirmationFragment instance) {
    injectFragment(instance);
  }

  /**
   * Calls get on each provider on every injection, repository first and then checkConfirmedEmail;
   * neither field is read here, so the order only matters if a provider's get has side effects.
   */
  public void injectFragment(EmailConfirmationFragment instance) {
    injectRepository(instance, accountRepositoryProvider.get());
    injectCheckConfirmedEmail(instance, checkConfirmedEmailProvider.get());
  }

  /**
   * Writes the field directly, so repository must stay non-private in EmailConfirmationFragment;
   * the annotation records which field this method fills.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment.repository")
  public static void injectRepository(EmailConfirmationFragment instance,
      AccountRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment.checkConfirmedEmail")
  public static void injectCheckConfirmedEmail(EmailConfirmationFragment instance,
      CheckConfirmedEmail checkConfirmedEmail) {
    instance.checkConfirmedEmail = checkConfirmedEmail;
  }
}
