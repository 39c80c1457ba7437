/*
 * Wraps a CourseDetailsViewModel as an RxJava Action whose run reports either a finished
 * enrollment or a finished restart, chosen by caseIndex.
 */
package uk.co.valroro.feature.lms.ui.course;

import io.reactivex.functions.Action;

public final class ViewModelAction implements Action {
  public final int caseIndex;

  public final CourseDetailsViewModel viewModel;

  public ViewModelAction(final CourseDetailsViewModel viewModel,
                         final int caseIndex) {
    super();
    this.caseIndex = caseIndex;
    this.viewModel = viewModel;
  }

  @Override
  public final void run() {
    switch (caseIndex) {
      // Index 0 calls onEnrollmentDone; any other index calls onRestartDone.
      case 0:
      CourseDetailsViewModel.onEnrollmentDone(viewModel);
      return;
      default:
      CourseDetailsViewModel.onRestartDone(viewModel);
      return;
    }
  }
}
