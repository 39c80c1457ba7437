/*
 * Declares the events API's HTTP calls as Retrofit methods that return RxJava Singles, and
 * provides the service built from the app's Retrofit instance. With Retrofit's RxJava adapter, a
 * request is sent only when its Single is subscribed.
 */
package uk.co.valroro.feature.event.data

import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface EventsServiceRetrofit {
    /** filter: "upcoming" or "past"; group narrows to one group's events. */
    @GET("api/v1/events")
    fun getEvents(@Query("filter") filter: String?, @Query("group") group: String?): Single<EventsDto>

    @GET
    fun getEventsPage(@Url nextPage: String): Single<EventsDto>

    @GET("api/v1/events/{id}")
    fun getEvent(@Path("id") id: String): Single<EventResponseDto>

    /** The upcoming events the user answered yes or maybe to: the ones that get reminders. */
    @GET("api/v1/events/rsvped")
    fun getRsvpEvents(): Single<EventsDto>

    @PUT("api/v1/events/{id}/rsvp")
    fun setRsvp(@Path("id") id: String, @Body body: RsvpParamDto): Single<EventResponseDto>

    /**
     * The body is read as a loose map rather than a DTO, so callers pick out the keys they need.
     */
    @GET("api/v1/events/{id}/livestream")
    fun getLivestreamAvailability(@Path("id") id: String): Single<Map<String, Any?>>

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    object Module {
        // This provider has no scope, so each injection calls create again and gets a new proxy.
        @Provides
        fun eventsServiceRetrofit(retrofit: Retrofit): EventsServiceRetrofit =
            retrofit.create(EventsServiceRetrofit::class.java)
    }
}
