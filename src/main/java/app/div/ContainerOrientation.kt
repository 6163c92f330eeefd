/*
 * How a container places its children: vertically, horizontally or overlapping.
 */
package app.div

enum class ContainerOrientation {
    VERTICAL,
    HORIZONTAL,
    OVERLAP,
}
