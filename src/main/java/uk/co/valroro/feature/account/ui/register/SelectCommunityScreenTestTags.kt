/*
 * Holds the tag UI tests use to locate the community text field.
 */
package uk.co.valroro.feature.account.ui.register

public object SelectCommunityScreenTestTags {
    public const val communityUrlTag: String = "community_url"
}
