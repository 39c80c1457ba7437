/*
 * Supplies the Boolean key from ScheduledFeedViewModel_HiltModules.KeyModule. create always
 * returns one shared factory, and get calls KeyModule.provide again on every use instead of
 * caching the result.
 */
package uk.co.valroro.feature.post.ui.scheduledfeed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ScheduledFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    public static ScheduledFeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provideValue() {
        return ScheduledFeedViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return ScheduledFeedViewModel_HiltModules_KeyModule_ProvideFactory.provideValue();
    }

    /**
     * Holder idiom: INSTANCE is created when create first touches this class, and class
     * initialization runs only once.
     */
    public static final class InstanceHolder {
        static final ScheduledFeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScheduledFeedViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {}
    }
}
