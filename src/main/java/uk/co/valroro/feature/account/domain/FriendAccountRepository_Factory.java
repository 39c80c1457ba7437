/*
 * Dagger factory for FriendAccountRepository, built from a Retrofit provider and a FriendMapper
 * provider. get() resolves only the FriendMapper. The Retrofit provider is handed to the
 * repository unresolved, matching the javax.inject.Provider parameter of newInstance.
 */
package uk.co.valroro.feature.account.domain;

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
public final class FriendAccountRepository_Factory implements Factory<FriendAccountRepository> {
  /**
   * Never resolved in this class; it is forwarded to the repository as a provider.
   */
  private final Provider<Retrofit> retrofit;

  private final Provider<FriendMapper> friendMapper;

  public FriendAccountRepository_Factory(Provider<Retrofit> retrofit,
      Provider<FriendMapper> friendMapper) {
    this.retrofit = retrofit;
    this.friendMapper = friendMapper;
  }

  @Override
  public FriendAccountRepository get() {
    // Constructs a new repository on every call, fetching the FriendMapper again each time.
    return newInstance(retrofit, friendMapper.get());
  }

  public static FriendAccountRepository_Factory create(Provider<Retrofit> retrofit,
      Provider<FriendMapper> friendMapper) {
    return new FriendAccountRepository_Factory(retrofit, friendMapper);
  }

  public static FriendAccountRepository_Factory createFromJavaxProviders(
      final javax.inject.Provider<Retrofit> retrofitProvider,
      final javax.inject.Provider<FriendMapper> friendMapperProvider) {
    // Both javax providers are wrapped with Providers.asDaggerProvider before the constructor
    // stores them.
    return new FriendAccountRepository_Factory(Providers.asDaggerProvider(retrofitProvider), Providers.asDaggerProvider(friendMapperProvider));
  }

  /**
   * Direct construction path for callers that already hold a FriendMapper; Retrofit is still
   * passed as a provider.
   */
  public static FriendAccountRepository newInstance(javax.inject.Provider<Retrofit> retrofit,
      FriendMapper friendMapper) {
    return new FriendAccountRepository(retrofit, friendMapper);
  }
}
