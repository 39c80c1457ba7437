/*
 * Request body holding the receiver's id, sent as a JSON number under "receiver_id".
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class SendRequestParamsDto(
    @SerializedName("receiver_id") val receiverId: Long
)
