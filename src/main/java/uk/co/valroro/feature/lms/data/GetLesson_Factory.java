/*
 * Supplies GetLesson use cases from an LmsApi provider and a LessonDto mapper. Each get() resolves
 * the mapper and builds a new GetLesson, leaving the API provider for GetLesson to call later.
 * CompleteLesson_Factory in this package takes one GetLesson from its provider for every
 * CompleteLesson it creates.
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
public final class GetLesson_Factory implements Factory<GetLesson> {
    private final Provider<LessonDto.Mapper> lessonDtoMapperProvider;
    private final Provider<LmsApi> lmsApiProvider;

    public GetLesson_Factory(Provider<LmsApi> lmsApiProvider, Provider<LessonDto.Mapper> lessonDtoMapperProvider) {
        this.lmsApiProvider = lmsApiProvider;
        this.lessonDtoMapperProvider = lessonDtoMapperProvider;
    }

    @Override // javax.inject.Provider
    public GetLesson get() {
        // The mapper is requested on every call. The API provider is only stored, so building
        // GetLesson does not create the API object.
        return newInstance(this.lmsApiProvider, this.lessonDtoMapperProvider.get());
    }

    public static GetLesson_Factory create(Provider<LmsApi> lmsApiProvider, Provider<LessonDto.Mapper> lessonDtoMapperProvider) {
        return new GetLesson_Factory(lmsApiProvider, lessonDtoMapperProvider);
    }

    public static GetLesson_Factory createFromJavax(javax.inject.Provider<LmsApi> lmsApiProvider, javax.inject.Provider<LessonDto.Mapper> lessonDtoMapperProvider) {
        return new GetLesson_Factory(Providers.asDaggerProvider(lmsApiProvider), Providers.asDaggerProvider(lessonDtoMapperProvider));
    }

    public static GetLesson newInstance(javax.inject.Provider<LmsApi> lmsApiProvider, LessonDto.Mapper mapper) {
        return new GetLesson(lmsApiProvider, mapper);
    }
}
