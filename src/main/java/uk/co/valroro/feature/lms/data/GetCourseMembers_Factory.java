/*
 * Creates GetCourseMembers use cases for Dagger from an LmsApi provider, a pagination meta mapper
 * and an image mapper. The two mappers are resolved in get() and passed as objects. The LmsApi
 * provider is passed through as is, so the API is looked up only when GetCourseMembers itself
 * calls it.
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
public final class GetCourseMembers_Factory implements Factory<GetCourseMembers> {
    private final Provider<ImageMapper> imageMapperProvider;
    private final Provider<LmsApi> lmsApiProvider;
    private final Provider<MetaDto.Mapper> metaDtoMapperProvider;

    public GetCourseMembers_Factory(Provider<LmsApi> lmsApiProvider, Provider<MetaDto.Mapper> metaDtoMapperProvider, Provider<ImageMapper> imageMapperProvider) {
        this.lmsApiProvider = lmsApiProvider;
        this.metaDtoMapperProvider = metaDtoMapperProvider;
        this.imageMapperProvider = imageMapperProvider;
    }

    @Override // javax.inject.Provider
    public GetCourseMembers get() {
        // Each call constructs a new GetCourseMembers. The LmsApi provider is not invoked here, so
        // building the use case never triggers creation of the API object.
        return newInstance(this.lmsApiProvider, this.metaDtoMapperProvider.get(), this.imageMapperProvider.get());
    }

    public static GetCourseMembers_Factory create(Provider<LmsApi> lmsApiProvider, Provider<MetaDto.Mapper> metaDtoMapperProvider, Provider<ImageMapper> imageMapperProvider) {
        return new GetCourseMembers_Factory(lmsApiProvider, metaDtoMapperProvider, imageMapperProvider);
    }

    public static GetCourseMembers_Factory createFromJavax(javax.inject.Provider<LmsApi> lmsApiProvider, javax.inject.Provider<MetaDto.Mapper> metaDtoMapperProvider, javax.inject.Provider<ImageMapper> imageMapperProvider) {
        return new GetCourseMembers_Factory(Providers.asDaggerProvider(lmsApiProvider), Providers.asDaggerProvider(metaDtoMapperProvider), Providers.asDaggerProvider(imageMapperProvider));
    }

    /**
     * Argument order matches the GetCourseMembers constructor: API provider, then meta mapper,
     * then image mapper.
     */
    public static GetCourseMembers newInstance(javax.inject.Provider<LmsApi> lmsApiProvider, MetaDto.Mapper mapper, ImageMapper imageMapper) {
        return new GetCourseMembers(lmsApiProvider, mapper, imageMapper);
    }
}
