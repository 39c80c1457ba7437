package uk.co.valroro.feature.upload.domain

import com.amazonaws.event.ProgressEvent

/** Where one file's upload stands: [key] is its object key, [bytesTransferred] the bytes sent. */
data class UploadFileStatus(
    val key: String,
    val uploadFile: UploadFile,
    val bytesTransferred: Long = 0,
    val state: State = State.Pending,
) {
    val isInProgress: Boolean get() = state == State.Pending || state == State.InProgress

    /** Progress as 0..100; 0 while the size is unknown. */
    val progressPercent: Int
        get() = when {
            state == State.Completed -> 100
            uploadFile.size <= 0 -> 0
            else -> (bytesTransferred * 100 / uploadFile.size).toInt().coerceIn(0, 100)
        }

    sealed class State {
        object Pending : State()
        object InProgress : State()
        object Completed : State()
        object Canceled : State()
        data class Failed(val error: Throwable?) : State()

        companion object {
            /** From the AWS SDK's progress event code; byte-transfer events count as in progress. */
            @JvmStatic
            fun valueOf(eventCode: Int): State = when (eventCode) {
                ProgressEvent.COMPLETED_EVENT_CODE -> Completed
                ProgressEvent.FAILED_EVENT_CODE -> Failed(null)
                ProgressEvent.CANCELED_EVENT_CODE -> Canceled
                else -> InProgress
            }
        }
    }

    /** The latest status of every file of one upload, by file. */
    data class Batch(val statuses: Map<UploadId, UploadFileStatus>) {
        val isCompleted: Boolean get() = statuses.values.all { it.state == State.Completed }
        val isInProgress: Boolean get() = statuses.values.any { it.isInProgress }
        val failed: List<UploadFileStatus> get() = statuses.values.filter { it.state is State.Failed }

        companion object {
            @JvmStatic
            fun valueOf(statuses: List<UploadFileStatus>): Batch =
                Batch(statuses.associateBy { UploadId(it.uploadFile.id) })
        }
    }
}
