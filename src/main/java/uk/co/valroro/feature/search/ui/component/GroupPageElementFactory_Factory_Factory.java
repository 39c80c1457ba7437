/*
 * Dagger factory that supplies GroupPageElementFactory.Factory objects built from an Application
 * and ThemeDrawables. create or createFromJavaxProviders wraps the two providers. Each get() call
 * pulls a current value from both and passes them to newInstance, so every call yields a new
 * Factory rather than a shared one.
 */
package uk.co.valroro.feature.search.ui.component;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.theme.ThemeDrawables;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupPageElementFactory_Factory_Factory implements Factory<GroupPageElementFactory.Factory> {
    private final Provider<Application> applicationProvider;
    private final Provider<ThemeDrawables> themeDrawablesProvider;

    /**
     * Providers are only stored here; nothing is resolved until get() runs.
     */
    public GroupPageElementFactory_Factory_Factory(Provider<Application> provider, Provider<ThemeDrawables> provider2) {
        this.applicationProvider = provider;
        this.themeDrawablesProvider = provider2;
    }

    public static GroupPageElementFactory_Factory_Factory create(Provider<Application> provider, Provider<ThemeDrawables> provider2) {
        return new GroupPageElementFactory_Factory_Factory(provider, provider2);
    }

    /**
     * Adapts javax.inject providers with Providers.asDaggerProvider, so callers holding that
     * interface reach the same constructor.
     */
    public static GroupPageElementFactory_Factory_Factory createFromJavaxProviders(javax.inject.Provider<Application> provider, javax.inject.Provider<ThemeDrawables> provider2) {
        return new GroupPageElementFactory_Factory_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2));
    }

    /**
     * Static, so code that already holds both values can build the Factory directly without any
     * provider.
     */
    public static GroupPageElementFactory.Factory newInstance(Application application, ThemeDrawables themeDrawables) {
        return new GroupPageElementFactory.Factory(application, themeDrawables);
    }

    @Override // javax.inject.Provider
    public GroupPageElementFactory.Factory get() {
        // Java evaluates arguments left to right, so the Application provider is queried before
        // the ThemeDrawables one.
        return newInstance(this.applicationProvider.get(), this.themeDrawablesProvider.get());
    }
}
