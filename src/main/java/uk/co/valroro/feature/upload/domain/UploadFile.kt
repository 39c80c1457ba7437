package uk.co.valroro.feature.upload.domain

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.UUID
import javax.inject.Inject
import uk.co.valroro.feature.account.ui.welcome.IndexedFunction

/**
 * A local file (a content or file URI) to upload; [id] makes its object key unique, [size] is -1
 * when the provider does not tell it.
 */
data class UploadFile(
    val id: String,
    val uri: String,
    val name: String,
    val size: Long,
    val mimeType: String?,
) {
    fun openInputStream(context: Context): InputStream =
        context.contentResolver.openInputStream(Uri.parse(uri))
            ?: throw FileNotFoundException("cannot open $uri")

    class Factory @Inject constructor(private val application: Application) {

        /** Reads the name and size the provider gives; the URI's last segment names it otherwise. */
        @Suppress("UNCHECKED_CAST")
        fun create(uri: String): UploadFile {
            val parsed = Uri.parse(uri)
            val resolver = application.contentResolver
            val (name, size) = resolver.query(parsed, null, null, null, null)
                ?.use(IndexedFunction(11) as (Cursor) -> Pair<String?, Long?>?) ?: (null to null)
            return UploadFile(
                id = UUID.randomUUID().toString(),
                uri = uri,
                name = name?.takeIf(String::isNotBlank) ?: parsed.lastPathSegment ?: "file",
                size = size ?: -1L,
                mimeType = resolver.getType(parsed),
            )
        }

        companion object {
            @JvmStatic
            fun readDisplayName(cursor: Cursor): String? =
                cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it >= 0 && !cursor.isNull(it) }?.let(cursor::getString)

            @JvmStatic
            fun readSize(cursor: Cursor): Long? =
                cursor.getColumnIndex(OpenableColumns.SIZE).takeIf { it >= 0 && !cursor.isNull(it) }?.let(cursor::getLong)
        }
    }
}

/** A file's place in a batch: its UploadFile id. */
@JvmInline
value class UploadId(val value: String)
