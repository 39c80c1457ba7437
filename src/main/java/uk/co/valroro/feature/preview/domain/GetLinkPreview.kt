/*
 * Fetches a page preview by pairing an HTTP request with a PubNub reply channel. getPreview
 * subscribes to a random channel and waits for the first join presence event. onPresenceEvent then
 * merges the mapped channel messages with the POST that names that channel. The first preview
 * emitted is the result, and the chain fails if nothing arrives within 20 seconds.
 */
package uk.co.valroro.feature.preview.domain

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import uk.co.valroro.feature.preview.data.LinkPreviewResponseDto
import uk.co.valroro.lib.pubnub.PubNubClient

/**
 * The preview of a link: the server reads the page and answers on a PubNub channel of this
 * request's own, so the request is sent once the app has joined that channel.
 */
class GetLinkPreview @Inject constructor(
    private val mapper: LinkPreviewResponseDto.Mapper,
    private val pubNubClient: PubNubClient,
    private val retrofit: Provider<Retrofit>,
) {
    /**
     * The request carries the channel name so the answer can be published there; a successful POST
     * carries no body.
     */
    interface Api {
        @POST("api/v1/link_previews")
        fun requestPreview(@Body body: Request): Completable
    }

    data class Request(val url: String, val channel: String)

    /**
     * defer builds a new channel and request for each subscriber rather than once when invoke is
     * called.
     */
    operator fun invoke(url: String): Single<LinkPreview> = Single.defer { getPreview(this, url) }

    companion object {
        private const val CHANNEL_PREFIX = "link_previews."
        /**
         * The timeout covers joining, the request and the answer together.
         */
        private const val TIMEOUT_SECONDS = 20L

        @JvmStatic
        fun getPreview(getLinkPreview: GetLinkPreview, url: String): Single<LinkPreview> {
            // share lets the presence branch and the message branch, which subscribes later, use
            // one subscription to the channel.
            val events = getLinkPreview.pubNubClient
                .subscribe(listOf(PubNubClient.ChannelName.Value(CHANNEL_PREFIX + UUID.randomUUID())))
                .share()
            // Messages are mapped in order; one the mapper rejects (an error field, or no url)
            // fails the stream.
            val previews = events.ofType(PubNubClient.Event.Message::class.java)
                .concatMapSingle { onMessage(getLinkPreview, it) }
            // Only a join starts the request, so the server is not asked before the channel can
            // receive the answer; take(1) keeps a second join from sending it again.
            return events.ofType(PubNubClient.Event.Presence::class.java)
                .filter { it.event == "join" }
                .take(1)
                .concatMap { onPresenceEvent(previews, getLinkPreview, url, it) }
                .firstOrError()
                .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        }

        /** Joined the channel: the previews arriving on it, while the server is asked for [url]'s. */
        @JvmStatic
        fun onPresenceEvent(
            previews: Observable<*>,
            getLinkPreview: GetLinkPreview,
            url: String,
            presence: PubNubClient.Event.Presence,
        ): Observable<LinkPreview> {
            // The Completable emits no items, so the first item of the merge is a preview; a
            // failed request fails the merge.
            @Suppress("UNCHECKED_CAST")
            return Observable.merge(previews as Observable<LinkPreview>, mapPreviewUrl(getLinkPreview, presence.channel, url).toObservable())
        }

        /** Asks the server for [url]'s preview, to be answered on [channel]. */
        @JvmStatic
        fun mapPreviewUrl(getLinkPreview: GetLinkPreview, channel: String, url: String): Completable =
            getLinkPreview.retrofit.get().create(Api::class.java).requestPreview(Request(url, channel))

        /**
         * fromCallable turns an exception thrown by the mapper into an error of this Single.
         */
        @JvmStatic
        fun onMessage(getLinkPreview: GetLinkPreview, message: PubNubClient.Event.Message): Single<LinkPreview> =
            Single.fromCallable { mapMessage(getLinkPreview, message) }

        @JvmStatic
        fun mapMessage(getLinkPreview: GetLinkPreview, message: PubNubClient.Event.Message): LinkPreview =
            getLinkPreview.mapper.map(message.message)
    }
}
