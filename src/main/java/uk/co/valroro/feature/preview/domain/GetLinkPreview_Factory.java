/*
 * Builds GetLinkPreview for Dagger from a LinkPreviewResponseDto.Mapper, a PubNubClient and
 * Retrofit. The mapper and the client are resolved on every get() call, but Retrofit is not. Its
 * provider itself is handed to GetLinkPreview, which can then obtain Retrofit whenever it chooses,
 * several times or not at all. The create overloads differ only in accepting javax.inject
 * providers, which are wrapped, or Dagger's own.
 */
package uk.co.valroro.feature.preview.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.preview.data.LinkPreviewResponseDto;
import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetLinkPreview_Factory implements Factory<GetLinkPreview> {
    private final Provider<LinkPreviewResponseDto.Mapper> mapperProvider;

    private final Provider<PubNubClient> pubNubClientProvider;

    private final Provider<Retrofit> retrofitProvider;

    public GetLinkPreview_Factory(Provider<LinkPreviewResponseDto.Mapper> mapperProvider,
            Provider<PubNubClient> pubNubClientProvider, Provider<Retrofit> retrofitProvider) {
        this.mapperProvider = mapperProvider;
        this.pubNubClientProvider = pubNubClientProvider;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public GetLinkPreview get() {
        // retrofitProvider is passed through unresolved. The stored Dagger provider is accepted
        // where newGetLinkPreview expects a javax.inject.Provider.
        return newGetLinkPreview(mapperProvider.get(), pubNubClientProvider.get(), retrofitProvider);
    }

    public static GetLinkPreview_Factory create(
            javax.inject.Provider<LinkPreviewResponseDto.Mapper> mapperProvider,
            javax.inject.Provider<PubNubClient> pubNubClientProvider,
            javax.inject.Provider<Retrofit> retrofitProvider) {
        return new GetLinkPreview_Factory(Providers.asDaggerProvider(mapperProvider), Providers.asDaggerProvider(pubNubClientProvider), Providers.asDaggerProvider(retrofitProvider));
    }

    public static GetLinkPreview_Factory create(Provider<LinkPreviewResponseDto.Mapper> mapperProvider,
            Provider<PubNubClient> pubNubClientProvider, Provider<Retrofit> retrofitProvider) {
        return new GetLinkPreview_Factory(mapperProvider, pubNubClientProvider, retrofitProvider);
    }

    /**
     * Unlike the other two arguments, callers outside get() must pass a Retrofit provider rather
     * than a ready Retrofit instance.
     */
    public static GetLinkPreview newGetLinkPreview(LinkPreviewResponseDto.Mapper mapper,
            PubNubClient pubNubClient, javax.inject.Provider<Retrofit> retrofit) {
        return new GetLinkPreview(mapper, pubNubClient, retrofit);
    }
}
