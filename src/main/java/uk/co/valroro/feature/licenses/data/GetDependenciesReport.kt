/*
 * Reads the licence report off the main thread and turns it into a sorted list of dependencies.
 * invoke opens the stream from LicenseFileProvider, drops blank and # lines, and passes each
 * remaining line to parse. It then sorts the results by group, then artifact. The Single emits the
 * list, or fails on the first bad line.
 */
package uk.co.valroro.feature.licenses.data

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.feature.licenses.domain.Dependency
import uk.co.valroro.feature.licenses.domain.LicenseFileProvider

/** Parses the bundled licence report into dependencies sorted by coordinates. */
class GetDependenciesReport @Inject constructor(
    private val licenseFileProvider: LicenseFileProvider,
) {

    /**
     * fromCallable defers the read until subscription, and useLines closes the stream even when
     * parse throws.
     */
    operator fun invoke(): Single<List<Dependency>> = Single.fromCallable {
        licenseFileProvider.open().bufferedReader().useLines { lines ->
            lines.map(String::trim)
                .filter { it.isNotEmpty() && !it.startsWith("#") }
                .map(::parse)
                .sortedWith(compareBy({ it.group }, { it.artifact }))
                .toList()
        }
    }.subscribeOn(Schedulers.io())

    companion object {
        /** `group:artifact:version|licence|url`; a blank licence or URL is kept as unknown. */
        fun parse(line: String): Dependency {
            // For example, "a.b:c:1.0|MIT|" splits into a.b:c:1.0, MIT and an empty field, so
            // licenseUrl is null; a line with no | leaves license empty.
            val fields = line.split('|')
            val coordinates = fields[0].split(':')
            // Two or four coordinate parts throw IllegalArgumentException here, which fails the
            // whole Single.
            require(coordinates.size == 3) { "Not group:artifact:version: ${fields[0]}" }
            return Dependency(
                group = coordinates[0],
                artifact = coordinates[1],
                version = coordinates[2],
                license = fields.getOrNull(1)?.trim().orEmpty(),
                licenseUrl = fields.getOrNull(2)?.trim()?.takeIf { it.isNotEmpty() },
            )
        }
    }
}
