/*
 * Gson model of the S3 upload parameters, plus helpers that derive an object key and a bucket URL
 * for an `UploadFile`. Every field is nullable with a null default, so keys missing from the JSON
 * leave nulls rather than failing the parse.
 */
package uk.co.valroro.feature.upload.data

import com.google.gson.annotations.SerializedName

import okhttp3.HttpUrl.Companion.toHttpUrl

import uk.co.valroro.feature.upload.domain.UploadFile

data class S3UploadParametersDto(
    @SerializedName("policy")
    val policy: Policy? = null,
    @SerializedName("credentials")
    val credentials: Credentials? = null
) {

    data class Policy(
        @SerializedName("region")
        val region: String? = null,
        @SerializedName("bucket")
        val bucket: String? = null,
        @SerializedName("key_prefix")
        val keyPrefix: String? = null
    )

    data class Credentials(
        @SerializedName("access_key_id")
        val accessKeyId: String? = null,
        @SerializedName("secret_access_key")
        val secretAccessKey: String? = null,
        @SerializedName("session_token")
        val sessionToken: String? = null,
        @SerializedName("expiration")
        val expiration: String? = null
    )

    private fun normalizeUrl(url: String): String {
        return url.toHttpUrl().toString()
    }

    fun buildObjectUrl(uploadFile: UploadFile): String {
        val objectKey = buildObjectKey(uploadFile)
        return normalizeUrl("https://$bucket.s3.amazonaws.com/$objectKey")
    }

    /**
     * Missing policy or bucket yields an empty name instead of null.
     */
    val bucket: String
        get() = policy?.bucket.orEmpty()

    fun buildObjectKey(uploadFile: UploadFile): String {
        val baseKey = "${uploadFile.id}_${uploadFile.name}"
        // A null prefix leaves the key as `id_name` with no slash; otherwise the prefix and a
        // slash are put in front.
        return policy?.keyPrefix?.let { "$it/$baseKey" } ?: baseKey
    }
}
