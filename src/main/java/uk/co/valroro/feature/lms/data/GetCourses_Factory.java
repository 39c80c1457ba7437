/*
 * Supplies GetCourses use cases built from two inputs. The CourseDto mapper is resolved on each
 * get(). The LmsApi provider is passed through unresolved, so the API is obtained only when
 * GetCourses asks for it.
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
public final class GetCourses_Factory implements Factory<GetCourses> {
    private final Provider<CourseDto.Mapper> courseDtoMapperProvider;
    private final Provider<LmsApi> lmsApiProvider;

    /**
     * Here the mapper comes before the API provider, the reverse of most factories in this
     * package. create, createFromJavax and newInstance all keep this same order.
     */
    public GetCourses_Factory(Provider<CourseDto.Mapper> courseDtoMapperProvider, Provider<LmsApi> lmsApiProvider) {
        this.courseDtoMapperProvider = courseDtoMapperProvider;
        this.lmsApiProvider = lmsApiProvider;
    }

    @Override // javax.inject.Provider
    public GetCourses get() {
        return newInstance(this.courseDtoMapperProvider.get(), this.lmsApiProvider);
    }

    public static GetCourses_Factory create(Provider<CourseDto.Mapper> courseDtoMapperProvider, Provider<LmsApi> lmsApiProvider) {
        return new GetCourses_Factory(courseDtoMapperProvider, lmsApiProvider);
    }

    public static GetCourses_Factory createFromJavax(javax.inject.Provider<CourseDto.Mapper> courseDtoMapperProvider, javax.inject.Provider<LmsApi> lmsApiProvider) {
        // Wraps both javax providers with Providers.asDaggerProvider, preserving the
        // mapper-then-API order.
        return new GetCourses_Factory(Providers.asDaggerProvider(courseDtoMapperProvider), Providers.asDaggerProvider(lmsApiProvider));
    }

    public static GetCourses newInstance(CourseDto.Mapper mapper, javax.inject.Provider<LmsApi> lmsApiProvider) {
        return new GetCourses(mapper, lmsApiProvider);
    }
}
