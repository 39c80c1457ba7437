/*
 * Creates LessonDto.Mapper instances from an image mapper, a pagination meta mapper and a
 * user-enrollment mapper, resolving all three from their providers on each get() call. It takes
 * the same first three dependencies as the CourseDto mapper factory but not the dedicated-group
 * mapper. GetLesson_Factory and GetLessons_Factory request this mapper type for their use cases.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.lib.pagination.data.MetaDto;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LessonDto_Mapper_Factory implements Factory<LessonDto.Mapper> {
    private final Provider<ImageMapper> imageMapperProvider;
    private final Provider<MetaDto.Mapper> metaDtoMapperProvider;
    private final Provider<UserEnrollmentDto.Mapper> userEnrollmentDtoMapperProvider;

    /**
     * Keep this parameter order in step with create, createFromJavax, newInstance and the
     * LessonDto.Mapper constructor. They all take the image mapper, then the meta mapper, then the
     * user-enrollment mapper.
     */
    public LessonDto_Mapper_Factory(Provider<ImageMapper> imageMapperProvider, Provider<MetaDto.Mapper> metaDtoMapperProvider, Provider<UserEnrollmentDto.Mapper> userEnrollmentDtoMapperProvider) {
        this.imageMapperProvider = imageMapperProvider;
        this.metaDtoMapperProvider = metaDtoMapperProvider;
        this.userEnrollmentDtoMapperProvider = userEnrollmentDtoMapperProvider;
    }

    @Override // javax.inject.Provider
    public LessonDto.Mapper get() {
        // Each call produces a new LessonDto.Mapper, and this factory keeps no reference to it.
        return newInstance(this.imageMapperProvider.get(), this.metaDtoMapperProvider.get(), this.userEnrollmentDtoMapperProvider.get());
    }

    public static LessonDto_Mapper_Factory create(Provider<ImageMapper> imageMapperProvider, Provider<MetaDto.Mapper> metaDtoMapperProvider, Provider<UserEnrollmentDto.Mapper> userEnrollmentDtoMapperProvider) {
        return new LessonDto_Mapper_Factory(imageMapperProvider, metaDtoMapperProvider, userEnrollmentDtoMapperProvider);
    }

    public static LessonDto_Mapper_Factory createFromJavax(javax.inject.Provider<ImageMapper> imageMapperProvider, javax.inject.Provider<MetaDto.Mapper> metaDtoMapperProvider, javax.inject.Provider<UserEnrollmentDto.Mapper> userEnrollmentDtoMapperProvider) {
        return new LessonDto_Mapper_Factory(Providers.asDaggerProvider(imageMapperProvider), Providers.asDaggerProvider(metaDtoMapperProvider), Providers.asDaggerProvider(userEnrollmentDtoMapperProvider));
    }

    /**
     * mapper is the pagination meta mapper and mapper2 is the user-enrollment mapper.
     */
    public static LessonDto.Mapper newInstance(ImageMapper imageMapper, MetaDto.Mapper mapper, UserEnrollmentDto.Mapper mapper2) {
        return new LessonDto.Mapper(imageMapper, mapper, mapper2);
    }
}
