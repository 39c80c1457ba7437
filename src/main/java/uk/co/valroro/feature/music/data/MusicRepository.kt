/*
 * Loads the music section from the backend. Each request first resolves the user's paywall, then
 * calls the Retrofit Api and maps the answer with MusicConverters, so premium content is locked
 * for users without a subscription. Album pages and track lists go into an EndlessListManager the
 * caller passes in, and failures reach that same manager through postError with the HTTP code and
 * the server's first field error. A single album is returned as a Single instead. The companion's
 * public static functions reach the private mapping members from outside the class.
 */
package uk.co.valroro.feature.music.data

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.feature.folder.data.ChildrenMapper
import uk.co.valroro.feature.folder.ui.player.PlayerEventSource
import uk.co.valroro.feature.member.data.FriendsState
import uk.co.valroro.feature.member.ui.groupInfo.ConsumerAdapter
import uk.co.valroro.feature.member.ui.groupInfo.FunctionAdapter2
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.pagination.domain.Page

/**
 * The music section's albums (a page at a time, per [MusicAlbumType]) and an album's tracks, each
 * mapped against the user's paywall.
 */
class MusicRepository @Inject constructor(
    private val retrofitProvider: Provider<Retrofit>,
    private val gsonBuilder: GsonBuilder,
    private val converter: MusicConverters,
    private val getPaywall: GetPaywall,
) {

    /**
     * A new Api is created from the provider's Retrofit on every call rather than cached.
     */
    internal fun api(): Api = retrofitProvider.get().create(Api::class.java)

    /**
     * Loads albums of [type] into [manager]. The manager's listId is the address of the next page:
     * with none, the first page is fetched and replaces the records; with one, that page is
     * appended. After the last page listId is null again.
     */
    fun loadAlbums(type: MusicAlbumType, manager: EndlessListManager<MusicAlbum>): Disposable {
        // startLoading runs on the caller's thread before the paywall is fetched, so the manager
        // is in its loading state before any work starts.
        manager.startLoading()
        // The success handler is empty because delivering the page is left to the doOnSuccess step
        // of the inner chain; only errors are handled here, and the returned Disposable lets the
        // caller cancel the load.
        return getPaywall()
            .flatMap { paywall -> loadAlbums(type, manager, paywall) }
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { error -> postError(manager, error) })
    }

    private fun loadAlbums(type: MusicAlbumType, manager: EndlessListManager<MusicAlbum>, paywall: Paywall): Single<Page<MusicAlbum>> {
        // listId is read once before the request, so the value that picked the request is the one
        // passed on with its result, even if listId changes while it runs.
        val next = manager.listId
        // A next address is fetched as a full address through @Url, without the type and limit
        // parameters the first request adds.
        val request = if (next == null) api().getAlbums(type.raw, PAGE_SIZE) else api().getNextAlbums(next)
        return request
            .map(FunctionAdapter2(MusicRepositoryMapping(this, paywall, 2), 29) as Function<MusicArchiveItemsDto, Page<MusicAlbum>>)
            .doOnSuccess(ConsumerAdapter(FriendsState(manager, next), 10) as Consumer<Any?>)
    }

    /**
     * Unlike the paged loads this returns a Single for the caller to subscribe to; it is
     * subscribed on io and not observed on any thread, so the result arrives off the main thread.
     */
    fun loadAlbum(albumId: String): Single<MusicAlbum> =
        getPaywall()
            .flatMap { paywall -> api().getAlbum(albumId).map(DelegatingFunction(MusicRepositoryMapping(this, paywall, 1), 0) as Function<MusicAlbumResponseDto, MusicAlbum>) }
            .subscribeOn(Schedulers.io())

    /** Replaces [manager]'s records with the album's tracks. */
    fun loadTracks(albumId: String, manager: EndlessListManager<MusicTrack>): Disposable {
        // A new tracks manager per call binds this albumId and the converters used to filter and
        // map the tracks.
        val tracksManager = MusicAlbumTracksManager(albumId, converter)
        manager.startLoading()
        // Tracks replace the records under a null id, so each load shows only the latest answer
        // and nothing is paged; failures go through postError like album pages.
        return getPaywall()
            .flatMap(FunctionAdapter2(MusicTrackSource(this, tracksManager, albumId), 25) as Function<Paywall, SingleSource<List<MusicTrack>>>)
            .subscribeOn(Schedulers.io())
            .subscribe({ tracks -> manager.replaceRecordsForId(null, tracks) }, { error -> postError(manager, error) })
    }

    /**
     * Null when the album has no id, so page mapping drops it.
     */
    private fun mapArchiveItem(paywall: Paywall, dto: MusicArchiveItemDto): MusicAlbum? = converter.toAlbum(dto, paywall)

    /** An answer without a usable album fails as a missing one. */
    private fun mapAlbumResponse(paywall: Paywall, dto: MusicAlbumResponseDto): MusicAlbum =
        dto.album?.let { MusicRepositoryMapping(this, paywall, 0).invoke(it) as MusicAlbum? } ?: throw NoSuchElementException("music_album")

    /**
     * Albums without an id are dropped from the page. A blank next address counts as none, so
     * meta.next "" gives nextKey null and the list ends; currentKey carries the total, 0 when meta
     * is missing.
     */
    private fun mapArchiveItems(paywall: Paywall, dto: MusicArchiveItemsDto): Page<MusicAlbum> =
        Page(
            items = dto.albums.orEmpty().filterNotNull().mapNotNull { MusicRepositoryMapping(this, paywall, 0).invoke(it) as MusicAlbum? },
            meta = Page.Meta(nextKey = dto.meta?.next?.takeIf(String::isNotBlank), currentKey = dto.meta?.total ?: 0),
        )

    /** The server's first field error ("field: code") is the message when the answer has one. */
    private fun postError(manager: EndlessListManager<*>, error: Throwable) {
        // Only HTTP errors carry a code and a body; any other failure reaches the manager with a
        // null code and a null message.
        val http = error as? HttpException
        // A body {"errors":{"email":"taken"}} gives "email: taken", and a value that is not a
        // primitive is written as its JSON text. A body that is not JSON or has no errors object
        // gives null through runCatching.
        val message = http?.response()?.errorBody()?.string()?.let { body ->
            runCatching {
                gsonBuilder.create().fromJson(body, JsonObject::class.java)
                    ?.getAsJsonObject("errors")?.entrySet()?.firstOrNull()
                    ?.let { (field, code) -> "$field: ${if (code.isJsonPrimitive) code.asString else code}" }
            }.getOrNull()
        }
        manager.postError(http?.code(), message, error)
    }

    /**
     * Paths are resolved against the Retrofit base URL; getNextAlbums takes a full address
     * instead.
     */
    interface Api {
        @GET("api/v1/music_albums")
        fun getAlbums(@Query("type") type: String, @Query("limit") limit: Int): Single<MusicArchiveItemsDto>

        @GET
        fun getNextAlbums(@Url url: String): Single<MusicArchiveItemsDto>

        @GET("api/v1/music_albums/{music_album_id}")
        fun getAlbum(@Path("music_album_id") albumId: String): Single<MusicAlbumResponseDto>

        @GET("api/v1/music_albums/{music_album_id}/tracks")
        fun getTracks(@Path("music_album_id") albumId: String): Single<MusicTracksDto>
    }

    companion object {
        /**
         * Limit sent with the first page request only.
         */
        const val PAGE_SIZE = 20

        /**
         * The star-projected manager is cast unchecked, so callers must pass a manager of
         * MusicAlbum.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun loadAlbums(repository: MusicRepository, type: MusicAlbumType, manager: EndlessListManager<*>, paywall: Paywall): Single<Page<MusicAlbum>> =
            repository.loadAlbums(type, manager as EndlessListManager<MusicAlbum>, paywall)

        @JvmStatic
        fun mapArchiveItem(repository: MusicRepository, paywall: Paywall, dto: MusicArchiveItemDto): MusicAlbum? =
            repository.mapArchiveItem(paywall, dto)

        @JvmStatic
        fun mapAlbumResponse(repository: MusicRepository, paywall: Paywall, dto: MusicAlbumResponseDto): MusicAlbum =
            repository.mapAlbumResponse(paywall, dto)

        @JvmStatic
        fun mapArchiveItems(repository: MusicRepository, paywall: Paywall, dto: MusicArchiveItemsDto): Page<MusicAlbum> =
            repository.mapArchiveItems(paywall, dto)

        @JvmStatic
        fun applyPlayerEvents(source: PlayerEventSource, value: Any?): Any? = source.invoke(value)

        @JvmStatic
        fun applyChildren(mapper: ChildrenMapper, value: Any?): Any? = mapper.invoke(value)

        @JvmStatic
        fun applyMapping(mapping: MusicRepositoryMapping, value: Any?): Any? = mapping.invoke(value)

        /** ConsumerAdapter 10: a loaded page into its list manager. */
        @JvmStatic
        fun onCachedResult(state: FriendsState, value: Any?) {
            state.invoke(value)
        }
    }
}
