/*
 * Supplies LinkPreviewController.PreviewViewModel to Dagger, building a fresh view model on every
 * get() call. Each one uses the GetLinkPreview the stored provider returns at that moment. Because
 * the provider is kept rather than resolved in the constructor, GetLinkPreview and its own
 * dependencies are built only when a view model is actually requested. Both create overloads end
 * up storing a Dagger provider, and javax.inject ones are wrapped first.
 */
package uk.co.valroro.feature.preview.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.preview.domain.GetLinkPreview;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LinkPreviewController_PreviewViewModel_Factory implements Factory<LinkPreviewController.PreviewViewModel> {
    private final Provider<GetLinkPreview> getLinkPreviewProvider;

    public LinkPreviewController_PreviewViewModel_Factory(Provider<GetLinkPreview> getLinkPreviewProvider) {
        this.getLinkPreviewProvider = getLinkPreviewProvider;
    }

    @Override
    public LinkPreviewController.PreviewViewModel get() {
        return provideViewModel(getLinkPreviewProvider.get());
    }

    public static LinkPreviewController_PreviewViewModel_Factory create(
            javax.inject.Provider<GetLinkPreview> getLinkPreviewProvider) {
        return new LinkPreviewController_PreviewViewModel_Factory(Providers.asDaggerProvider(getLinkPreviewProvider));
    }

    public static LinkPreviewController_PreviewViewModel_Factory create(
            Provider<GetLinkPreview> getLinkPreviewProvider) {
        return new LinkPreviewController_PreviewViewModel_Factory(getLinkPreviewProvider);
    }

    /**
     * Static, so a view model can also be built from a GetLinkPreview that is already in hand,
     * without going through a provider.
     */
    public static LinkPreviewController.PreviewViewModel provideViewModel(GetLinkPreview getLinkPreview) {
        return new LinkPreviewController.PreviewViewModel(getLinkPreview);
    }
}
