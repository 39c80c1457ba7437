/*
 * Builds ProcessingPosts from the PubNubClient that its provider yields on each get(). create and
 * createFromJavax construct the factory from a Dagger or a javax provider, and the javax one is
 * adapted via Providers.asDaggerProvider. OnPostCreate_Factory takes a provider of
 * ProcessingPosts, which this factory can serve.
 */
package uk.co.valroro.feature.post.ui.create;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProcessingPosts_Factory implements Factory<ProcessingPosts> {
  private final Provider<PubNubClient> pubNubClientProvider;

  public ProcessingPosts_Factory(Provider<PubNubClient> pubNubClientProvider) {
    this.pubNubClientProvider = pubNubClientProvider;
  }

  @Override
  public ProcessingPosts get() {
    // Each call builds a new ProcessingPosts. Whether those instances share one PubNubClient
    // depends on how the client is bound, not on this factory.
    return newInstance(pubNubClientProvider.get());
  }

  public static ProcessingPosts_Factory create(Provider<PubNubClient> pubNubClientProvider) {
    return new ProcessingPosts_Factory(pubNubClientProvider);
  }

  public static ProcessingPosts_Factory createFromJavax(
      javax.inject.Provider<PubNubClient> pubNubClientProvider) {
    return new ProcessingPosts_Factory(Providers.asDaggerProvider(pubNubClientProvider));
  }

  public static ProcessingPosts newInstance(PubNubClient pubNubClient) {
    return new ProcessingPosts(pubNubClient);
  }
}
