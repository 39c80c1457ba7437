/*
 * Covers two things. First, a VideoPlayerViewHolder asks the video repository for a playable
 * address over Retrofit and OkHttp. Second, PermissionRequest's answer mapping and captureMedia's
 * camera launch. The token field is read by the client's interceptor on every request, so the test
 * can switch from signed out to signed in without rebuilding the client. settle polls a condition
 * while idling the main looper, because the player and the click listener are set up
 * asynchronously.
 */
package uk.co.valroro.feature.media

import android.Manifest
import android.app.Activity
import android.app.Application
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.IntentCompat
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.ui.PlayerView
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer
import uk.co.valroro.feature.mediapicker.CaptureMedia
import uk.co.valroro.feature.mediapicker.captureMedia
import uk.co.valroro.feature.video.domain.VideoModule
import uk.co.valroro.lib.permission.PermissionRequest
import uk.co.valroro.start.signInToken

/** The media viewer's video page against the backend stand-in, and the camera capture's permission gate. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaRulesTest {
    private val server = BackendServer.start(0)
    /**
     * While this is null, the interceptor adds no Authorization header, so requests go out signed
     * out.
     */
    private var token: String? = null

    @After
    fun stop() = server.stop()

    @Test
    fun aVideoPagePlaysTheResolvedAddressAndAFailedLoadIsRetriedByATap() {
        // The token is read inside the interceptor at each request, so setting it later affects
        // every request after that.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build())
        }.build()
        val retrofit = Retrofit.Builder().baseUrl(server.url()).client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        // PlayerView needs an Activity context, which Robolectric builds and moves through its
        // lifecycle.
        val view = PlayerView(Robolectric.buildActivity(Activity::class.java).setup().get())
        val holder = VideoPlayerViewHolder(view, VideoModule.videoRepository({ retrofit }, client))

        // Signed out, the address is refused: no player, and the page waits for a tap.
        holder.bind("v1")
        // Signed out, the address request is refused. settle waits until the holder has set a
        // click listener, which is what a retry needs.
        holder.play()
        settle { view.hasOnClickListeners() }
        assertNull(view.player)

        // A tap on the view retries the load. It succeeds now because the interceptor sends the
        // new token.
        token = signInToken(server.url())
        view.performClick()
        settle { view.player != null }
        // The media item's URI is the server URL plus media/videos/v1/sd.mp4, so the player plays
        // exactly the address the server resolved.
        assertEquals(server.url() + "media/videos/v1/sd.mp4", view.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())

        // Releasing the holder removes the player from the view.
        holder.release()
        assertNull(view.player)
    }

    @Test
    fun permissionAnswersAndTheCameraStartsOnlyOnceGranted() {
        // If every answer is true, the result is Granted. Otherwise the denied names are listed in
        // Denied. An empty map gives Denied with an empty list, not Granted.
        assertEquals(PermissionRequest.Result.Granted, PermissionRequest.handlePermissionResults(mapOf("a" to true, "b" to true)))
        assertEquals(PermissionRequest.Result.Denied(listOf("b")), PermissionRequest.handlePermissionResults(mapOf("a" to true, "b" to false)))
        assertEquals(PermissionRequest.Result.Denied(emptyList()), PermissionRequest.handlePermissionResults(emptyMap()))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Fragment()
        val camera = host.captureMedia()
        activity.supportFragmentManager.beginTransaction().add(host, null).commitNow()
        val captured = mutableListOf<DocumentFile>()

        // After a denial, no activity is started for a result.
        CaptureMedia.onPermissionResult(camera, { captured += it }, PermissionRequest.Result.Denied(listOf(Manifest.permission.CAMERA)))
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        // With CAMERA granted, launch must start the capture activity. The main looper is idled so
        // the launch runs before the check.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        camera.launch { captured += it }
        ShadowLooper.idleMainLooper()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.action)
        val output = IntentCompat.getParcelableExtra(started, MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        // The output URI's authority is the package name plus ".provider".
        assertEquals(activity.packageName + ".provider", output.authority)
        // A RESULT_OK with no data still hands the callback a file for the output URI given in the
        // intent.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null)
        assertEquals(listOf(output), captured.map { it.uri })
    }

    /**
     * settle polls for at most 10 s, sleeping 20 ms and idling the main looper in each round. The
     * final assertTrue fails the test if the condition never held.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(done())
    }
}
