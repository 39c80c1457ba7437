package uk.co.valroro.feature.upload.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.POST

/** The bucket, key prefix and short-lived credentials for one upload, asked of the backend. */
class GetS3UploadParameters @Inject constructor(
    private val retrofit: Provider<Retrofit>,
) {
    fun fetch(): Single<S3UploadParametersDto> =
        Single.defer { retrofit.get().create(Api::class.java).getS3UploadParameters() }

    interface Api {
        @POST("api/v1/uploads/s3_parameters")
        fun getS3UploadParameters(): Single<S3UploadParametersDto>
    }
}
