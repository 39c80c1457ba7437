/*
 * Creates CourseDetailsViewModel instances for dependency injection from seven providers: the
 * saved state handle, plus the course, lessons, enrollment toggle, restart, course members and
 * in-app purchase operations. A factory is made once by create or createFromJavax and keeps the
 * providers. Each get call then resolves all seven and passes them to newInstance, the only place
 * here that calls the view model constructor. Nothing is cached, so each get returns a new view
 * model.
 */
package uk.co.valroro.feature.lms.ui.course;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.lms.data.GetCourse;
import uk.co.valroro.feature.lms.data.GetCourseMembers;
import uk.co.valroro.feature.lms.data.GetLessons;
import uk.co.valroro.feature.lms.data.RestartCourse;
import uk.co.valroro.feature.lms.data.ToggleCourseEnrollment;
import uk.co.valroro.feature.purchase.domain.PurchaseInAppItem;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CourseDetailsViewModel_Factory implements Factory<CourseDetailsViewModel> {
  /**
   * Supplies the SavedStateHandle; it comes first in every argument list and must stay first to
   * line up with the view model constructor.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetCourse> getCourseProvider;

  private final Provider<GetLessons> getLessonsProvider;

  private final Provider<ToggleCourseEnrollment> toggleCourseEnrollmentProvider;

  private final Provider<RestartCourse> restartCourseProvider;

  private final Provider<GetCourseMembers> getCourseMembersProvider;

  /**
   * Last of the seven providers. The fields, the constructor parameters, create, createFromJavax
   * and newInstance all keep this same order, so a new dependency must be added at the same
   * position in each of them.
   */
  private final Provider<PurchaseInAppItem> purchaseInAppItemProvider;

  public CourseDetailsViewModel_Factory(final Provider<SavedStateHandle> savedStateHandleProvider,
                                        final Provider<GetCourse> getCourseProvider,
                                        final Provider<GetLessons> getLessonsProvider,
                                        final Provider<ToggleCourseEnrollment> toggleCourseEnrollmentProvider,
                                        final Provider<RestartCourse> restartCourseProvider,
                                        final Provider<GetCourseMembers> getCourseMembersProvider,
                                        final Provider<PurchaseInAppItem> purchaseInAppItemProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getCourseProvider = getCourseProvider;
    this.getLessonsProvider = getLessonsProvider;
    this.toggleCourseEnrollmentProvider = toggleCourseEnrollmentProvider;
    this.restartCourseProvider = restartCourseProvider;
    this.getCourseMembersProvider = getCourseMembersProvider;
    this.purchaseInAppItemProvider = purchaseInAppItemProvider;
  }

  @Override
  public CourseDetailsViewModel get() {
    // Resolves the providers left to right in constructor order; if one throws, the later
    // providers are never asked and no view model is created. For example, a failing
    // getLessonsProvider stops the call after savedStateHandleProvider and getCourseProvider have
    // already been resolved.
    return newInstance(savedStateHandleProvider.get(), getCourseProvider.get(), getLessonsProvider.get(), toggleCourseEnrollmentProvider.get(), restartCourseProvider.get(), getCourseMembersProvider.get(), purchaseInAppItemProvider.get());
  }

  /**
   * Returns a new factory on every call rather than a shared one, since each factory holds its own
   * provider references.
   */
  public static CourseDetailsViewModel_Factory create(
      final Provider<SavedStateHandle> savedStateHandleProvider,
      final Provider<GetCourse> getCourseProvider, final Provider<GetLessons> getLessonsProvider,
      final Provider<ToggleCourseEnrollment> toggleCourseEnrollmentProvider,
      final Provider<RestartCourse> restartCourseProvider,
      final Provider<GetCourseMembers> getCourseMembersProvider,
      final Provider<PurchaseInAppItem> purchaseInAppItemProvider) {
    return new CourseDetailsViewModel_Factory(savedStateHandleProvider, getCourseProvider, getLessonsProvider, toggleCourseEnrollmentProvider, restartCourseProvider, getCourseMembersProvider, purchaseInAppItemProvider);
  }

  public static CourseDetailsViewModel_Factory createFromJavax(
      final javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      final javax.inject.Provider<GetCourse> getCourseProvider,
      final javax.inject.Provider<GetLessons> getLessonsProvider,
      final javax.inject.Provider<ToggleCourseEnrollment> toggleCourseEnrollmentProvider,
      final javax.inject.Provider<RestartCourse> restartCourseProvider,
      final javax.inject.Provider<GetCourseMembers> getCourseMembersProvider,
      final javax.inject.Provider<PurchaseInAppItem> purchaseInAppItemProvider) {
    // Adapts every javax provider with Providers.asDaggerProvider before handing it to the
    // constructor, so get behaves the same for both kinds of provider.
    return new CourseDetailsViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(getCourseProvider), Providers.asDaggerProvider(getLessonsProvider), Providers.asDaggerProvider(toggleCourseEnrollmentProvider), Providers.asDaggerProvider(restartCourseProvider), Providers.asDaggerProvider(getCourseMembersProvider), Providers.asDaggerProvider(purchaseInAppItemProvider));
  }

  /**
   * Takes dependencies that are already resolved, so callers outside the container can construct
   * the view model; no argument is checked for null here.
   */
  public static CourseDetailsViewModel newInstance(final SavedStateHandle savedStateHandle,
                                                   final GetCourse getCourse,
                                                   final GetLessons getLessons,
                                                   final ToggleCourseEnrollment toggleCourseEnrollment,
                                                   final RestartCourse restartCourse,
                                                   final GetCourseMembers getCourseMembers,
                                                   final PurchaseInAppItem purchaseInAppItem) {
    return new CourseDetailsViewModel(savedStateHandle, getCourse, getLessons, toggleCourseEnrollment, restartCourse, getCourseMembers, purchaseInAppItem);
  }
}
