package app.div

import app.expressions.Expression

/**
 * An image div's content: the expression that gives its image url.
 */
class DivImage(val source: Expression<Any?>)
