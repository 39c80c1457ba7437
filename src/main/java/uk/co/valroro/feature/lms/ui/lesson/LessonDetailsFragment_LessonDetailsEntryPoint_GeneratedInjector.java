/*
 * Lets Hilt inject the lesson fragment through its entry point type once the fragment
 * component exists.
 */
package uk.co.valroro.feature.lms.ui.lesson;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(value = FragmentComponent.class)
@OriginatingElement(
    topLevelClass = LessonDetailsFragment.class
)
public interface LessonDetailsFragment_LessonDetailsEntryPoint_GeneratedInjector {
  /**
   * Invoked once per fragment, by the Hilt base class's inject(), with the fragment itself cast to
   * its entry point type.
   */
  void injectLessonDetailsEntryPoint(LessonDetailsFragment.LessonDetailsEntryPoint accessorsEntryPoint);
}
