/*
 * Typed access to the value of the expression text.
 */
package app.expressions

/**
 * Expression text whose value the resolver gives; evaluate casts it to T.
 */
class Expression<T>(private val expression: String) {
    /**
     * The cast is unchecked: a wrong type fails later, where T is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun evaluate(resolver: ExpressionResolver): T = resolver.resolve(expression) as T
}
