/*
 * Supplies RestartCourse use cases whose only dependency is an LmsApi provider. get() hands that
 * provider to the constructor without resolving it, so a call creates nothing beyond a new
 * RestartCourse.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestartCourse_Factory implements Factory<RestartCourse> {
    private final Provider<LmsApi> lmsApiProvider;

    public RestartCourse_Factory(Provider<LmsApi> lmsApiProvider) {
        this.lmsApiProvider = lmsApiProvider;
    }

    @Override // javax.inject.Provider
    public RestartCourse get() {
        // Because the provider is passed unresolved, the API is obtained only when RestartCourse
        // calls it, not at injection time.
        return newInstance(this.lmsApiProvider);
    }

    public static RestartCourse_Factory create(Provider<LmsApi> lmsApiProvider) {
        return new RestartCourse_Factory(lmsApiProvider);
    }

    public static RestartCourse_Factory createFromJavax(javax.inject.Provider<LmsApi> lmsApiProvider) {
        return new RestartCourse_Factory(Providers.asDaggerProvider(lmsApiProvider));
    }

    public static RestartCourse newInstance(javax.inject.Provider<LmsApi> lmsApiProvider) {
        return new RestartCourse(lmsApiProvider);
    }
}
