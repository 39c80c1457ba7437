/*
 * Builds GetLessons use cases from a LessonDto mapper, a GetCourse use case and an LmsApi
 * provider. get() resolves the mapper and GetCourse immediately and passes the API provider
 * through unresolved. As a result, each GetLessons depends on a complete GetCourse, with that
 * GetCourse's own Retrofit provider, mapper and billing factory, taken from getCourseProvider.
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
public final class GetLessons_Factory implements Factory<GetLessons> {
    private final Provider<GetCourse> getCourseProvider;
    private final Provider<LessonDto.Mapper> lessonDtoMapperProvider;
    private final Provider<LmsApi> lmsApiProvider;

    public GetLessons_Factory(Provider<LessonDto.Mapper> lessonDtoMapperProvider, Provider<GetCourse> getCourseProvider, Provider<LmsApi> lmsApiProvider) {
        this.lessonDtoMapperProvider = lessonDtoMapperProvider;
        this.getCourseProvider = getCourseProvider;
        this.lmsApiProvider = lmsApiProvider;
    }

    @Override // javax.inject.Provider
    public GetLessons get() {
        // Resolution order is the mapper first, then GetCourse. An exception from either provider
        // propagates out of get() before any GetLessons exists.
        return newInstance(this.lessonDtoMapperProvider.get(), this.getCourseProvider.get(), this.lmsApiProvider);
    }

    public static GetLessons_Factory create(Provider<LessonDto.Mapper> lessonDtoMapperProvider, Provider<GetCourse> getCourseProvider, Provider<LmsApi> lmsApiProvider) {
        return new GetLessons_Factory(lessonDtoMapperProvider, getCourseProvider, lmsApiProvider);
    }

    public static GetLessons_Factory createFromJavax(javax.inject.Provider<LessonDto.Mapper> lessonDtoMapperProvider, javax.inject.Provider<GetCourse> getCourseProvider, javax.inject.Provider<LmsApi> lmsApiProvider) {
        return new GetLessons_Factory(Providers.asDaggerProvider(lessonDtoMapperProvider), Providers.asDaggerProvider(getCourseProvider), Providers.asDaggerProvider(lmsApiProvider));
    }

    /**
     * Parameters follow the GetLessons constructor order: mapper, then GetCourse, then API
     * provider.
     */
    public static GetLessons newInstance(LessonDto.Mapper mapper, GetCourse getCourse, javax.inject.Provider<LmsApi> lmsApiProvider) {
        return new GetLessons(mapper, getCourse, lmsApiProvider);
    }
}
