/*
 * A single-method callback taking one int, usable as a Kotlin lambda.
 */
package app.functions

fun interface ValueCallback {
    fun invoke(value: Int)
}
