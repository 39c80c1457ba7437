/*
 * Supplies SentryPaywallLogger objects to Dagger. The logger needs no dependencies, so a single
 * shared factory object serves every request, while each get call still builds a new logger.
 */
package uk.co.valroro.feature.paywall.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SentryPaywallLogger_Factory implements Factory<SentryPaywallLogger> {
    @Override
    public SentryPaywallLogger get() {
        return newInstance();
    }

    public static SentryPaywallLogger_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SentryPaywallLogger newInstance() {
        return new SentryPaywallLogger();
    }

    /**
     * The holder creates the shared factory only when create first reads INSTANCE. JVM class
     * initialization ensures that happens once, even across threads.
     */
    public static final class InstanceHolder {
        static final SentryPaywallLogger_Factory INSTANCE = new SentryPaywallLogger_Factory();

        private InstanceHolder() {
        }
    }
}
