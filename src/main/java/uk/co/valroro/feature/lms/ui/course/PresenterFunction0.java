/*
 * Adapts a Presenter to a no-argument Kotlin function that calls one of two see-all handlers,
 * chosen by caseIndex.
 */
package uk.co.valroro.feature.lms.ui.course;

import kotlin.jvm.functions.Function0;

public final class PresenterFunction0 implements Function0 {
  public final int caseIndex;

  public final CourseDetailsPageFragment.Presenter presenter;

  public PresenterFunction0(final CourseDetailsPageFragment.Presenter presenter,
                            final int caseIndex) {
    super();
    this.caseIndex = caseIndex;
    this.presenter = presenter;
  }

  @Override
  public final Object invoke() {
    switch (caseIndex) {
      // Only 0 selects the enrolled handler; any other index, such as 1 or -5, falls through to
      // the completed handler.
      case 0:
      return CourseDetailsPageFragment.Presenter.handleEnrolledSeeAll(presenter);
      default:
      return CourseDetailsPageFragment.Presenter.handleCompletedSeeAll(presenter);
    }
  }
}
