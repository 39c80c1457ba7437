/*
 * Routes one UploadFile to one of three static upload callbacks, chosen by the kind set at
 * construction, which also decides how the untyped argument is cast.
 */
package uk.co.valroro.feature.upload.data;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.upload.domain.UploadFile;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;

// Shared callback object; kind selects which upload callback is run for the file.
public final class UploadStepHandler implements Function1 {
    public final int kind;
    public final UploadFile file;

    public UploadStepHandler(UploadFile file, int kind) {
        this.kind = kind;
        this.file = file;
    }

    @Override
    public final Object invoke(Object argument) {
        int kind = this.kind;
        UploadFile file = this.file;
        // Kind 0 casts to Throwable, 1 to Disposable, and any other value to
        // UploadFileStatus.Batch, so a kind that does not match the argument fails with
        // ClassCastException.
        switch (kind) {
            case 0:
                return NetworkBatchFileUpload.handleUploadError(file, (Throwable) argument);
            case 1:
                return NetworkBatchFileUpload.handleUploadSubscribe(file, (Disposable) argument);
            default:
                return NetworkFileUpload.mapBatchStatus(file, (UploadFileStatus.Batch) argument);
        }
    }
}
