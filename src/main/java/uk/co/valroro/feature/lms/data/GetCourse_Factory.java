/*
 * Assembles GetCourse use cases from an LmsApi provider, a Retrofit provider, a CourseDto mapper
 * and a BillingClientRx factory. LmsApi and Retrofit stay as providers and are handed through
 * unresolved. The mapper and billing factory are resolved on each get() call. GetCourse is in turn
 * a dependency of GetLessons_Factory and ToggleCourseEnrollment_Factory in this package, and each
 * of those takes a GetCourse from a provider whenever it builds its own object.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.lib.billingclient.BillingClientRx;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetCourse_Factory implements Factory<GetCourse> {
    private final Provider<BillingClientRx.Factory> billingClientRxFactoryProvider;
    private final Provider<CourseDto.Mapper> courseDtoMapperProvider;
    private final Provider<LmsApi> lmsApiProvider;
    private final Provider<Retrofit> retrofitProvider;

    public GetCourse_Factory(Provider<LmsApi> lmsApiProvider, Provider<Retrofit> retrofitProvider, Provider<CourseDto.Mapper> courseDtoMapperProvider, Provider<BillingClientRx.Factory> billingClientRxFactoryProvider) {
        this.lmsApiProvider = lmsApiProvider;
        this.retrofitProvider = retrofitProvider;
        this.courseDtoMapperProvider = courseDtoMapperProvider;
        this.billingClientRxFactoryProvider = billingClientRxFactoryProvider;
    }

    @Override // javax.inject.Provider
    public GetCourse get() {
        // Retrofit is passed as a provider, not an instance, so it is neither built nor fetched
        // while GetCourse is created. Only the mapper and the billing factory are requested here.
        return newInstance(this.lmsApiProvider, this.retrofitProvider, this.courseDtoMapperProvider.get(), this.billingClientRxFactoryProvider.get());
    }

    public static GetCourse_Factory create(Provider<LmsApi> lmsApiProvider, Provider<Retrofit> retrofitProvider, Provider<CourseDto.Mapper> courseDtoMapperProvider, Provider<BillingClientRx.Factory> billingClientRxFactoryProvider) {
        return new GetCourse_Factory(lmsApiProvider, retrofitProvider, courseDtoMapperProvider, billingClientRxFactoryProvider);
    }

    public static GetCourse_Factory createFromJavax(javax.inject.Provider<LmsApi> lmsApiProvider, javax.inject.Provider<Retrofit> retrofitProvider, javax.inject.Provider<CourseDto.Mapper> courseDtoMapperProvider, javax.inject.Provider<BillingClientRx.Factory> billingClientRxFactoryProvider) {
        return new GetCourse_Factory(Providers.asDaggerProvider(lmsApiProvider), Providers.asDaggerProvider(retrofitProvider), Providers.asDaggerProvider(courseDtoMapperProvider), Providers.asDaggerProvider(billingClientRxFactoryProvider));
    }

    /**
     * The two javax provider parameters come first, matching the GetCourse constructor order.
     */
    public static GetCourse newInstance(javax.inject.Provider<LmsApi> lmsApiProvider, javax.inject.Provider<Retrofit> retrofitProvider, CourseDto.Mapper mapper, BillingClientRx.Factory factory) {
        return new GetCourse(lmsApiProvider, retrofitProvider, mapper, factory);
    }
}
