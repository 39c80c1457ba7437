/*
 * Supplies SemanticVersion.Factory for injection by reading a single String from its provider and
 * passing it to the Factory constructor.
 */
package uk.co.valroro.feature.account.domain.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SemanticVersion_Factory_Factory implements Factory<SemanticVersion.Factory> {
    private final Provider<String> stringProvider;

    public SemanticVersion_Factory_Factory(Provider<String> provider) {
        this.stringProvider = provider;
    }

    @Override
    public SemanticVersion.Factory get() {
        // The String is read on every get() and a new SemanticVersion.Factory is built each time;
        // this class caches no instance.
        return newInstance(this.stringProvider.get());
    }

    /**
     * Adapts a javax.inject String provider before delegating to the constructor.
     */
    public static SemanticVersion_Factory_Factory createFromJavax(javax.inject.Provider<String> provider) {
        return new SemanticVersion_Factory_Factory(Providers.asDaggerProvider(provider));
    }

    public static SemanticVersion_Factory_Factory create(Provider<String> provider) {
        return new SemanticVersion_Factory_Factory(provider);
    }

    public static SemanticVersion.Factory newInstance(String str) {
        return new SemanticVersion.Factory(str);
    }
}
