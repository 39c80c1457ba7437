/*
 * Produces a readable message from a `Throwable`, pulling the text out of an S3 XML error body
 * when the exception is an `AmazonS3Exception`.
 */
package uk.co.valroro.feature.upload.data

import com.amazonaws.services.s3.model.AmazonS3Exception

import org.jsoup.internal.StringUtil
import org.jsoup.parser.Parser

fun Throwable.extractErrorMessage(): String? {
    return when (this) {
        is AmazonS3Exception -> try {
            // Prefers the raw error XML, falls back to the message, and returns null when both are
            // absent.
            val errorXml = this.errorResponseXml ?: this.message ?: return null
            // Joins the text of each `Message` under the first `Error` element with spaces. With
            // no `Error` element the exception message is used instead.
            Parser.xmlParser().parseInput(errorXml, "")
                .select("Error")
                .firstOrNull()
                ?.select("Message")
                ?.stream()
                ?.map { it.text() }
                ?.collect(StringUtil.joining(" "))
                ?: this.message
        } catch (e: Exception) {
            // If parsing throws, the parse exception's own message is returned rather than the S3
            // one.
            e.message
        }
        else -> this.message
    }
}
