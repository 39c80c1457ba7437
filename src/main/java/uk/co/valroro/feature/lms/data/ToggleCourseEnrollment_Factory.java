/*
 * Builds ToggleCourseEnrollment use cases from an LmsApi provider and a GetCourse use case. get()
 * resolves GetCourse straight away but leaves the API provider unresolved. Each new
 * ToggleCourseEnrollment therefore receives a GetCourse obtained at the moment it is created.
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
public final class ToggleCourseEnrollment_Factory implements Factory<ToggleCourseEnrollment> {
    private final Provider<GetCourse> getCourseProvider;
    private final Provider<LmsApi> lmsApiProvider;

    public ToggleCourseEnrollment_Factory(Provider<LmsApi> lmsApiProvider, Provider<GetCourse> getCourseProvider) {
        this.lmsApiProvider = lmsApiProvider;
        this.getCourseProvider = getCourseProvider;
    }

    @Override // javax.inject.Provider
    public ToggleCourseEnrollment get() {
        // If the GetCourse provider throws, get() fails before any ToggleCourseEnrollment is
        // constructed.
        return newInstance(this.lmsApiProvider, this.getCourseProvider.get());
    }

    public static ToggleCourseEnrollment_Factory create(Provider<LmsApi> lmsApiProvider, Provider<GetCourse> getCourseProvider) {
        return new ToggleCourseEnrollment_Factory(lmsApiProvider, getCourseProvider);
    }

    public static ToggleCourseEnrollment_Factory createFromJavax(javax.inject.Provider<LmsApi> lmsApiProvider, javax.inject.Provider<GetCourse> getCourseProvider) {
        return new ToggleCourseEnrollment_Factory(Providers.asDaggerProvider(lmsApiProvider), Providers.asDaggerProvider(getCourseProvider));
    }

    /**
     * The constructor takes the API provider first and GetCourse second, matching the argument
     * order of create.
     */
    public static ToggleCourseEnrollment newInstance(javax.inject.Provider<LmsApi> lmsApiProvider, GetCourse getCourse) {
        return new ToggleCourseEnrollment(lmsApiProvider, getCourse);
    }
}
