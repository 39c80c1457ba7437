/*
 * Carries one on/off option through a Parcel, with the flag as an int, and groups saved options by
 * key.
 */
package uk.co.valroro.lib.dialog

import android.os.Parcel
import android.os.Parcelable

/** One on/off option of a [TextSwitchDialog]. */
data class TextSwitch(
    val key: String,
    val text: String,
    val isChecked: Boolean
) : Parcelable {

    /** The saved options by key. */
    data class Group(val switches: Map<String, TextSwitch>)

    /**
     * Order must match createFromParcel: key, text, flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(text)
        /**
         * true is written as 1 and read back as checked only when it is 1.
         */
        dest.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TextSwitch> {
            override fun createFromParcel(source: Parcel) =
                TextSwitch(source.readString()!!, source.readString()!!, source.readInt() == 1)
            override fun newArray(size: Int) = arrayOfNulls<TextSwitch>(size)
        }
    }
}
