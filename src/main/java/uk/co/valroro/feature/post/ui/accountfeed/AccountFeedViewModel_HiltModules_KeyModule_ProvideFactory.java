/*
 * Dagger factory for a Boolean binding whose value comes from
 * AccountFeedViewModel_HiltModules.KeyModule.provide(). create always hands out one shared
 * instance, and get boxes the boolean that provide returns.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AccountFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Delegates on every call instead of caching, so the result is whatever KeyModule.provide
    // returns at that moment.
    return provide();
  }

  public static AccountFeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountFeedViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM initializes INSTANCE only when create first touches this class, and
   * class initialization guarantees a single instance even across threads.
   */
  public static final class InstanceHolder {
    static final AccountFeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountFeedViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
