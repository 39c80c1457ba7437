package uk.co.valroro.feature.configuration.domain

/**
 * The configuration as the companion app sees it: of the community chosen in the app rather than
 * of the server the app was built for.
 */
interface CompanionGetConfiguration : GetConfiguration
