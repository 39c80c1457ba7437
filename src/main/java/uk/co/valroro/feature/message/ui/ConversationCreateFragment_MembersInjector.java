/*
 * Fills the navigationHandler field of a ConversationCreateFragment. The provider is fixed at
 * construction. injectMembers forwards to injectFragment, which calls get once and hands the
 * result to the static injectNavigationHandler, where the field is assigned directly, so that
 * field cannot be private.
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
public final class ConversationCreateFragment_MembersInjector implements MembersInjector<ConversationCreateFragment> {
  private final Provider<INavigationHandler> navigationHandlerProvider;

  public ConversationCreateFragment_MembersInjector(
      Provider<INavigationHandler> navigationHandlerProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  public static MembersInjector<ConversationCreateFragment> create(
      Provider<INavigationHandler> navigationHandlerProvider) {
    return new ConversationCreateFragment_MembersInjector(navigationHandlerProvider);
  }

  public static MembersInjector<ConversationCreateFragment> createFromJavax(
      javax.inject.Provider<INavigationHandler> navigationHandlerProvider) {
    // Converts the javax.inject provider so it reaches the same constructor that create uses.
    return new ConversationCreateFragment_MembersInjector(Providers.asDaggerProvider(navigationHandlerProvider));
  }

  @Override
  public void injectMembers(ConversationCreateFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(ConversationCreateFragment instance) {
    // Every injection asks the provider again; whether the same handler comes back depends on the
    // scope of its binding.
    injectNavigationHandler(instance, navigationHandlerProvider.get());
  }

  /**
   * The annotation names the target field by its full path.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.message.ui.ConversationCreateFragment.navigationHandler")
  public static void injectNavigationHandler(ConversationCreateFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}
