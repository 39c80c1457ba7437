package uk.co.valroro.feature.lms.data

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider

/** Clears the user's progress in a course. */
class RestartCourse @Inject constructor(private val apiProvider: Provider<LmsApi>) {
    fun restart(courseId: String): Completable = apiProvider.get().restartCourse(courseId)
}
