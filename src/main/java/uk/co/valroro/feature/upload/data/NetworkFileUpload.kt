/*
 * Uploads one file named by a URI by sending it to the batch uploader as a one-element set and
 * picking its own status out of every Batch. The UploadFile is built from the URI on the io
 * scheduler. Each emitted Batch is then mapped back to this file's UploadFileStatus by its
 * UploadId.
 */
package uk.co.valroro.feature.upload.data

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.feature.post.ui.details.LambdaDispatcher
import uk.co.valroro.feature.upload.domain.FileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.feature.upload.domain.UploadFileStatus.Batch
import uk.co.valroro.feature.upload.domain.UploadId

internal class NetworkFileUpload @Inject constructor(
  private val batchFileUpload: NetworkBatchFileUpload,
  private val uploadFileFactory: UploadFile.Factory
) : FileUpload {

  override operator fun invoke(uri: String): Observable<UploadFileStatus> {

    // The factory runs inside fromCallable on Schedulers.io(), so a failure reaches subscribers
    // through onError.
    return  Single.fromCallable { uploadFileFactory.create(uri) }
      .subscribeOn(Schedulers.io())
      .flatMapObservable(ForwardingAdapter(LambdaDispatcher(this, 20), 1) as Function<UploadFile, Observable<UploadFileStatus>>)
  }

  private fun Observable<Batch>.findFileStatus(uploadFile: UploadFile): Observable<UploadFileStatus> =
    map(ForwardingAdapter(UploadStepHandler(uploadFile, 2), 2) as Function<Batch, UploadFileStatus>)

  companion object {
    @JvmStatic
    fun mapBatchStatus(uploadFile: UploadFile, uploadFileStatuses: Batch): UploadFileStatus {
      val key = UploadId(uploadFile.id)
      return checkNotNull(uploadFileStatuses.statuses[key])
    }

    /** ForwardingAdapter's cases 1 and 2: the file's upload, and its status in each batch. */
    @JvmStatic
    fun applyUploadMapper(function: LambdaDispatcher, uploadFile: Any): Any = function(uploadFile)!!

    @JvmStatic
    fun mapToFileStatus(function: BillingClientCallback, batch: Any): Any = function.invoke(batch)!!

    @JvmStatic
    fun uploadSingleFile(upload: NetworkFileUpload, uploadFile: UploadFile): Observable<UploadFileStatus> =
      with(upload) { batchFileUpload(setOf(uploadFile)).findFileStatus(uploadFile) }
  }
}
