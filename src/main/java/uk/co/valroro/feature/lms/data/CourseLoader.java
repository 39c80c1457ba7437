/*
 * Kotlin Function1 that forwards its argument, together with the held GetCourse, to one of two
 * static GetCourse helpers.
 */
package uk.co.valroro.feature.lms.data;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.lms.domain.Course;

// Dispatches to one of GetCourse's callbacks, selected by lambdaId
public final class CourseLoader implements Function1 {
    public final int lambdaId;
    public final GetCourse course;

    public CourseLoader(GetCourse course, int i) {
        this.lambdaId = i;
        this.course = course;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (lambdaId) {
            case 0:
                return GetCourse.mapCourseResponse(course, (CourseDto.Response) obj);
            default:
                return GetCourse.handleCourse(course, (Course) obj);
        }
    }
}
