package uk.co.valroro.feature.group.domain

import uk.co.valroro.feature.group.data.MembersConverter

/** What reads the answer of a members list request (MembersRepository's mappers take it). */
class MembersQuery(val converter: MembersConverter)
