/*
 * Dagger Factory for LivestreamDebugViewModel, which takes no dependencies, so one shared factory
 * instance is enough. create returns that instance from InstanceHolder, which is initialised when
 * first touched. get and newInstance construct a new view model on every call.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LivestreamDebugViewModel_Factory implements Factory<LivestreamDebugViewModel> {

    public static final class InstanceHolder {
        static final LivestreamDebugViewModel_Factory INSTANCE = new LivestreamDebugViewModel_Factory();

        private InstanceHolder() {
        }
    }

    @Override
    public LivestreamDebugViewModel get() {
        return newInstance();
    }

    public static LivestreamDebugViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static LivestreamDebugViewModel newInstance() {
        return new LivestreamDebugViewModel();
    }
}
