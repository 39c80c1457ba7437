/*
 * Produces MemberGroup.Factory objects from an Application provider, either through get() or
 * through the static newInstance.
 */
package uk.co.valroro.feature.member.ui.groupInfo;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MemberGroup_Factory_Factory implements Factory<MemberGroup.Factory> {
    private final Provider<Application> applicationProvider;

    public MemberGroup_Factory_Factory(Provider<Application> provider) {
        this.applicationProvider = provider;
    }

    public static MemberGroup_Factory_Factory create(Provider<Application> provider) {
        return new MemberGroup_Factory_Factory(provider);
    }

    public static MemberGroup_Factory_Factory createFromJavaxProvider(javax.inject.Provider<Application> provider) {
        // Wraps the javax provider with Providers.a so it lands in the same field the other
        // constructor path fills.
        return new MemberGroup_Factory_Factory(Providers.asDaggerProvider(provider));
    }

    public static MemberGroup.Factory newInstance(Application application) {
        return new MemberGroup.Factory(application);
    }

    @Override
    public MemberGroup.Factory get() {
        // Nothing is cached: each get() fetches the Application again and returns a newly built
        // MemberGroup.Factory.
        return newInstance((Application) this.applicationProvider.get());
    }
}
