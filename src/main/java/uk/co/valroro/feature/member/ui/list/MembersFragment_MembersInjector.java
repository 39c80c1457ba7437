/*
 * Fills MembersFragment's injected fields, the error mapper and the navigation handler, from two
 * providers. The static inject methods assign the fields directly, so those fields must stay
 * visible to this package; injectMembers resolves both providers and applies them in a fixed
 * order.
 */
package uk.co.valroro.feature.member.ui.list;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
@QualifierMetadata
public final class MembersFragment_MembersInjector implements MembersInjector<MembersFragment> {
    private final Provider<ErrorMapper> errorMapperProvider;
    private final Provider<INavigationHandler> navigationHandlerProvider;

    /**
     * Provider order is error mapper then navigation handler, and create and
     * createFromJavaxProviders keep the same order.
     */
    public MembersFragment_MembersInjector(Provider<ErrorMapper> provider, Provider<INavigationHandler> provider2) {
        this.errorMapperProvider = provider;
        this.navigationHandlerProvider = provider2;
    }

    public static MembersInjector<MembersFragment> create(Provider<ErrorMapper> provider, Provider<INavigationHandler> provider2) {
        return new MembersFragment_MembersInjector(provider, provider2);
    }

    public static MembersInjector<MembersFragment> createFromJavaxProviders(javax.inject.Provider<ErrorMapper> provider, javax.inject.Provider<INavigationHandler> provider2) {
        return new MembersFragment_MembersInjector(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2));
    }

    /**
     * The annotation records the target field's fully qualified name so the binding can be matched
     * to that field.
     */
    @InjectedFieldSignature("uk.co.valroro.feature.member.ui.list.MembersFragment.errorMapper")
    public static void injectErrorMapper(MembersFragment membersFragment, ErrorMapper errorMapper) {
        membersFragment.errorMapper = errorMapper;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.member.ui.list.MembersFragment.navigationHandler")
    public static void injectNavigationHandler(MembersFragment membersFragment, INavigationHandler iNavigationHandler) {
        membersFragment.navigationHandler = iNavigationHandler;
    }

    /**
     * Resolves each provider at call time, so repeated injection may assign new instances if the
     * providers are unscoped.
     */
    public void injectMembers(MembersFragment membersFragment) {
        injectErrorMapper(membersFragment, this.errorMapperProvider.get());
        injectNavigationHandler(membersFragment, this.navigationHandlerProvider.get());
    }
}
