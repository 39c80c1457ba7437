/*
 * Sets the navigationHandler field of a ChatFragment from a provider held since construction.
 * injectMembers goes through injectFragment to the static injectNavigationHandler, which writes
 * the field directly, so that field cannot be private. Each injection makes a fresh get on the
 * provider.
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
public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<INavigationHandler> navigationHandlerProvider;

  public ChatFragment_MembersInjector(Provider<INavigationHandler> navigationHandlerProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<INavigationHandler> navigationHandlerProvider) {
    return new ChatFragment_MembersInjector(navigationHandlerProvider);
  }

  public static MembersInjector<ChatFragment> createFromJavax(
      javax.inject.Provider<INavigationHandler> navigationHandlerProvider) {
    // Adapts a javax.inject provider so that either provider kind reaches the same constructor.
    return new ChatFragment_MembersInjector(Providers.asDaggerProvider(navigationHandlerProvider));
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(ChatFragment instance) {
    injectNavigationHandler(instance, navigationHandlerProvider.get());
  }

  /**
   * Static and provider-free, it only assigns the handler it is given; passing null leaves the
   * field null.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.message.ui.ChatFragment.navigationHandler")
  public static void injectNavigationHandler(ChatFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}
