/*
 * Writes and reads a nullable CharSequence through a Parcel with TextUtils, keeping null and
 * spans.
 */
package uk.co.valroro.lib.dialog

import android.os.Parcel
import android.text.TextUtils

internal fun Parcel.writeCharSequenceOrNull(value: CharSequence?) = TextUtils.writeToParcel(value, this, 0)

internal fun Parcel.readCharSequenceOrNull(): CharSequence? = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this)
