/*
 * Dagger factory that builds `FriendMapper` from an `ImageMapper`. The `ImageMapper` provider is
 * stored and queried on each `get`, and each call constructs a new `FriendMapper` with it.
 * `createFromJavax` wraps a javax provider in Dagger's provider type so that one constructor
 * covers both entry points.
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
public final class FriendMapper_Factory implements Factory<FriendMapper> {
    private final Provider<ImageMapper> imageMapperProvider;

    public FriendMapper_Factory(Provider<ImageMapper> imageMapperProvider) {
        this.imageMapperProvider = imageMapperProvider;
    }

    public static FriendMapper_Factory create(Provider<ImageMapper> imageMapperProvider) {
        return new FriendMapper_Factory(imageMapperProvider);
    }

    public static FriendMapper_Factory createFromJavax(
            javax.inject.Provider<ImageMapper> imageMapperProvider) {
        return new FriendMapper_Factory(Providers.asDaggerProvider(imageMapperProvider));
    }

    public static FriendMapper newInstance(ImageMapper imageMapper) {
        return new FriendMapper(imageMapper);
    }

    @Override
    public FriendMapper get() {
        // Each call constructs a new `FriendMapper`. Only the `ImageMapper` handed to it depends
        // on the provider's scoping.
        return newInstance(imageMapperProvider.get());
    }
}
