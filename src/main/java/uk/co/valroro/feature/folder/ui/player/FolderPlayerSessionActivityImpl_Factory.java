/*
 * Dagger factory for FolderPlayerSessionActivityImpl, which has no constructor dependencies.
 * create hands out a single shared factory instance, and every get call builds a new
 * FolderPlayerSessionActivityImpl through newInstance.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FolderPlayerSessionActivityImpl_Factory implements Factory<FolderPlayerSessionActivityImpl> {

    /**
     * Holder idiom: the JVM initializes INSTANCE once, on first access from create, with no
     * explicit locking.
     */
    public static final class InstanceHolder {

        static final FolderPlayerSessionActivityImpl_Factory INSTANCE = new FolderPlayerSessionActivityImpl_Factory();

        private InstanceHolder() {}
    }

    public static FolderPlayerSessionActivityImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static FolderPlayerSessionActivityImpl newInstance() {
        return new FolderPlayerSessionActivityImpl();
    }

    @Override
    public FolderPlayerSessionActivityImpl get() {
        // Returns a new object each time; this factory keeps no instance of its own.
        return newInstance();
    }
}
