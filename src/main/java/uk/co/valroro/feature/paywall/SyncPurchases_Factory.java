/*
 * Dagger factory that creates SyncPurchases objects wired to a SubscriptionRepository taken from
 * its provider. It offers an instance get, static create paths for Dagger and javax providers, and
 * a static newInstance for a repository already in hand.
 */
package uk.co.valroro.feature.paywall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.data.onboarding.SubscriptionRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncPurchases_Factory implements Factory<SyncPurchases> {
  private final Provider<SubscriptionRepository> repositoryProvider;

  public SyncPurchases_Factory(Provider<SubscriptionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SyncPurchases get() {
    // Each call builds a new SyncPurchases; whether the repository is shared depends on its
    // provider.
    return newInstance(repositoryProvider.get());
  }

  public static SyncPurchases_Factory create(
      Provider<SubscriptionRepository> repositoryProvider) {
    return new SyncPurchases_Factory(repositoryProvider);
  }

  public static SyncPurchases_Factory createWithJavaxProvider(
      javax.inject.Provider<SubscriptionRepository> repositoryProvider) {
    // Adapts the javax provider so both create paths store the same provider type.
    return new SyncPurchases_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static SyncPurchases newInstance(SubscriptionRepository repository) {
    return new SyncPurchases(repository);
  }
}
