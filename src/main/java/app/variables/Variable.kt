/*
 * A name paired with a value that only subclasses can change.
 */
package app.variables

/**
 * A named value.
 */
open class Variable(val name: String, value: Any?) {
    protected var current: Any? = value

    fun getValue(): Any? = current
}
