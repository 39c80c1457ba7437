package uk.co.valroro.feature.media

import android.os.Parcel
import android.os.Parcelable

/**
 * One page of the media viewer: an image shown from [url], or a video known by its file id
 * ([isVideo]). [fileId] identifies the item among the pages.
 */
data class MediaItem(
    val fileId: String,
    val url: String?,
    val isVideo: Boolean,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileId)
        dest.writeString(url)
        dest.writeInt(if (isVideo) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MediaItem> {
        override fun createFromParcel(source: Parcel): MediaItem =
            MediaItem(source.readString().orEmpty(), source.readString(), source.readInt() == 1)

        override fun newArray(size: Int): Array<MediaItem?> = arrayOfNulls(size)
    }
}
