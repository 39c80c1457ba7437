package uk.co.valroro.feature.member.data

import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.lib.pagination.domain.Page

/**
 * A loaded page of albums kept in [manager] (ConsumerAdapter 10): the first page ([next] null)
 * replaces its records, a later one is appended.
 */
class FriendsState(@JvmField val manager: EndlessListManager<*>, @JvmField val next: String?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        val page = value as Page<WithEntityId>
        val records = manager as EndlessListManager<WithEntityId>
        if (next == null) {
            records.replaceRecordsForId(page.meta.nextKey, page.items)
        } else {
            records.loadRecordsForId(page.meta.nextKey, page.items)
        }
        return Unit
    }
}
