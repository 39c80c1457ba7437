/*
 * Supplies Base64Encoder objects to Dagger through one shared factory object. The encoder needs no
 * arguments, and each get call returns a new encoder.
 */
package uk.co.valroro.feature.paywall.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class Base64Encoder_Factory implements Factory<Base64Encoder> {
    @Override
    public Base64Encoder get() {
        return newInstance();
    }

    public static Base64Encoder_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static Base64Encoder newInstance() {
        return new Base64Encoder();
    }

    /**
     * The holder delays building the shared factory until create first runs. JVM class
     * initialization ensures only one INSTANCE ever exists.
     */
    public static final class InstanceHolder {
        static final Base64Encoder_Factory INSTANCE = new Base64Encoder_Factory();

        private InstanceHolder() {
        }
    }
}
