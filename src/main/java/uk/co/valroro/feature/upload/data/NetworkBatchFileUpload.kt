/*
 * Uploads a set of files to S3 and reports their combined progress as a stream of Batch values.
 * invoke fetches the S3 upload parameters once, then buildStatusStream gives each file its own
 * status Observable. That Observable emits an initial status at once, then runs a blocking
 * putObject on the io scheduler whose progress events become updated copies of that status.
 * combineLatest joins the per-file streams into Batches. An exception from putObject ends that
 * file with a Failed status and completion instead of an error.
 */
package uk.co.valroro.feature.upload.data

import android.app.Application
import androidx.compose.foundation.text.input.internal.a_2
import com.amazonaws.event.ProgressListenerCallbackExecutor
import com.amazonaws.services.s3.AmazonS3Client
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda
import uk.co.valroro.feature.post.ui.video.PlayerCancellable
import uk.co.valroro.feature.upload.domain.BatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.feature.upload.domain.UploadFileStatus.Batch
import uk.co.valroro.feature.upload.domain.UploadFileStatus.State
import uk.co.valroro.feature.upload.domain.UploadFileStatus.State.Failed

/**
 * The application is used only to open each file's input stream; the factory supplies both the S3
 * client and the put request for each file.
 */
internal class NetworkBatchFileUpload @Inject constructor(
   private val application: Application,
   private val getS3UploadParameters: GetS3UploadParameters,
   private val amazonS3Factory: AmazonS3Factory
) : BatchFileUpload {

   @Suppress("UNCHECKED_CAST")
   override fun invoke(files: Set<UploadFile>): Observable<Batch> {

      // combineLatest over an empty list completes without emitting, so an empty set returns one
      // empty Batch and never fetches parameters.
      if (files.isEmpty()) {
         return Observable.just(Batch.valueOf(listOf()))
      }

      // The parameters are fetched once per call and shared by every file; a failure to fetch them
      // ends the returned stream with that error.
      return getS3UploadParameters.fetch()
         .toObservable()
         .flatMap(ForwardingAdapter(BoundLambda(27, this, files), 0) as Function<S3UploadParametersDto, Observable<Batch>>)
   }

   /**
    * Any single file's stream error ends combineLatest, so it is logged here with the whole set
    * and still reaches the subscriber.
    */
   private fun Observable<Array<Any>>.mapToBatch(files: Set<UploadFile>): Observable<Batch> = map {
      combineUploadResults(it)
   }.doOnNext { mapBatchStatus(it) }.doOnError {
      Timber.w(it, "failed to upload $files")
   }

   private fun buildStatusStream(
      files: Set<UploadFile>,
      s3UploadParameters: S3UploadParametersDto
   ): Observable<Batch> {

      Timber.d("Received s3UploadParameters=$s3UploadParameters")

      // One client is built per batch and shared by all of its file uploads.
      val amazonS3 = amazonS3Factory.create(s3UploadParameters)

      // Set.map keeps the set's iteration order, which is also the order of the array that
      // combineLatest passes on.
      val uploadObservables = files
         .map { uploadFile ->
            createUploadObservable(amazonS3, s3UploadParameters, uploadFile)
               .doOnSubscribe { UploadStepHandler(uploadFile, 1).invoke(it) }
               .doOnNext { mapFileStatus(it) }
               .doOnComplete {
                  Timber.d("UPLOADED $uploadFile")
               }
               .doOnError { UploadStepHandler(uploadFile, 0).invoke(it) }

         }


      // A Batch comes out once every file has sent its initial status, then again on each later
      // status of any file; a completed file keeps its last status in later Batches.
      return Observable.combineLatest(uploadObservables) { array -> array }
         .mapToBatch(files)
   }

   companion object {
      /** The upload of [files] once the S3 parameters are had. */
      @JvmStatic
      @Suppress("UNCHECKED_CAST")
      fun uploadWithParameters(upload: NetworkBatchFileUpload, files: Set<*>, s3UploadParameters: S3UploadParametersDto): Observable<Batch> =
         upload.buildStatusStream(files as Set<UploadFile>, s3UploadParameters)

      /** ForwardingAdapter's case 0: the upload once [value], the S3 parameters, is had. */
      @JvmStatic
      fun applyObservableMapperStatic(function: BoundLambda, value: Any): Any = function(value)!!

      /** The upload's file stream, closed when its subscription is disposed. */
      @JvmStatic
      fun closeStream(stream: InputStream) = stream.close()

      /**
       * filterIsInstance drops any element that is not an UploadFileStatus; the rest keep their
       * array order.
       */
      @JvmStatic
      fun combineUploadResults(statuses: Array<*>): Batch =
         UploadFileStatus.Batch.valueOf(statuses
            .filterIsInstance<UploadFileStatus>()
            .toList())

      @JvmStatic
      fun mapBatchStatus(statuses: Batch) {
         Timber.d("statuses=${statuses.statuses.values}")
      }

      @JvmStatic
      fun handleUploadSubscribe(uploadFile: UploadFile, disposable: Disposable): Any {
         Timber.d("start upload for $uploadFile")
         return Unit
      }

      @JvmStatic
      fun handleUploadError(uploadFile: UploadFile, error: Throwable): Any {
         Timber.w(error, "FAILED $uploadFile")
         return Unit
      }

      @JvmStatic
      fun mapFileStatus(status: UploadFileStatus) {
         Timber.d(status.toString())
      }

      /** Uploads [status]'s file with [amazonS3] through [upload], reporting its progress to [emitter]. */
      @JvmStatic
      @Throws(FileNotFoundException::class)
      @Suppress("UNCHECKED_CAST")
      fun uploadFile(
         upload: NetworkBatchFileUpload,
         s3UploadParameters: S3UploadParametersDto,
         amazonS3: AmazonS3Client,
         status: UploadFileStatus,
         emitter: ObservableEmitter<*>
      ) = upload.uploadFileStatus(s3UploadParameters, amazonS3, status, emitter as ObservableEmitter<UploadFileStatus>)
   }

   /**
    * Observable.just sends initialStatus synchronously, so combineLatest gets a first value from
    * every file before any upload has reported progress.
    */
   private fun createUploadObservable(
      amazonS3: AmazonS3Client,
      s3UploadParameters: S3UploadParametersDto,
      uploadFile: UploadFile
   ): Observable<UploadFileStatus> {

      // Every later status for this file is a copy of this one, so the key and file stay the same
      // throughout.
      val initialStatus = UploadFileStatus(s3UploadParameters.keyFor(uploadFile), uploadFile)

      // The initial status goes out right away. The blocking upload runs on Schedulers.io().
      return Observable.just(initialStatus)
         .mergeWith(Observable.create(a_2(this, s3UploadParameters, amazonS3, initialStatus, 2) as ObservableOnSubscribe<UploadFileStatus>)
            .subscribeOn(Schedulers.io()))
   }

   /**
    * Blocks in putObject until the transfer ends and completes the emitter itself. Exceptions from
    * opening the stream or building the request are outside the try, so Observable.create hands
    * them to the subscriber as onError.
    */
   private fun uploadFileStatus(
      s3UploadParameters: S3UploadParametersDto,
      amazonS3: AmazonS3Client,
      status: UploadFileStatus,
      emitter: ObservableEmitter<UploadFileStatus>
   ) {

      val uploadFile = status.uploadFile

      // Registering the cancellable right after opening means that disposing the subscription runs
      // it even while putObject is still blocking.
      val inputStream = uploadFile.openInputStream(application).apply {
         emitter.setCancellable(PlayerCancellable(this, 1))
      }

      val putObjectRequest = amazonS3Factory.createPutObjectRequest(s3UploadParameters, uploadFile, inputStream)

      // Each progress event carries only its own byte count, so the running total is kept here.
      // For example, events of 100 and 250 bytes give statuses with 100 and then 350.
      val bytesWritten = AtomicLong(0)

      putObjectRequest.setGeneralProgressListener { progressEvent ->

         val updatedStatus = status.copy(
            bytesTransferred = bytesWritten.addAndGet(progressEvent.bytesTransferred),
            state = State.valueOf(progressEvent.eventCode)
         )

         val isProgressFailed = updatedStatus.state is Failed

         // The SDK may still report progress after the subscriber has gone, so emission is skipped
         // once disposed.
         if (!emitter.isDisposed) {
            emitter.onNext(updatedStatus)
            Timber.d("emitter -> $updatedStatus")
         }

         // A failed transfer is completed by the putObject error handler below
         if (!updatedStatus.isInProgress && !emitter.isDisposed && !isProgressFailed)
            emitter.onComplete()
      }

      try {
         // Blocks this io thread until the upload finishes or throws.
         amazonS3.putObject(putObjectRequest)
      } catch (e: Exception) {

         // The SDK tells progress on its own thread, in order: the events it told before failing
         // are let out first, or one would come after the Failed status and take its place.
         ProgressListenerCallbackExecutor.progressChanged({ }, null).get()

         // Turning the exception into a Failed status plus completion lets combineLatest keep the
         // other files running instead of failing the whole batch.
         if (!emitter.isDisposed) {
            val failedStatus = status.copy(state = Failed(e))

            emitter.onNext(failedStatus)

            emitter.onComplete()
         }
      }
   }
}
