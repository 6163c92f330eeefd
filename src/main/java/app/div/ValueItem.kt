package app.div

import app.expressions.Expression

/**
 * An option whose value is an expression.
 */
class ValueItem(val value: Expression<String>)
