/*
 * Kotlin Function1 that forwards its argument, plus the held GetLessons and courseId, to one of
 * two static GetLessons helpers.
 */
package uk.co.valroro.feature.lms.data;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.lms.domain.Lesson;

// Dispatches to one of GetLessons' callbacks, selected by lambdaId
public final class LessonPageTransform implements Function1 {
    public final int lambdaId;
    public final String courseId;
    public final GetLessons lessons;

    public LessonPageTransform(GetLessons lessons, String str, int i) {
        this.lambdaId = i;
        this.lessons = lessons;
        this.courseId = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (lambdaId) {
            case 0:
                return GetLessons.mapListResponse(lessons, courseId, (LessonDto.ListResponse) obj);
            default:
                return GetLessons.mapLessonPage(lessons, courseId, (Lesson.Page) obj);
        }
    }
}
