/*
 * Dagger factory that builds a ToggleLessonCompletion from a GetLesson provider and an LmsApi
 * provider. Each get() resolves a GetLesson right away but hands over the LmsApi provider itself,
 * so LmsApi is resolved only if and when ToggleLessonCompletion asks for it.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ToggleLessonCompletion_Factory implements Factory<ToggleLessonCompletion> {
  private final Provider<GetLesson> getLessonProvider;

  private final Provider<LmsApi> lmsApiProvider;

  public ToggleLessonCompletion_Factory(Provider<GetLesson> getLessonProvider,
      Provider<LmsApi> lmsApiProvider) {
    this.getLessonProvider = getLessonProvider;
    this.lmsApiProvider = lmsApiProvider;
  }

  @Override
  public ToggleLessonCompletion get() {
    // Returns a new ToggleLessonCompletion on every call; nothing here caches it, and a fresh
    // GetLesson is requested each time.
    return newInstance(getLessonProvider.get(), lmsApiProvider);
  }

  public static ToggleLessonCompletion_Factory create(Provider<GetLesson> getLessonProvider,
      Provider<LmsApi> lmsApiProvider) {
    return new ToggleLessonCompletion_Factory(getLessonProvider, lmsApiProvider);
  }

  /**
   * Adapts plain javax.inject providers with Providers.asDaggerProvider, so both create overloads
   * yield the same factory type.
   */
  public static ToggleLessonCompletion_Factory create(
      javax.inject.Provider<GetLesson> getLessonProvider,
      javax.inject.Provider<LmsApi> lmsApiProvider) {
    return new ToggleLessonCompletion_Factory(Providers.asDaggerProvider(getLessonProvider), Providers.asDaggerProvider(lmsApiProvider));
  }

  public static ToggleLessonCompletion newInstance(GetLesson getLesson,
      javax.inject.Provider<LmsApi> lmsApi) {
    return new ToggleLessonCompletion(getLesson, lmsApi);
  }
}
