/*
 * Declares the course endpoints as Retrofit calls and provides their implementation through Hilt.
 * Reads return a Single with a response DTO. The enrollment, restart, current-lesson and
 * completion writes return Completable, which finishes without a body.
 */
package uk.co.valroro.feature.lms.data

import com.google.gson.annotations.SerializedName
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/** Courses, their lessons and members, and the user's progress through them. */
interface LmsApi {
    /**
     * Paths are relative and resolve against the injected Retrofit's base URL.
     */
    @GET("api/v1/courses")
    fun getCourses(@Query("type") type: String, @Query("limit") limit: Int): Single<CourseDto.ListResponse>

    /**
     * This takes a whole URL, the next key from a previous page's meta, so later pages follow the
     * server's link instead of using type and limit.
     */
    @GET
    fun getNextCourses(@Url url: String): Single<CourseDto.ListResponse>

    @GET("api/v1/courses/{id}")
    fun getCourse(@Path("id") courseId: String): Single<CourseDto.Response>

    @POST("api/v1/courses/{id}/enrollment")
    fun enrollCourse(@Path("id") courseId: String): Completable

    @DELETE("api/v1/courses/{id}/enrollment")
    fun unenrollCourse(@Path("id") courseId: String): Completable

    @POST("api/v1/courses/{id}/restart")
    fun restartCourse(@Path("id") courseId: String): Completable

    /**
     * The lesson id is sent as a JSON body under lesson_id, built from CurrentLessonBody.
     */
    @PUT("api/v1/courses/{id}/current_lesson")
    fun updateCurrentLesson(@Path("id") courseId: String, @Body body: CurrentLessonBody): Completable

    @GET("api/v1/courses/{id}/lessons")
    fun getLessons(@Path("id") courseId: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Single<LessonDto.ListResponse>

    @GET("api/v1/courses/{id}/lessons/{lessonId}")
    fun getLesson(@Path("id") courseId: String, @Path("lessonId") lessonId: String): Single<LessonDto.Response>

    @POST("api/v1/courses/{id}/lessons/{lessonId}/completion")
    fun completeLesson(@Path("id") courseId: String, @Path("lessonId") lessonId: String): Completable

    @DELETE("api/v1/courses/{id}/lessons/{lessonId}/completion")
    fun uncompleteLesson(@Path("id") courseId: String, @Path("lessonId") lessonId: String): Completable

    /**
     * The type query takes CourseType.key, which is what GetCourseMembers passes.
     */
    @GET("api/v1/courses/{id}/members")
    fun getMembers(
        @Path("id") courseId: String,
        @Query("type") type: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Single<MemberDto.ListResponse>

    class CurrentLessonBody(@SerializedName("lesson_id") val lessonId: String)

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    object Module {
        // This binding is unscoped, so each request for LmsApi, including each Provider.get() call
        // in the data classes, calls retrofit.create again.
        @Provides
        fun provideLmsApi(retrofit: Retrofit): LmsApi = retrofit.create(LmsApi::class.java)
    }
}
