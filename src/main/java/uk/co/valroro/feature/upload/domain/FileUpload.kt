package uk.co.valroro.feature.upload.domain

import io.reactivex.Observable

/** Uploads one file, by its URI, reporting its status as it goes. */
interface FileUpload {
    operator fun invoke(uri: String): Observable<UploadFileStatus>
}

/** Uploads files together; each emission holds every file's latest status. */
interface BatchFileUpload {
    operator fun invoke(files: Set<UploadFile>): Observable<UploadFileStatus.Batch>
}
