/*
 * Dagger factory for BackNavigation, which has no dependencies. Because of that, one shared
 * factory instance serves all callers, while get still builds a new BackNavigation on every call.
 */
package uk.co.valroro.feature.account.ui.deleteaccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BackNavigation_Factory implements Factory<BackNavigation> {

    /**
     * The holder class delays creating INSTANCE until create first touches it. Java class
     * initialisation makes that creation lazy and thread-safe.
     */
    public static final class InstanceHolder {

        static final BackNavigation_Factory INSTANCE = new BackNavigation_Factory();

        private InstanceHolder() {}
    }

    public static BackNavigation_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static BackNavigation newInstance() {
        return new BackNavigation();
    }

    @Override
    public BackNavigation get() {
        return newInstance();
    }
}
