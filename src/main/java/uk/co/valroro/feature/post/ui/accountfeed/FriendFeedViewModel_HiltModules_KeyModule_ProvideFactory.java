/*
 * Supplies, as a Dagger factory with one shared instance, the boolean returned by
 * FriendFeedViewModel_HiltModules.KeyModule.provide().
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FriendFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        // Boxes the primitive from provideValue into a Boolean on each call.
        return provideValue();
    }

    public static FriendFeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // Every call returns the same object. The holder class is initialized on first use, so the
        // instance is created lazily and once, and class loading makes that safe across threads.
        return InstanceHolder.INSTANCE;
    }

    public static boolean provideValue() {
        return FriendFeedViewModel_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        static final FriendFeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FriendFeedViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {}
    }
}
