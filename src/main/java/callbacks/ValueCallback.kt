package callbacks

import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.folder.data.GetFolderMediaItems
import uk.co.valroro.feature.paywall.domain.Paywall

/** A stream's value mapped (ActionDispatcher 0: the configuration's home navigation; 10: the folder's media items with the paywall). */
class ValueCallback(@JvmField val kind: Int, @JvmField val owner: Any? = null, @JvmField val id: String? = null) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> (value as Configuration).homeNavigation
        else -> (owner as GetFolderMediaItems).fetchOwnedProductsThenFolder(id!!, value as Paywall)
    }
}
