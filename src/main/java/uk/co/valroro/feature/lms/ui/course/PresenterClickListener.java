/*
 * Routes a view click to either the Presenter's enroll handler or its restart handler, fixed by
 * caseIndex at construction, and passes along the clicked view.
 */
package uk.co.valroro.feature.lms.ui.course;

import android.view.View;

public final class PresenterClickListener implements View.OnClickListener {
  public final int caseIndex;

  public final CourseDetailsPageFragment.Presenter presenter;

  public PresenterClickListener(final CourseDetailsPageFragment.Presenter presenter,
                                final int caseIndex) {
    super();
    this.caseIndex = caseIndex;
    this.presenter = presenter;
  }

  @Override
  public final void onClick(final View v) {
    switch (caseIndex) {
      // Index 0 means enroll; every other value, not just 1, triggers restart.
      case 0:
      CourseDetailsPageFragment.Presenter.handleEnrollClick(presenter, v);
      return;
      default:
      CourseDetailsPageFragment.Presenter.handleRestartClick(presenter, v);
      return;
    }
  }
}
