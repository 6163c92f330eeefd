/*
 * A property reference whose get reads Timestamp.seconds as a Long. INSTANCE is the shared
 * reference, named "seconds" and tied to the getter signature getSeconds()J.
 */
package app.timestamp

import com.google.firebase.Timestamp
import kotlin.jvm.internal.PropertyReference1Impl

class SecondsAccessor(
        owner: Class<*>,
        displayName: String,
        signatureHint: String,
        flags: Int
) : PropertyReference1Impl(owner, displayName, signatureHint, flags) {

    override fun get(host: Any?): Any? = (host as Timestamp).seconds

    companion object {
        @JvmField
        val INSTANCE = SecondsAccessor(Timestamp::class.java, "seconds", "getSeconds()J", 0)
    }
}
