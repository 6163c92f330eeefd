/*
 * A single-method lookup from expression text to its current, possibly null, value.
 */
package app.expressions

/**
 * Gives the current value of an expression's source text (for example from variables).
 */
fun interface ExpressionResolver {
    fun resolve(expression: String): Any?
}
