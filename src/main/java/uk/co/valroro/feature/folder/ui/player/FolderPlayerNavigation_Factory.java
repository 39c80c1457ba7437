/*
 * Dagger factory for FolderPlayerNavigation, which needs no dependencies. create always returns
 * the one shared factory, and get builds a new FolderPlayerNavigation on every call through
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
public final class FolderPlayerNavigation_Factory implements Factory<FolderPlayerNavigation> {

    /**
     * Lazy holder: INSTANCE is built the first time create touches this class, and JVM class
     * initialization makes that happen once, even across threads.
     */
    public static final class InstanceHolder {

        static final FolderPlayerNavigation_Factory INSTANCE = new FolderPlayerNavigation_Factory();

        private InstanceHolder() {}
    }

    public static FolderPlayerNavigation_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static FolderPlayerNavigation newInstance() {
        return new FolderPlayerNavigation();
    }

    @Override
    public FolderPlayerNavigation get() {
        // Nothing is cached, so each call returns a fresh object.
        return newInstance();
    }
}
