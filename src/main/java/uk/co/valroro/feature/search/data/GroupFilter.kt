package uk.co.valroro.feature.search.data

/** Which groups a group search looks through (NetworkSearchGroups). */
enum class GroupFilter {
    /** The account's groups. */
    ACCOUNT,

    /** The groups the account may join. */
    SUGGESTED,

    /** Every group, the account's marked as joined. */
    ALL,
}
