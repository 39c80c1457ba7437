/*
 * Supplies FolderPlayerControllerFactory instances to Dagger. Each get() asks the held provider
 * for the current FragmentActivity and passes it to the constructor through newInstance. The two
 * create overloads accept either Dagger's own Provider or a javax.inject.Provider. The javax one
 * is wrapped, so both end up in the same field.
 */
package uk.co.valroro.feature.livestream.ui;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FolderPlayerControllerFactory_Factory implements Factory<FolderPlayerControllerFactory> {
    private final Provider<FragmentActivity> activityProvider;

    public FolderPlayerControllerFactory_Factory(Provider<FragmentActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public FolderPlayerControllerFactory get() {
        // Nothing is cached here, so every call asks the activity provider again and builds a new
        // controller factory.
        return newInstance(activityProvider.get());
    }

    public static FolderPlayerControllerFactory_Factory create(
            Provider<FragmentActivity> activityProvider) {
        return new FolderPlayerControllerFactory_Factory(activityProvider);
    }

    public static FolderPlayerControllerFactory_Factory create(
            javax.inject.Provider<FragmentActivity> activityProvider) {
        return new FolderPlayerControllerFactory_Factory(Providers.asDaggerProvider(activityProvider));
    }

    public static FolderPlayerControllerFactory newInstance(FragmentActivity activity) {
        return new FolderPlayerControllerFactory(activity);
    }
}
