/*
 * Supplies ConversationMessageMapper instances to Dagger's object graph from a FriendMapper
 * provider. The factory holds only that provider; each get() call asks it for a FriendMapper and
 * passes it to newInstance, the single place the mapper's constructor is called.
 */
package uk.co.valroro.feature.message.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.data.FriendMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConversationMessageMapper_Factory implements Factory<ConversationMessageMapper> {
  private final Provider<FriendMapper> friendMapperProvider;

  public ConversationMessageMapper_Factory(Provider<FriendMapper> friendMapperProvider) {
    this.friendMapperProvider = friendMapperProvider;
  }

  @Override
  public ConversationMessageMapper get() {
    // A fresh mapper is built on every call; whether the FriendMapper inside it is shared depends
    // on how the provider is bound.
    return newInstance(friendMapperProvider.get());
  }

  public static ConversationMessageMapper_Factory create(Provider<FriendMapper> friendMapperProvider) {
    return new ConversationMessageMapper_Factory(friendMapperProvider);
  }

  public static ConversationMessageMapper_Factory createFromJavaxProviders(javax.inject.Provider<FriendMapper> friendMapperProvider) {
    return new ConversationMessageMapper_Factory(Providers.asDaggerProvider(friendMapperProvider));
  }

  public static ConversationMessageMapper newInstance(FriendMapper friendMapper) {
    return new ConversationMessageMapper(friendMapper);
  }
}
