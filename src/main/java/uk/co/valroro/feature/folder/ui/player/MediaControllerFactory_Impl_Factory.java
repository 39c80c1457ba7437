/*
 * Dagger factory for MediaControllerFactory.Impl, which takes no constructor arguments. create
 * returns a single shared factory held in a lazily loaded holder class, and get produces a fresh
 * Impl on every call through newInstance.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MediaControllerFactory_Impl_Factory implements Factory<MediaControllerFactory.Impl> {

    /**
     * Holder idiom: INSTANCE is built once, on the first call to create, with thread safety from
     * class initialization.
     */
    public static final class InstanceHolder {

        static final MediaControllerFactory_Impl_Factory INSTANCE = new MediaControllerFactory_Impl_Factory();

        private InstanceHolder() {}
    }

    public static MediaControllerFactory_Impl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MediaControllerFactory.Impl newInstance() {
        return new MediaControllerFactory.Impl();
    }

    @Override
    public MediaControllerFactory.Impl get() {
        // Each call returns a new Impl; no instance is kept here.
        return newInstance();
    }
}
