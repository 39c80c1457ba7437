/*
 * Dagger factory that builds a CommentsRepository from five injected dependencies. The container
 * calls create or createFromJavax once to wire the providers, then calls get whenever a repository
 * is needed. get resolves four of the providers and forwards everything to newInstance, which
 * calls the constructor. The Retrofit provider is passed through unresolved, so the repository
 * receives the provider itself and Retrofit is not obtained here. Nothing is cached, so each get
 * call builds a new repository.
 */
package uk.co.valroro.feature.comment.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.domain.FriendRequestsRepository;
import uk.co.valroro.feature.comment.data.CommentsConverter;
import uk.co.valroro.feature.comment.data.SetCommentMetadata;
import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommentsRepository_Factory implements Factory<CommentsRepository> {
  /**
   * This provider is kept as a provider and handed over unchanged in get rather than resolved.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<PubNubClient> pubNubClientProvider;

  private final Provider<FriendRequestsRepository> friendRequestsProvider;

  private final Provider<CommentsConverter> converterProvider;

  private final Provider<SetCommentMetadata> metadataProvider;

  public CommentsRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<PubNubClient> pubNubClientProvider,
      Provider<FriendRequestsRepository> friendRequestsProvider,
      Provider<CommentsConverter> converterProvider,
      Provider<SetCommentMetadata> metadataProvider) {
    this.retrofitProvider = retrofitProvider;
    this.pubNubClientProvider = pubNubClientProvider;
    this.friendRequestsProvider = friendRequestsProvider;
    this.converterProvider = converterProvider;
    this.metadataProvider = metadataProvider;
  }

  /**
   * Four providers are resolved on every call, in argument order; a provider that throws stops the
   * build before the constructor runs.
   */
  @Override
  public CommentsRepository get() {
    return newInstance(retrofitProvider, pubNubClientProvider.get(), friendRequestsProvider.get(), converterProvider.get(), metadataProvider.get());
  }

  public static CommentsRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<PubNubClient> pubNubClientProvider,
      Provider<FriendRequestsRepository> friendRequestsProvider,
      Provider<CommentsConverter> converterProvider,
      Provider<SetCommentMetadata> metadataProvider) {
    return new CommentsRepository_Factory(retrofitProvider, pubNubClientProvider, friendRequestsProvider, converterProvider, metadataProvider);
  }

  /**
   * Adapts plain javax providers to Dagger providers, so both entry points share one constructor.
   */
  public static CommentsRepository_Factory createFromJavax(
      javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<PubNubClient> pubNubClientProvider,
      javax.inject.Provider<FriendRequestsRepository> friendRequestsProvider,
      javax.inject.Provider<CommentsConverter> converterProvider,
      javax.inject.Provider<SetCommentMetadata> metadataProvider) {
    return new CommentsRepository_Factory(Providers.asDaggerProvider(retrofitProvider),
        Providers.asDaggerProvider(pubNubClientProvider),
        Providers.asDaggerProvider(friendRequestsProvider),
        Providers.asDaggerProvider(converterProvider),
        Providers.asDaggerProvider(metadataProvider));
  }

  /**
   * Takes the Retrofit dependency as a javax provider, which the Dagger provider field satisfies,
   * and the other four as ready instances; it can be called directly to build a repository without
   * the factory.
   */
  public static CommentsRepository newInstance(
      javax.inject.Provider<Retrofit> retrofitProvider, PubNubClient pubNubClient,
      FriendRequestsRepository friendRequests, CommentsConverter converter,
      SetCommentMetadata metadata) {
    return new CommentsRepository(retrofitProvider, pubNubClient, friendRequests, converter, metadata);
  }
}
