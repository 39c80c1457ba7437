/*
 * Adapts a Presenter to a one-argument Kotlin function that forwards a clicked member cell to one
 * of two handlers, chosen by caseIndex.
 */
package uk.co.valroro.feature.lms.ui.course;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.design.member.MembersGroupView;

public final class PresenterFunction1 implements Function1 {
  public final int caseIndex;

  public final CourseDetailsPageFragment.Presenter presenter;

  public PresenterFunction1(final CourseDetailsPageFragment.Presenter presenter,
                            final int caseIndex) {
    super();
    this.caseIndex = caseIndex;
    this.presenter = presenter;
  }

  @Override
  public final Object invoke(final Object value) {
    switch (caseIndex) {
      case 0:
      // The argument is cast to MembersGroupView.Cell, so any other type throws
      // ClassCastException; index 0 selects enrolled members and every other index selects
      // completed ones.
      return CourseDetailsPageFragment.Presenter.handleEnrolledMemberClick(presenter, (MembersGroupView.Cell)value);
      default:
      return CourseDetailsPageFragment.Presenter.handleCompletedMemberClick(presenter, (MembersGroupView.Cell)value);
    }
  }
}
