/*
 * Supplies PostOnWallNavigationImpl instances, which need no dependencies, through one shared
 * factory object.
 */
package uk.co.valroro.feature.post.ui.addpost;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostOnWallNavigationImpl_Factory implements Factory<PostOnWallNavigationImpl> {
    @Override
    public PostOnWallNavigationImpl get() {
        return newInstance();
    }

    public static PostOnWallNavigationImpl_Factory create() {
        // Every create() returns the same factory. It is built the first time InstanceHolder is
        // loaded, yet get() still makes a new PostOnWallNavigationImpl on each call.
        return InstanceHolder.INSTANCE;
    }

    public static PostOnWallNavigationImpl newInstance() {
        return new PostOnWallNavigationImpl();
    }

    /**
     * Holding the instance in a nested class defers its creation until first use and relies on
     * class initialisation for thread safety.
     */
    public static final class InstanceHolder {
        static final PostOnWallNavigationImpl_Factory INSTANCE = new PostOnWallNavigationImpl_Factory();

        private InstanceHolder() {
        }
    }
}
