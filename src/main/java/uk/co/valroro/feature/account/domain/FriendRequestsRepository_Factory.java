/*
 * Dagger factory for FriendRequestsRepository, which also receives a SendRequestError.Factory
 * along with a mapper and Retrofit. get() resolves the FriendMapper and SendRequestError.Factory
 * providers and passes the Retrofit provider through unresolved. It hands all three to
 * newInstance, which calls the constructor with them in the same order.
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
public final class FriendRequestsRepository_Factory implements Factory<FriendRequestsRepository> {
  private final Provider<Retrofit> retrofit;

  private final Provider<FriendMapper> friendMapper;

  /**
   * SendRequestError_Factory_Factory builds a fresh SendRequestError.Factory on every get(). If
   * that factory backs this provider, each repository created here receives its own instance.
   */
  private final Provider<SendRequestError.Factory> sendRequestErrorFactory;

  public FriendRequestsRepository_Factory(Provider<Retrofit> retrofit,
      Provider<FriendMapper> friendMapper,
      Provider<SendRequestError.Factory> sendRequestErrorFactory) {
    this.retrofit = retrofit;
    this.friendMapper = friendMapper;
    this.sendRequestErrorFactory = sendRequestErrorFactory;
  }

  @Override
  public FriendRequestsRepository get() {
    // The argument order must stay aligned with newInstance and the constructor: the Retrofit
    // provider, then the mapper, then the error factory.
    return newInstance(retrofit, friendMapper.get(), sendRequestErrorFactory.get());
  }

  public static FriendRequestsRepository_Factory create(Provider<Retrofit> retrofit,
      Provider<FriendMapper> friendMapper,
      Provider<SendRequestError.Factory> sendRequestErrorFactory) {
    return new FriendRequestsRepository_Factory(retrofit, friendMapper, sendRequestErrorFactory);
  }

  public static FriendRequestsRepository_Factory createFromJavaxProviders(
      final javax.inject.Provider<Retrofit> retrofitProvider,
      final javax.inject.Provider<FriendMapper> friendMapperProvider,
      final javax.inject.Provider<SendRequestError.Factory> sendRequestErrorFactoryProvider) {
    // Each of the three javax providers is wrapped with Providers.asDaggerProvider; the order
    // matches the constructor.
    return new FriendRequestsRepository_Factory(Providers.asDaggerProvider(retrofitProvider), Providers.asDaggerProvider(friendMapperProvider), Providers.asDaggerProvider(sendRequestErrorFactoryProvider));
  }

  public static FriendRequestsRepository newInstance(javax.inject.Provider<Retrofit> retrofit,
      FriendMapper friendMapper, SendRequestError.Factory sendRequestErrorFactory) {
    return new FriendRequestsRepository(retrofit, friendMapper, sendRequestErrorFactory);
  }
}
