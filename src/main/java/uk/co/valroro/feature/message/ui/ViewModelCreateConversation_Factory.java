/*
 * Builds ViewModelCreateConversation instances for Dagger. The factory holds only a provider of
 * ConversationsRepository and asks it for a repository each time get() runs, so every call yields
 * a new view model. Both create overloads end in the same constructor; the javax.inject one first
 * wraps its argument with Providers.asDaggerProvider.
 */
package uk.co.valroro.feature.message.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.message.data.ConversationsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelCreateConversation_Factory implements Factory<ViewModelCreateConversation> {
  private final Provider<ConversationsRepository> conversationsRepositoryProvider;

  public ViewModelCreateConversation_Factory(
      Provider<ConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  public static ViewModelCreateConversation_Factory create(
      javax.inject.Provider<ConversationsRepository> conversationsRepositoryProvider) {
    return new ViewModelCreateConversation_Factory(Providers.asDaggerProvider(conversationsRepositoryProvider));
  }

  public static ViewModelCreateConversation_Factory create(
      Provider<ConversationsRepository> conversationsRepositoryProvider) {
    return new ViewModelCreateConversation_Factory(conversationsRepositoryProvider);
  }

  /**
   * Skips the provider entirely, so a caller can pass any repository directly; get() also routes
   * through here, keeping construction in one place.
   */
  public static ViewModelCreateConversation newInstance(
      ConversationsRepository conversationsRepository) {
    return new ViewModelCreateConversation(conversationsRepository);
  }

  @Override
  public ViewModelCreateConversation get() {
    return newInstance(conversationsRepositoryProvider.get());
  }
}
