/*
 * Declares the injection entry point, installed in the fragment component, through which a
 * CourseDetailsPageFragment.CourseDetailsEntryPoint receives its dependencies.
 */
package uk.co.valroro.feature.lms.ui.course;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CourseDetailsPageFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CourseDetailsPageFragment_CourseDetailsEntryPoint_GeneratedInjector {
  void injectCourseDetailsPageFragment(CourseDetailsPageFragment.CourseDetailsEntryPoint courseDetailsPageFragment);
}
