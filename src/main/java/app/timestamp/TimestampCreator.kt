/*
 * Rebuilds a Timestamp from a Parcel by reading a long of seconds and then an int of nanoseconds,
 * so the writer must use that same order.
 */
package app.timestamp

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp

class TimestampCreator : Parcelable.Creator<Timestamp> {
    override fun createFromParcel(src: Parcel): Timestamp = Timestamp(src.readLong(), src.readInt())

    override fun newArray(length: Int): Array<Timestamp?> = arrayOfNulls(length)
}
