package uk.co.valroro.feature.upload.data

/** The name ForwardingAdapter's case 2 gives [UploadStepHandler]: the file's status in a batch. */
typealias BillingClientCallback = UploadStepHandler
