/*
 * A property reference whose get reads Timestamp.nanoseconds as an Int. INSTANCE is the shared
 * reference, named "nanoseconds" and tied to the JVM getter signature getNanoseconds()I.
 */
package app.timestamp

import com.google.firebase.Timestamp
import kotlin.jvm.internal.PropertyReference1Impl

class NanosecondsAccessor(
        owner: Class<*>,
        displayName: String,
        signatureHint: String,
        modifiers: Int
) : PropertyReference1Impl(owner, displayName, signatureHint, modifiers) {

    override fun get(`$this`: Any?): Any? = (`$this` as Timestamp).nanoseconds

    companion object {
        @JvmField
        val INSTANCE = NanosecondsAccessor(Timestamp::class.java, "nanoseconds", "getNanoseconds()I", 0)
    }
}
