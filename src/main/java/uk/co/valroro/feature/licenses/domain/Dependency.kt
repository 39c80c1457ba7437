package uk.co.valroro.feature.licenses.domain

/** One library of the build: its Maven coordinates and the licence it is published under. */
data class Dependency(
    val group: String,
    val artifact: String,
    val version: String,
    val license: String,
    val licenseUrl: String?,
)
