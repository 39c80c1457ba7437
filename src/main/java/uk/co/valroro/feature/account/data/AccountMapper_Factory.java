/*
 * Dagger factory that builds `AccountMapper` from an `ImageMapper`. It keeps a provider rather
 * than a mapper, and asks that provider on every `get`, so each new `AccountMapper` receives
 * whatever `ImageMapper` the provider supplies at that moment. `createFromJavax` adapts a javax
 * provider before delegating to the constructor.
 */
package uk.co.valroro.feature.account.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.image.data.ImageMapper;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class AccountMapper_Factory implements Factory<AccountMapper> {
    private final Provider<ImageMapper> imageMapperProvider;

    public AccountMapper_Factory(Provider<ImageMapper> imageMapperProvider) {
        this.imageMapperProvider = imageMapperProvider;
    }

    public static AccountMapper_Factory create(Provider<ImageMapper> imageMapperProvider) {
        return new AccountMapper_Factory(imageMapperProvider);
    }

    public static AccountMapper_Factory createFromJavax(
            javax.inject.Provider<ImageMapper> imageMapperProvider) {
        return new AccountMapper_Factory(Providers.asDaggerProvider(imageMapperProvider));
    }

    public static AccountMapper newInstance(ImageMapper imageMapper) {
        return new AccountMapper(imageMapper);
    }

    @Override
    public AccountMapper get() {
        // Resolves the `ImageMapper` dependency now, not when the factory is built.
        return newInstance(imageMapperProvider.get());
    }
}
