package uk.co.valroro.feature.upload.data

import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.amazonaws.services.s3.model.ObjectMetadata
import com.amazonaws.services.s3.model.PutObjectRequest
import java.io.ByteArrayInputStream
import java.io.InputStream
import javax.inject.Inject
import uk.co.valroro.feature.upload.domain.UploadFile

/**
 * S3 clients for the backend's upload parameters. [endpoint], when set, sends the requests to
 * another S3-compatible server (path-style), as tests and local runs do.
 */
class AmazonS3Factory @Inject constructor() {

    fun create(parameters: S3UploadParametersDto): AmazonS3Client {
        val credentials = parameters.credentials
        val client = AmazonS3Client(
            BasicSessionCredentials(
                credentials?.accessKeyId.orEmpty(),
                credentials?.secretAccessKey.orEmpty(),
                credentials?.sessionToken.orEmpty()
            ),
            Region.getRegion(parameters.policy?.region?.let(Regions::fromName) ?: Regions.DEFAULT_REGION)
        )
        // After the region: the constructor and setRegion reset the endpoint.
        endpoint?.let {
            client.setEndpoint(it)
            client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
        }
        return client
    }

    fun createPutObjectRequest(
        parameters: S3UploadParametersDto,
        uploadFile: UploadFile,
        inputStream: InputStream
    ): PutObjectRequest {
        val metadata = ObjectMetadata().apply {
            if (uploadFile.size >= 0) contentLength = uploadFile.size
            uploadFile.mimeType?.let { contentType = it }
        }
        // A stream of unknown length is read whole first: the S3 client measures one it can mark and
        // reset, and buffers only 256 KB of any other ("Input stream exceeds 256k buffer").
        val stream = if (uploadFile.size >= 0) inputStream else ByteArrayInputStream(inputStream.readBytes())
        return PutObjectRequest(parameters.bucket, parameters.keyFor(uploadFile), stream, metadata)
    }

    companion object {
        @Volatile
        @JvmStatic
        var endpoint: String? = null
    }
}

fun S3UploadParametersDto.keyFor(uploadFile: UploadFile): String = buildObjectKey(uploadFile)
