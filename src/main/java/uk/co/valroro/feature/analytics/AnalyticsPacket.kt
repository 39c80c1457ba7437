/*
 * Models the JSON body that carries analytics events and splits it into size-bounded batches.
 * Factory combines the user id from GetUserId with the app's version code, the platform and the
 * analytics id. chunkBySize then splits the packet so that each piece's JSON, measured in UTF-8
 * bytes, stays near a 256 KB limit.
 */
package uk.co.valroro.feature.analytics

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import javax.inject.Inject

data class AnalyticsPacket(
    @SerializedName("app_id") val appId: String,
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("platform_name") val platformName: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("platform_version") val platformVersion: String,
    @SerializedName("events") val events: List<EventDto>,
) {
    companion object {
        const val MAX_EVENT_SIZE_BATCH = 262144 // 256kb
    }

    /**
     * Greedy fold: an event joins the current batch if the batch's JSON size plus the event's fits
     * maxSize; otherwise the batch is flushed and a new one starts. With maxSize 100, a 60-byte
     * empty packet and 30-byte events, the first event fits at 90, but the second does not fit
     * with it. An event larger than maxSize still goes out alone, and no events gives an empty
     * list.
     */
    internal fun chunkBySize(
        maxSize: Int = MAX_EVENT_SIZE_BATCH,
    ): List<AnalyticsPacket> {
        val gson = Gson()

        return mutableListOf<AnalyticsPacket>().also { packetResult ->
            events.fold(mutableListOf<EventDto>()) { packetEvents, event ->
                val packetSize = gson.toJson(copy(events = packetEvents)).toByteArray().size
                val eventSize = gson.toJson(event).toByteArray().size

                if (packetSize + eventSize <= maxSize) {
                    packetEvents.add(event)
                    packetEvents
                } else {
                    if (packetEvents.isNotEmpty()) packetResult.add(copy(events = packetEvents))
                    // A fresh list is started so that the list inside the flushed packet is never
                    // changed again.
                    mutableListOf(event)
                }
            }.let {
                if (it.isNotEmpty()) packetResult.add(copy(events = it))
            }
        }
    }

    class Factory @Inject constructor(
        private val application: Application,
        private val getUserId: GetUserId
    ) {
        fun create(
            events: List<EventDto>,
            analyticsId: String
        ): Single<AnalyticsPacket> {
            return getUserId()
                .map { userId ->
                    AnalyticsPacket(
                        appId = analyticsId,
                        appVersion = getAppVersion().toString(),
                        platformName = "android",
                        platformVersion = Build.VERSION.RELEASE,
                        userId = userId,
                        events = events
                    )
                }
        }

        private fun getAppVersion(): Long {
            val packageName = application.packageName
            val pm = application.packageManager
            // Android 13 and later take the PackageInfoFlags overload; older releases use the
            // int-flags one.
            val pi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                pm.getPackageInfo(packageName, 0)
            }

            return pi.longVersionCode
        }
    }
}
