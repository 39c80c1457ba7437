/*
 * Exposes a ButtonNavigationImpl as the ButtonNavigation interface. Each get() fetches the
 * concrete object from instanceProvider and passes it through the module's
 * provideButtonNavigation. The module's answer goes to Preconditions.b before it is returned.
 */
package uk.co.valroro.feature.deeplink;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ButtonNavigationImpl_Module_ButtonNavigation$app_releaseFactory implements Factory<ButtonNavigation> {
    private final Provider<ButtonNavigationImpl> instanceProvider;

    public ButtonNavigationImpl_Module_ButtonNavigation$app_releaseFactory(Provider<ButtonNavigationImpl> instanceProvider) {
        this.instanceProvider = instanceProvider;
    }

    @Override
    public ButtonNavigation get() {
        // No caching in this class: every call goes back to instanceProvider for the concrete
        // object.
        return provideButtonNavigation$app_release(instanceProvider.get());
    }

    public static ButtonNavigationImpl_Module_ButtonNavigation$app_releaseFactory create(Provider<ButtonNavigationImpl> instanceProvider) {
        return new ButtonNavigationImpl_Module_ButtonNavigation$app_releaseFactory(instanceProvider);
    }

    public static ButtonNavigationImpl_Module_ButtonNavigation$app_releaseFactory createFromJavax(javax.inject.Provider<ButtonNavigationImpl> instanceProvider) {
        // Providers.asDaggerProvider adapts the javax.inject provider so it can be stored in the
        // same Dagger Provider field.
        return new ButtonNavigationImpl_Module_ButtonNavigation$app_releaseFactory(Providers.asDaggerProvider(instanceProvider));
    }

    public static ButtonNavigation provideButtonNavigation$app_release(ButtonNavigationImpl instance) {
        ButtonNavigation navigation = ButtonNavigationImpl.Module.INSTANCE.provideButtonNavigation(instance);
        Preconditions.checkNotNullFromProvides(navigation);
        return navigation;
    }
}
