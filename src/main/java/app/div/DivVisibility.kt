/*
 * A div's visibility states, matching View's visible, invisible and gone.
 */
package app.div

enum class DivVisibility {
    VISIBLE,
    INVISIBLE,
    GONE,
}
