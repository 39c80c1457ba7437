/*
 * Writes three dependencies into an ArchiveFolderFragment's fields: a navigation handler, an error
 * mapper and a presenter factory. A Dagger component builds this injector from three providers and
 * calls injectMembers, which pulls one value from each provider and hands it to the matching
 * static setter. The static setters can also set a single field directly; they assign without
 * checks, so whatever is passed, null included, lands in the field.
 */
package uk.co.valroro.feature.folder.ui.main;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.lib.error.ErrorMapper;

@QualifierMetadata
@DaggerGenerated
public final class ArchiveFolderFragment_MembersInjector implements MembersInjector<ArchiveFolderFragment> {
    private final Provider<ErrorMapper> errorMapperProvider;
    private final Provider<INavigationHandler> navigationHandlerProvider;
    private final Provider<FolderFeedPresenter.Factory> presenterFactoryProvider;

    /**
     * Parameter order is navigation handler, error mapper, presenter factory, which differs from
     * the field declaration order; callers of this constructor, create and createFromJavax must
     * follow the parameter order.
     */
    public ArchiveFolderFragment_MembersInjector(Provider<INavigationHandler> provider, Provider<ErrorMapper> provider2, Provider<FolderFeedPresenter.Factory> provider3) {
        this.navigationHandlerProvider = provider;
        this.errorMapperProvider = provider2;
        this.presenterFactoryProvider = provider3;
    }

    public static MembersInjector<ArchiveFolderFragment> create(Provider<INavigationHandler> provider, Provider<ErrorMapper> provider2, Provider<FolderFeedPresenter.Factory> provider3) {
        return new ArchiveFolderFragment_MembersInjector(provider, provider2, provider3);
    }

    @InjectedFieldSignature("uk.co.valroro.feature.folder.ui.main.ArchiveFolderFragment.errorMapper")
    public static void injectErrorMapper(ArchiveFolderFragment archiveFolderFragment, ErrorMapper errorMapper) {
        archiveFolderFragment.errorMapper = errorMapper;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.folder.ui.main.ArchiveFolderFragment.presenterFactory")
    public static void injectPresenterFactory(ArchiveFolderFragment archiveFolderFragment, FolderFeedPresenter.Factory factory) {
        archiveFolderFragment.presenterFactory = factory;
    }

    /**
     * Fields are set in the order navigation handler, error mapper, presenter factory; each
     * provider is asked once per injection, so the fragment keeps whatever instance each provider
     * returns at that moment.
     */
    public void injectArchiveFolderFragment(ArchiveFolderFragment archiveFolderFragment) {
        injectNavigationHandler(archiveFolderFragment, this.navigationHandlerProvider.get());
        injectErrorMapper(archiveFolderFragment, this.errorMapperProvider.get());
        injectPresenterFactory(archiveFolderFragment, this.presenterFactoryProvider.get());
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ArchiveFolderFragment archiveFolderFragment) {
        injectArchiveFolderFragment(archiveFolderFragment);
    }

    /**
     * Wraps each javax.inject provider with Providers.asDaggerProvider, keeping the same argument
     * order as create.
     */
    public static MembersInjector<ArchiveFolderFragment> createFromJavax(javax.inject.Provider<INavigationHandler> provider, javax.inject.Provider<ErrorMapper> provider2, javax.inject.Provider<FolderFeedPresenter.Factory> provider3) {
        return new ArchiveFolderFragment_MembersInjector(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3));
    }

    @InjectedFieldSignature("uk.co.valroro.feature.folder.ui.main.ArchiveFolderFragment.navigationHandler")
    public static void injectNavigationHandler(ArchiveFolderFragment archiveFolderFragment, INavigationHandler iNavigationHandler) {
        archiveFolderFragment.navigationHandler = iNavigationHandler;
    }
}
