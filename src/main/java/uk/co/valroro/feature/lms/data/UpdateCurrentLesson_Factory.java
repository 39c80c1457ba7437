/*
 * Dagger factory for UpdateCurrentLesson, whose only dependency is an LmsApi provider that is
 * passed through unresolved, so building the use case never resolves LmsApi itself.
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
public final class UpdateCurrentLesson_Factory implements Factory<UpdateCurrentLesson> {
  private final Provider<LmsApi> lmsApiProvider;

  public UpdateCurrentLesson_Factory(Provider<LmsApi> lmsApiProvider) {
    this.lmsApiProvider = lmsApiProvider;
  }

  @Override
  public UpdateCurrentLesson get() {
    // Builds a fresh instance on each call and forwards the stored provider as is.
    return newInstance(lmsApiProvider);
  }

  public static UpdateCurrentLesson_Factory create(Provider<LmsApi> lmsApiProvider) {
    return new UpdateCurrentLesson_Factory(lmsApiProvider);
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider before storing it, so this
   * overload behaves like the other one.
   */
  public static UpdateCurrentLesson_Factory create(javax.inject.Provider<LmsApi> lmsApiProvider) {
    return new UpdateCurrentLesson_Factory(Providers.asDaggerProvider(lmsApiProvider));
  }

  public static UpdateCurrentLesson newInstance(javax.inject.Provider<LmsApi> lmsApi) {
    return new UpdateCurrentLesson(lmsApi);
  }
}
