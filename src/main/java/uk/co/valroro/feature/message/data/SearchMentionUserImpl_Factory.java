/*
 * Supplies SearchMentionUserImpl instances for Dagger from a Retrofit provider and a FriendMapper.
 * get() resolves only the FriendMapper and forwards the Retrofit provider itself, unresolved,
 * through newInstance to the constructor, so no Retrofit instance is obtained when the object is
 * built. The static create and createFromJavaxProviders methods differ only in whether the
 * providers arrive as Dagger or javax.inject types.
 */
package uk.co.valroro.feature.message.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.data.FriendMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchMentionUserImpl_Factory implements Factory<SearchMentionUserImpl> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<FriendMapper> friendMapperProvider;

  public SearchMentionUserImpl_Factory(Provider<Retrofit> retrofitProvider,
      Provider<FriendMapper> friendMapperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.friendMapperProvider = friendMapperProvider;
  }

  @Override
  public SearchMentionUserImpl get() {
    // Argument order is provider first, mapper second, matching newInstance; the Dagger provider
    // is accepted as the declared javax.inject.Provider.
    return newInstance(retrofitProvider, friendMapperProvider.get());
  }

  public static SearchMentionUserImpl_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<FriendMapper> friendMapperProvider) {
    return new SearchMentionUserImpl_Factory(retrofitProvider, friendMapperProvider);
  }

  public static SearchMentionUserImpl_Factory createFromJavaxProviders(
      javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<FriendMapper> friendMapperProvider) {
    return new SearchMentionUserImpl_Factory(Providers.asDaggerProvider(retrofitProvider), Providers.asDaggerProvider(friendMapperProvider));
  }

  public static SearchMentionUserImpl newInstance(
      javax.inject.Provider<Retrofit> retrofitProvider, FriendMapper friendMapper) {
    return new SearchMentionUserImpl(retrofitProvider, friendMapper);
  }
}
