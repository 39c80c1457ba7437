/*
 * Fills two fields of a ConversationsFragment, accountRepository and navigationHandler, from
 * providers fixed at construction. injectMembers forwards to injectFragment, which asks both
 * providers and passes each result to its own static setter. Each setter assigns its field
 * directly, so neither field can be private.
 */
package uk.co.valroro.feature.message.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.deeplink.INavigationHandler;

@QualifierMetadata
@DaggerGenerated
public final class ConversationsFragment_MembersInjector implements MembersInjector<ConversationsFragment> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  public ConversationsFragment_MembersInjector(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<INavigationHandler> navigationHandlerProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  public static MembersInjector<ConversationsFragment> create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<INavigationHandler> navigationHandlerProvider) {
    return new ConversationsFragment_MembersInjector(accountRepositoryProvider, navigationHandlerProvider);
  }

  public static MembersInjector<ConversationsFragment> createFromJavax(
      javax.inject.Provider<AccountRepository> accountRepositoryProvider,
      javax.inject.Provider<INavigationHandler> navigationHandlerProvider) {
    // Both javax.inject providers are wrapped, keeping the argument order of create: repository
    // first, then handler.
    return new ConversationsFragment_MembersInjector(Providers.asDaggerProvider(accountRepositoryProvider), Providers.asDaggerProvider(navigationHandlerProvider));
  }

  @Override
  public void injectMembers(ConversationsFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(ConversationsFragment instance) {
    // The repository is fetched and set before the handler; if its provider throws, the handler
    // field stays unset.
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
  }

  /**
   * The static setters take ready values, so each field can be filled alone without touching the
   * other provider.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.message.ui.ConversationsFragment.accountRepository")
  public static void injectAccountRepository(ConversationsFragment instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  /**
   * Assigns only the navigation field and leaves accountRepository as it is.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.message.ui.ConversationsFragment.navigationHandler")
  public static void injectNavigationHandler(ConversationsFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}
