/*
 * A single-method callback told each new value, which may be null.
 */
package app.observe

fun interface ValueObserver {
    fun onChanged(value: Any?)
}
