package app.div

/**
 * A node of a div tree; ImageDiv is the image kind.
 */
open class Div
