/*
 * Carries one choice through a Parcel as key then text, and tells a list adapter's diff which rows
 * are the same choice and which changed.
 */
package uk.co.valroro.lib.dialog

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil

/** One choice of a [TextItemDialog]: [key] tells the choices apart, [text] is shown. */
data class TextItem(
    val key: String,
    val text: String
) : Parcelable {

    /**
     * Order must match createFromParcel: key first, then text.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(text)
    }

    override fun describeContents(): Int = 0

    object ItemCallback : DiffUtil.ItemCallback<TextItem>() {
        /**
         * Rows match by key alone; an equal key with new text counts as changed content.
         */
        override fun areItemsTheSame(oldItem: TextItem, newItem: TextItem) = oldItem.key == newItem.key
        override fun areContentsTheSame(oldItem: TextItem, newItem: TextItem) = oldItem == newItem
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TextItem> {
            override fun createFromParcel(source: Parcel) = TextItem(source.readString()!!, source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<TextItem>(size)
        }
    }
}
