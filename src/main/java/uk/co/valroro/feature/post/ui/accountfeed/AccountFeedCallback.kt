package uk.co.valroro.feature.post.ui.accountfeed

import androidx.lifecycle.MutableLiveData

/**
 * Sets what the account's screen loads on [target] (ConsumerAdapter 27 to 29): [index] 0 the
 * account as a success, 1 its failure, anything else the value as it is (the custom fields).
 */
class AccountFeedCallback(@JvmField val target: MutableLiveData<*>, @JvmField val index: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        (target as MutableLiveData<Any?>).value = when (index) {
            0 -> Result.success(value)
            1 -> Result.failure<Any?>(value as Throwable)
            else -> value
        }
        return Unit
    }
}
