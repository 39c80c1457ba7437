/*
 * Builds CourseDto.Mapper instances from four collaborators, each taken from its own provider: an
 * image mapper, a pagination meta mapper, a user-enrollment mapper and a dedicated-group mapper.
 * Unlike the use-case factories in this package, this one resolves every dependency eagerly in
 * get(), so the mapper receives finished objects rather than providers. create and createFromJavax
 * differ only in the provider type they accept.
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
public final class CourseDto_Mapper_Factory implements Factory<CourseDto.Mapper> {
    private final Provider<DedicatedGroupDto.Mapper> dedicatedGroupDtoMapperProvider;
    private final Provider<ImageMapper> imageMapperProvider;
    private final Provider<MetaDto.Mapper> metaDtoMapperProvider;
    private final Provider<UserEnrollmentDto.Mapper> userEnrollmentDtoMapperProvider;

    /**
     * This parameter order is the order that newInstance and the CourseDto.Mapper constructor
     * expect. The fields are declared alphabetically, and that order carries no meaning. When
     * adding a dependency, keep the constructor, create, createFromJavax and newInstance lists
     * aligned.
     */
    public CourseDto_Mapper_Factory(Provider<ImageMapper> imageMapperProvider, Provider<MetaDto.Mapper> metaDtoMapperProvider, Provider<UserEnrollmentDto.Mapper> userEnrollmentDtoMapperProvider, Provider<DedicatedGroupDto.Mapper> dedicatedGroupDtoMapperProvider) {
        this.imageMapperProvider = imageMapperProvider;
        this.metaDtoMapperProvider = metaDtoMapperProvider;
        this.userEnrollmentDtoMapperProvider = userEnrollmentDtoMapperProvider;
        this.dedicatedGroupDtoMapperProvider = dedicatedGroupDtoMapperProvider;
    }

    @Override // javax.inject.Provider
    public CourseDto.Mapper get() {
        // Calls the four providers in constructor order and returns a new CourseDto.Mapper object
        // on every call.
        return newInstance(this.imageMapperProvider.get(), this.metaDtoMapperProvider.get(), this.userEnrollmentDtoMapperProvider.get(), this.dedicatedGroupDtoMapperProvider.get());
    }

    public static CourseDto_Mapper_Factory create(Provider<ImageMapper> imageMapperProvider, Provider<MetaDto.Mapper> metaDtoMapperProvider, Provider<UserEnrollmentDto.Mapper> userEnrollmentDtoMapperProvider, Provider<DedicatedGroupDto.Mapper> dedicatedGroupDtoMapperProvider) {
        return new CourseDto_Mapper_Factory(imageMapperProvider, metaDtoMapperProvider, userEnrollmentDtoMapperProvider, dedicatedGroupDtoMapperProvider);
    }

    public static CourseDto_Mapper_Factory createFromJavax(javax.inject.Provider<ImageMapper> imageMapperProvider, javax.inject.Provider<MetaDto.Mapper> metaDtoMapperProvider, javax.inject.Provider<UserEnrollmentDto.Mapper> userEnrollmentDtoMapperProvider, javax.inject.Provider<DedicatedGroupDto.Mapper> dedicatedGroupDtoMapperProvider) {
        return new CourseDto_Mapper_Factory(Providers.asDaggerProvider(imageMapperProvider), Providers.asDaggerProvider(metaDtoMapperProvider), Providers.asDaggerProvider(userEnrollmentDtoMapperProvider), Providers.asDaggerProvider(dedicatedGroupDtoMapperProvider));
    }

    /**
     * mapper, mapper2 and mapper3 are the meta, user-enrollment and dedicated-group mappers, in
     * that order.
     */
    public static CourseDto.Mapper newInstance(ImageMapper imageMapper, MetaDto.Mapper mapper, UserEnrollmentDto.Mapper mapper2, DedicatedGroupDto.Mapper mapper3) {
        return new CourseDto.Mapper(imageMapper, mapper, mapper2, mapper3);
    }
}
