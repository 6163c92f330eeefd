/*
 * Holds the selected tab index; a new instance starts at 0.
 */
package app.tabs

/**
 * The selected tab, as the long index the div gave.
 */
class TabsState {
    var currentTab: Long = 0
}
