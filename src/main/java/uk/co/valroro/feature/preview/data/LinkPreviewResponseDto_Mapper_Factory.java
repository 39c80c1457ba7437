/*
 * Builds LinkPreviewResponseDto.Mapper for Dagger, giving each new mapper the Gson instance the
 * stored provider returns at the moment get() runs. The two create overloads differ only in
 * whether the incoming provider is javax.inject or Dagger's own. A javax.inject provider is
 * wrapped first.
 */
package uk.co.valroro.feature.preview.data;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LinkPreviewResponseDto_Mapper_Factory implements Factory<LinkPreviewResponseDto.Mapper> {
    private final Provider<Gson> gsonProvider;

    public LinkPreviewResponseDto_Mapper_Factory(Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    @Override
    public LinkPreviewResponseDto.Mapper get() {
        return newMapper(gsonProvider.get());
    }

    public static LinkPreviewResponseDto_Mapper_Factory create(
            javax.inject.Provider<Gson> gsonProvider) {
        return new LinkPreviewResponseDto_Mapper_Factory(Providers.asDaggerProvider(gsonProvider));
    }

    public static LinkPreviewResponseDto_Mapper_Factory create(Provider<Gson> gsonProvider) {
        return new LinkPreviewResponseDto_Mapper_Factory(gsonProvider);
    }

    /**
     * Can also be called directly when a Gson instance is already at hand, which is exactly how
     * get() uses it.
     */
    public static LinkPreviewResponseDto.Mapper newMapper(Gson gson) {
        return new LinkPreviewResponseDto.Mapper(gson);
    }
}
