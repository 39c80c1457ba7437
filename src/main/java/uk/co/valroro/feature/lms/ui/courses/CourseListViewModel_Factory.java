/*
 * Builds CourseListViewModel instances for Dagger from three providers: the application, the saved
 * state handle and the course fetcher. Each get() pulls fresh values from the providers and hands
 * them to the static newInstance, which is the only place the constructor is called.
 */
package uk.co.valroro.feature.lms.ui.courses;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.lms.data.GetCourses;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CourseListViewModel_Factory implements Factory<CourseListViewModel> {
  /**
   * Held rather than resolved, so nothing is looked up until a view model is actually requested.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetCourses> getCoursesProvider;

  public CourseListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetCourses> getCoursesProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getCoursesProvider = getCoursesProvider;
  }

  @Override
  public CourseListViewModel get() {
    // Every call resolves all three providers again and returns a new view model; nothing is
    // cached here.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), getCoursesProvider.get());
  }

  public static CourseListViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetCourses> getCoursesProvider) {
    return new CourseListViewModel_Factory(applicationProvider, savedStateHandleProvider, getCoursesProvider);
  }

  /**
   * Adapts javax.inject providers to Dagger's Provider type, then builds the same factory that
   * create would.
   */
  public static CourseListViewModel_Factory createFromJavaxProviders(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<GetCourses> getCoursesProvider) {
    return new CourseListViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(getCoursesProvider));
  }

  /**
   * Static so generated code can construct the view model straight from already resolved
   * arguments, without a factory object.
   */
  public static CourseListViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, GetCourses getCourses) {
    return new CourseListViewModel(application, savedStateHandle, getCourses);
  }
}
