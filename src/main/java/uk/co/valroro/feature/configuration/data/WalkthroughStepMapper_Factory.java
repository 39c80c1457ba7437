/*
 * Dagger factory building a WalkthroughStepMapper around an ImageMapper. Several other factories
 * here take this mapper as a dependency. Each get creates a fresh mapper from a freshly resolved
 * ImageMapper, with no caching at this level.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.image.data.ImageMapper;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class WalkthroughStepMapper_Factory implements Factory<WalkthroughStepMapper> {
    private final Provider<ImageMapper> imageMapperProvider;

    public WalkthroughStepMapper_Factory(Provider<ImageMapper> imageMapperProvider) {
        this.imageMapperProvider = imageMapperProvider;
    }

    @Override
    public WalkthroughStepMapper get() {
        return newInstance(imageMapperProvider.get());
    }

    public static WalkthroughStepMapper_Factory create(
            Provider<ImageMapper> imageMapperProvider) {
        return new WalkthroughStepMapper_Factory(imageMapperProvider);
    }

    public static WalkthroughStepMapper_Factory createFromJavax(
            javax.inject.Provider<ImageMapper> imageMapperProvider) {
        return new WalkthroughStepMapper_Factory(Providers.asDaggerProvider(imageMapperProvider));
    }

    /**
     * Takes a resolved ImageMapper rather than a provider, so the image mapper always exists
     * before the walkthrough mapper is constructed.
     */
    public static WalkthroughStepMapper newInstance(ImageMapper imageMapper) {
        return new WalkthroughStepMapper(imageMapper);
    }
}
