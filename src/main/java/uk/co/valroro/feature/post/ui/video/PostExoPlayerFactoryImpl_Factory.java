/*
 * Supplies PostExoPlayerFactoryImpl, which needs no dependencies: get() makes a new instance on
 * every call, while the factory itself is one shared object with no state.
 */
package uk.co.valroro.feature.post.ui.video;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PostExoPlayerFactoryImpl_Factory implements Factory<PostExoPlayerFactoryImpl> {

    /**
     * Holder class, so INSTANCE is created on the first create() call, and class initialisation
     * makes that setup happen once even across threads.
     */
    public static final class InstanceHolder {
        static final PostExoPlayerFactoryImpl_Factory INSTANCE = new PostExoPlayerFactoryImpl_Factory();

        private InstanceHolder() {
        }
    }

    @Override // javax.inject.Provider
    public PostExoPlayerFactoryImpl get() {
        return newInstance();
    }

    public static PostExoPlayerFactoryImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PostExoPlayerFactoryImpl newInstance() {
        return new PostExoPlayerFactoryImpl();
    }
}
