package uk.co.valroro.feature.account.domain

import uk.co.valroro.feature.image.domain.ImageVersion

/** A badge a member holds, shown beside their name: its title and, when it has one, its icon. */
data class Badge(val title: String, val icon: ImageVersion?)
