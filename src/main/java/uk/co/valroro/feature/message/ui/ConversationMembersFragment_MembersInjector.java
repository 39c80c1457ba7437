/*
 * Writes an INavigationHandler into ConversationMembersFragment.navigationHandler. The provider is
 * captured when the injector is built. A call to injectMembers passes through injectFragment,
 * which takes one value from the provider and gives it to the static setter, and that setter
 * assigns the field with no checks.
 */
package uk.co.valroro.feature.message.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.INavigationHandler;

@QualifierMetadata
@DaggerGenerated
public final class ConversationMembersFragment_MembersInjector implements MembersInjector<ConversationMembersFragment> {
  private final Provider<INavigationHandler> navigationHandlerProvider;

  public ConversationMembersFragment_MembersInjector(
      Provider<INavigationHandler> navigationHandlerProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  public static MembersInjector<ConversationMembersFragment> create(
      Provider<INavigationHandler> navigationHandlerProvider) {
    return new ConversationMembersFragment_MembersInjector(navigationHandlerProvider);
  }

  public static MembersInjector<ConversationMembersFragment> createFromJavax(
      javax.inject.Provider<INavigationHandler> navigationHandlerProvider) {
    // The javax.inject provider is wrapped so that both factory methods share one constructor.
    return new ConversationMembersFragment_MembersInjector(Providers.asDaggerProvider(navigationHandlerProvider));
  }

  @Override
  public void injectMembers(ConversationMembersFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(ConversationMembersFragment instance) {
    // A new get happens on each injection; reuse of one handler across fragments depends only on
    // how the binding is scoped.
    injectNavigationHandler(instance, navigationHandlerProvider.get());
  }

  /**
   * Usable without a provider: it stores whatever handler is passed, null included.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.message.ui.ConversationMembersFragment.navigationHandler")
  public static void injectNavigationHandler(ConversationMembersFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}
