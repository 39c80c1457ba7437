/*
 * Dagger factory for MemberDirectoryListItem.Factory, which takes no dependencies. One shared
 * factory instance is held in a lazily loaded holder class, and every get call builds a new
 * Factory.
 */
package uk.co.valroro.feature.member.ui.directory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MemberDirectoryListItem_Factory_Factory implements Factory<MemberDirectoryListItem.Factory> {

    /**
     * The nested holder class is loaded on the first create call, so the single instance is
     * created on first use without any locking.
     */
    public static final class InstanceHolder {
        static final MemberDirectoryListItem_Factory_Factory INSTANCE = new MemberDirectoryListItem_Factory_Factory();

        private InstanceHolder() {
        }
    }

    public static MemberDirectoryListItem_Factory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MemberDirectoryListItem.Factory newInstance() {
        return new MemberDirectoryListItem.Factory();
    }

    @Override // javax.inject.Provider
    public MemberDirectoryListItem.Factory get() {
        // No caching: each call returns a new MemberDirectoryListItem.Factory.
        return newInstance();
    }
}
