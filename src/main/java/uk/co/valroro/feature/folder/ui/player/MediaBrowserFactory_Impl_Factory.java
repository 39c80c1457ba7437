/*
 * Dagger factory for MediaBrowserFactory.Impl, a class built with no arguments. create always
 * returns one lazily built shared factory, and get makes a new Impl on every call by delegating to
 * newInstance.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MediaBrowserFactory_Impl_Factory implements Factory<MediaBrowserFactory.Impl> {

    /**
     * JVM class initialization builds INSTANCE once, the first time create runs.
     */
    public static final class InstanceHolder {

        static final MediaBrowserFactory_Impl_Factory INSTANCE = new MediaBrowserFactory_Impl_Factory();

        private InstanceHolder() {}
    }

    public static MediaBrowserFactory_Impl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MediaBrowserFactory.Impl newInstance() {
        return new MediaBrowserFactory.Impl();
    }

    @Override
    public MediaBrowserFactory.Impl get() {
        // No caching: each call yields a separate Impl.
        return newInstance();
    }
}
