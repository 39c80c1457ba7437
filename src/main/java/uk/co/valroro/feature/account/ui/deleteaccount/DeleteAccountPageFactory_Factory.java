/*
 * Dagger factory for DeleteAccountPageFactory, whose only dependency is the Application. get asks
 * applicationProvider for the Application each time and passes it to newInstance, which calls the
 * constructor, so every get returns a new page factory. The javax create overload wraps its
 * provider so both paths store a dagger.internal.Provider.
 */
package uk.co.valroro.feature.account.ui.deleteaccount;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DeleteAccountPageFactory_Factory implements Factory<DeleteAccountPageFactory> {

    private final Provider<Application> applicationProvider;

    public DeleteAccountPageFactory_Factory(Provider<Application> provider) {
        this.applicationProvider = provider;
    }

    public static DeleteAccountPageFactory_Factory create(Provider<Application> provider) {
        return new DeleteAccountPageFactory_Factory(provider);
    }

    public static DeleteAccountPageFactory_Factory create(javax.inject.Provider<Application> provider) {
        return new DeleteAccountPageFactory_Factory(Providers.asDaggerProvider(provider));
    }

    /**
     * Being static, this lets code that already holds an Application build a page factory without
     * any provider.
     */
    public static DeleteAccountPageFactory newInstance(Application application) {
        return new DeleteAccountPageFactory(application);
    }

    @Override
    public DeleteAccountPageFactory get() {
        return newInstance(this.applicationProvider.get());
    }
}
