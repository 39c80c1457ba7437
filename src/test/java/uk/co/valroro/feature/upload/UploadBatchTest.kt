/*
 * Uploads three files through NetworkBatchFileUpload to local backend and S3 servers and collects
 * every batch it emits. Each batch must hold a status for all three files, and each file's bytes
 * sent must never drop before a failure. At the end the two image files must be completed, with
 * their bytes stored exactly, and the video must be failed. Both servers start on port 0, which
 * takes any free port, when the test class is created, and are stopped after the test.
 */
package uk.co.valroro.feature.upload

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stubs.backend.BackendServer
import stubs.s3.S3Server
import uk.co.valroro.feature.upload.data.AmazonS3Factory
import uk.co.valroro.feature.upload.data.GetS3UploadParameters
import uk.co.valroro.feature.upload.data.NetworkBatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.start.signedInRetrofit

/** C20: files uploaded together to the S3 stand-in, each batch holding every file's latest progress. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadBatchTest {
    private val backend = BackendServer.start(0)
    private val s3 = S3Server.start(0)
    private val application: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stop() {
        s3.stop()
        backend.stop()
    }

    @Test
    fun everyBatchHoldsEachFilesLatestStatusAndAFailedFileLeavesTheOthers() {
        // Set on the factory before the upload is created, so its client sends to the local S3
        // server.
        AmazonS3Factory.endpoint = s3.endpoint()
        // The video's provider told a size its file no longer has, so the SDK fails that one.
        val contents = mapOf("a.jpg" to ByteArray(100_000) { it.toByte() }, "b.jpg" to ByteArray(200_000) { (it / 7).toByte() },
            "c.mp4" to ByteArray(300_000))
        val factory = UploadFile.Factory(application)
        val files = contents.map { (name, bytes) ->
            factory.create(Uri.fromFile(File(application.cacheDir, name).apply { writeBytes(bytes) }).toString())
                .let { if (name == "c.mp4") it.copy(size = 400_000) else it }
        }.toSet()
        val upload = NetworkBatchFileUpload(application, GetS3UploadParameters { retrofit() }, AmazonS3Factory())

        // toList gathers every emitted batch, and blockingGet waits until the upload stream
        // completes.
        val batches = upload(files).toList().blockingGet()

        assertTrue(batches.all { it.statuses.size == 3 })
        assertTrue(batches.first().isInProgress)
        files.forEach { file ->
            // Until it fails: a Failed status starts again from the file's first.
            val sent = batches.map { it.statuses.values.single { s -> s.uploadFile == file } }.filter { it.state !is UploadFileStatus.State.Failed }.map { it.bytesTransferred }
            assertEquals(sent.sorted(), sent)
        }
        val last = batches.last()
        assertEquals(listOf("c.mp4"), last.failed.map { it.uploadFile.name })
        last.statuses.values.filter { it.uploadFile.name != "c.mp4" }.forEach {
            assertEquals(UploadFileStatus.State.Completed, it.state)
            assertEquals(contents.getValue(it.uploadFile.name).size.toLong(), it.bytesTransferred)
            // The object stored under the status's key in the community-uploads bucket must equal
            // the file's bytes exactly.
            assertArrayEquals(contents.getValue(it.uploadFile.name), s3.`object`("community-uploads", it.key))
        }
    }

    private fun retrofit(): Retrofit {
        return signedInRetrofit(backend.url())
    }
}
