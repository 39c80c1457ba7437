/*
 * Orders dot-separated numeric versions component by component. Factory checks strings against a
 * digits-and-dots pattern before wrapping them, and builds the app's own version from the injected
 * version name.
 */
package uk.co.valroro.feature.account.domain.onboarding

import java.util.regex.Pattern
import javax.inject.Inject
import kotlin.math.max
import uk.co.valroro.lib.version.VersionName

data class SemanticVersion(
    val version: String
) : Comparable<SemanticVersion> {
    override fun compareTo(other: SemanticVersion): Int {
        val mine = version.split(".")
        val theirs = other.version.split(".")

        // Missing components count as 0, so "1.2" equals "1.2.0"
        repeat(max(mine.size, theirs.size)) { index ->
            val myValue = mine.getOrNull(index)?.toInt() ?: 0
            val theirValue = theirs.getOrNull(index)?.toInt() ?: 0

            // Comparison is numeric: "1.10" against "1.9" reaches 10 > 9 at the second component
            // and returns 1.
            when {
                myValue < theirValue -> return -1
                myValue > theirValue -> return 1
            }
        }

        return 0
    }

    class Factory @Inject constructor(
        @VersionName private val versionName: String
    ) {

        fun createDefault() = parseVersion(versionName)

        fun parseVersion(version: String): SemanticVersion {
            // Only digits separated by single dots pass, so "1.2.3" is accepted while "v1.2" or
            // "1..2" throw; instances built with the constructor directly skip this check.
            if (!VERSION_PATTERN.matcher(version).matches()) {
                throw VersionFormatException(version, "Invalid version format: $version")
            }

            return SemanticVersion(version)
        }

        private companion object {
            val VERSION_PATTERN = Pattern.compile("[0-9]+(\\.[0-9]+)*")
        }
    }
}
