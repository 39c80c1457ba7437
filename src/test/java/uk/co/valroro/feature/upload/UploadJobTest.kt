package uk.co.valroro.feature.upload

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.s3.S3Server
import uk.co.valroro.application.AppComponentAccess
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.ui.onboarding.UserFieldView
import uk.co.valroro.feature.upload.data.AmazonS3Factory
import uk.co.valroro.start.AppHarness

/**
 * C19 from the launcher: a new member's profile picture is uploaded to the S3 stand-in and becomes the avatar. (How
 * progress adds up, file by file: UploadBatchTest.)
 */
@RunWith(RobolectricTestRunner::class)
class UploadJobTest {

    /** A new member on the profile page picks [picture] and sends the form, the uploads going to [s3Endpoint]; answers the page. */
    private fun sendProfileWith(s3Endpoint: String, picture: ByteArray): Activity {
        AmazonS3Factory.endpoint = s3Endpoint
        val app = RuntimeEnvironment.getApplication()
        AppComponentAccess.accountRepository(app).registerNewAccount("new@example.com", "a-long-pass").blockingGet()
        AppHarness.signIn("new@example.com", "a-long-pass")
        val page = AppHarness.launch().get()
        assertTrue(AppHarness.settleUntil { (page.findViewById<LinearLayout>(R.id.e0)?.childCount ?: 0) > 0 })

        page.findViewById<View>(R.id.f).performClick()
        val picker = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        val file = File(app.cacheDir, "me.jpg").apply { writeBytes(picture) }
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        AppHarness.settle()

        page.findViewById<EditText>(R.id.p0).setText("Newbie")
        (page.findViewById<LinearLayout>(R.id.e0).getChildAt(0) as UserFieldView).getTextInputEditText().setText("Leeds")
        page.findViewById<View>(R.id.u0).performClick()
        return page
    }

    @Test
    fun theProfilePictureUploadsAndBecomesTheAvatar() {
        val s3 = S3Server.start(0)
        AppHarness.startServers().use {
            val accounts = AppComponentAccess.accountRepository(RuntimeEnvironment.getApplication())
            val picture = ByteArray(60_000) { (it % 251).toByte() }
            sendProfileWith(s3.endpoint(), picture)
            assertTrue(AppHarness.settleUntil(20) { accounts.loadUser().blockingGet().avatar != null })
            val url = accounts.loadUser().blockingGet().avatar!!.versions.last().url
            assertArrayEquals(picture, s3.`object`("community-uploads", url.substringAfter(".amazonaws.com/")))
        }
        s3.stop()
    }

    @Test
    fun aFailedUploadShowsItsOwnMessage() {
        // The storage is gone by the time the picture is sent.
        val s3 = S3Server.start(0)
        val endpoint = s3.endpoint()
        s3.stop()
        AppHarness.startServers().use {
            val page = sendProfileWith(endpoint, ByteArray(60_000))
            // The upload's own message (extractErrorMessage) shows, not the generic error.
            assertTrue(AppHarness.screenTexts(page).toString(),
                AppHarness.settleUntil(30) { AppHarness.screenTexts(page).any { it.startsWith("Unable to execute HTTP request") } })
        }
    }
}
