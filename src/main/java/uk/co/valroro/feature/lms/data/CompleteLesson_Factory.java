/*
 * Supplies CompleteLesson objects for Dagger. get() resolves a GetLesson right away but hands the
 * LmsApi provider through unresolved, so the API object is obtained only when CompleteLesson
 * itself asks the provider for it.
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
public final class CompleteLesson_Factory implements Factory<CompleteLesson> {
    private final Provider<GetLesson> getLessonProvider;
    private final Provider<LmsApi> lmsApiProvider;

    public CompleteLesson_Factory(Provider<LmsApi> lmsApiProvider, Provider<GetLesson> getLessonProvider) {
        this.lmsApiProvider = lmsApiProvider;
        this.getLessonProvider = getLessonProvider;
    }

    @Override // javax.inject.Provider
    public CompleteLesson get() {
        // Each call builds a new CompleteLesson with the result of getLessonProvider.get().
        // lmsApiProvider can be passed where a javax.inject.Provider is expected because Dagger's
        // internal Provider type extends it.
        return newInstance(this.lmsApiProvider, this.getLessonProvider.get());
    }

    public static CompleteLesson_Factory create(Provider<LmsApi> lmsApiProvider, Provider<GetLesson> getLessonProvider) {
        return new CompleteLesson_Factory(lmsApiProvider, getLessonProvider);
    }

    /**
     * Adapts plain javax providers with Providers.asDaggerProvider, so both creation paths store
     * the same provider type in the fields.
     */
    public static CompleteLesson_Factory createFromJavax(javax.inject.Provider<LmsApi> lmsApiProvider, javax.inject.Provider<GetLesson> getLessonProvider) {
        return new CompleteLesson_Factory(Providers.asDaggerProvider(lmsApiProvider), Providers.asDaggerProvider(getLessonProvider));
    }

    public static CompleteLesson newInstance(javax.inject.Provider<LmsApi> lmsApiProvider, GetLesson getLesson) {
        return new CompleteLesson(lmsApiProvider, getLesson);
    }
}
