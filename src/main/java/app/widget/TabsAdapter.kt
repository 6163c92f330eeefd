package app.widget

/**
 * The bound tabs of a TabsView; pagerHolder holds the pager that shows them, when there is one.
 */
class TabsAdapter(val pagerHolder: PagerHolder?)
