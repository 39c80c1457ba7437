/*
 * Declares a contract for scheduling work either normally or at most once, plus the Input value
 * both methods take. Input converts to and from WorkManager Data under four fixed keys, so a
 * worker can rebuild the same Input from its input data.
 */
package uk.co.valroro.feature.purchase.domain.verify

import androidx.work.Data
import java.util.UUID

interface VerifyPurchaseJob {
    fun enqueue(input: Input)

    fun enqueueOnce(input: Input)

    data class Input(
        val productId: String,
        val type: String,
        val consumable: Boolean = false,
        val uuid: String = UUID.randomUUID().toString()
    ) {

        // Joins the three fields with hyphens, e.g. productId "gold" and type "subs" give
        // "gold-subs-<uuid>". The uuid keeps each label distinct unless one is passed in.
        val label: String = "$productId-$type-$uuid"

        // Leaves out uuid and label. Any type other than "subs" or "inapp" prints as "unknown".
        override fun toString(): String {
            val typeName = when {
                type == "subs" -> "SUBS"
                type == "inapp" -> "INAPP"
                else -> "unknown"
            }
            return "Input(productId='$productId', type='$typeName', consumable=$consumable)"
        }

        companion object {
            private const val UUID_KEY = "uuid"
            private const val PRODUCT_ID_KEY = "productId"
            private const val TYPE_KEY = "type"
            private const val CONSUMABLE_KEY = "consumable"

            /**
             * Returns null when uuid, productId or type is missing. consumable falls back to false
             * when it is absent or is not a Boolean.
             */
            fun fromData(data: Data): Input? {
                val uuid = data.getString(UUID_KEY) ?: return null
                val productId = data.getString(PRODUCT_ID_KEY) ?: return null
                val type = data.getString(TYPE_KEY) ?: return null
                val consumable = data.keyValueMap[CONSUMABLE_KEY] as? Boolean ?: false

                // Passing the stored uuid keeps the label equal to the one built before
                // enqueueing.
                return Input(productId, type, consumable, uuid)
            }
        }

        fun toData() = Data.Builder()
            .putString(UUID_KEY, uuid)
            .putString(PRODUCT_ID_KEY, productId)
            .putString(TYPE_KEY, type)
            .putBoolean(CONSUMABLE_KEY, consumable)
            .build()
    }
}
