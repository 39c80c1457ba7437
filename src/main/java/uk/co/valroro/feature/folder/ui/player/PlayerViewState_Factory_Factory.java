/*
 * Dagger factory for PlayerViewState.Factory, which has no dependencies. create returns one shared
 * factory from a lazily initialized holder, and get constructs a new PlayerViewState.Factory on
 * every call through newInstance.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PlayerViewState_Factory_Factory implements Factory<PlayerViewState.Factory> {

    /**
     * The JVM initializes INSTANCE once, when create first reads it.
     */
    public static final class InstanceHolder {

        static final PlayerViewState_Factory_Factory INSTANCE = new PlayerViewState_Factory_Factory();

        private InstanceHolder() {}
    }

    public static PlayerViewState_Factory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PlayerViewState.Factory newInstance() {
        return new PlayerViewState.Factory();
    }

    @Override
    public PlayerViewState.Factory get() {
        // Returns a fresh object each time; nothing is cached.
        return newInstance();
    }
}
