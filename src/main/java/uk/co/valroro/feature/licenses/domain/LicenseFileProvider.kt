package uk.co.valroro.feature.licenses.domain

import java.io.InputStream

/** The bundled licence report (one library a line: `group:artifact:version|licence|url`). */
interface LicenseFileProvider {
    fun open(): InputStream
}
