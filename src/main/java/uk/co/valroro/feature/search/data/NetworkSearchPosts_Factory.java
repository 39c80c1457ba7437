/*
 * Supplies NetworkSearchPosts to Dagger from a SearchApi provider, a PostsConverter provider and a
 * GetPaywall provider. The SearchApi provider is handed through unresolved, so the posts search
 * object fetches its API client itself. The converter and paywall are resolved once in each get()
 * call. Both static builders reach the same constructor, one from Dagger providers and one from
 * javax.inject providers.
 */
package uk.co.valroro.feature.search.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.post.domain.PostsConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkSearchPosts_Factory implements Factory<NetworkSearchPosts> {
  private final Provider<SearchApi> searchApi;

  private final Provider<PostsConverter> postsConverter;

  private final Provider<GetPaywall> paywall;

  public NetworkSearchPosts_Factory(Provider<SearchApi> searchApi,
      Provider<PostsConverter> postsConverter, Provider<GetPaywall> paywall) {
    this.searchApi = searchApi;
    this.postsConverter = postsConverter;
    this.paywall = paywall;
  }

  public static NetworkSearchPosts_Factory create(Provider<SearchApi> searchApi,
      Provider<PostsConverter> postsConverter, Provider<GetPaywall> paywall) {
    return new NetworkSearchPosts_Factory(searchApi, postsConverter, paywall);
  }

  public static NetworkSearchPosts_Factory createFromProviders(
      javax.inject.Provider<SearchApi> searchApi,
      javax.inject.Provider<PostsConverter> postsConverter,
      javax.inject.Provider<GetPaywall> paywall) {
    return new NetworkSearchPosts_Factory(Providers.asDaggerProvider(searchApi), Providers.asDaggerProvider(postsConverter), Providers.asDaggerProvider(paywall));
  }

  /**
   * Mirrors the constructor's shape: a provider for the API, plus concrete converter and paywall
   * objects.
   */
  public static NetworkSearchPosts newInstance(javax.inject.Provider<SearchApi> searchApi,
      PostsConverter postsConverter, GetPaywall paywall) {
    return new NetworkSearchPosts(searchApi, postsConverter, paywall);
  }

  /**
   * No instance is cached here; each call constructs a fresh NetworkSearchPosts with newly
   * requested converter and paywall values.
   */
  @Override
  public NetworkSearchPosts get() {
    return newInstance(searchApi, postsConverter.get(), paywall.get());
  }
}
