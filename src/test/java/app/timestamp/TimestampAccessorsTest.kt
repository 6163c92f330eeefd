/*
 * Checks the seconds and nanoseconds accessors on a Firebase Timestamp, checks that the
 * nanoseconds accessor rejects anything else with ClassCastException, and checks that
 * TimestampCreator rebuilds a Timestamp written to a Parcel.
 */
package app.timestamp

import android.os.Parcel
import com.google.firebase.Timestamp
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimestampAccessorsTest {
    @Test
    fun accessorsAndParcelCreator() {
        val timestamp = Timestamp(1_700_000_000L, 250)
        assertEquals(1_700_000_000L, SecondsAccessor.INSTANCE.get(timestamp))
        assertEquals(250, NanosecondsAccessor.INSTANCE.get(timestamp))
        assertThrows(ClassCastException::class.java) { NanosecondsAccessor.INSTANCE.get("not a timestamp") }
        val parcel = Parcel.obtain()
        Timestamp(42L, 7).writeToParcel(parcel, 0)
        // Rewinds the parcel so that reading starts where writing began.
        parcel.setDataPosition(0)
        assertEquals(Timestamp(42L, 7), TimestampCreator().createFromParcel(parcel))
        assertEquals(3, TimestampCreator().newArray(3).size)
        parcel.recycle()
    }
}
