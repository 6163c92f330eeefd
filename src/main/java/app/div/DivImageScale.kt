/*
 * How an image fits its view; ColorUtils.toImageScale maps each entry.
 */
package app.div

enum class DivImageScale {
    FILL,
    NO_SCALE,
    FIT,
    STRETCH,
}
