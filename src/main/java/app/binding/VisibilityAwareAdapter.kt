/*
 * A RecyclerView adapter whose item count is the size of visibleItems; subclasses bind views and
 * keep both collections up to date.
 */
package app.binding

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter over the items that are visible now. visibleItems holds them in their original index
 * order, visibilityMap the last visibility of every item seen; inserts and removals are passed
 * on to the RecyclerView.
 */
abstract class VisibilityAwareAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val visibilityMap: MutableMap<Any?, Boolean> = LinkedHashMap()
    val visibleItems: MutableList<IndexedValue<*>> = ArrayList()

    override fun getItemCount(): Int = visibleItems.size

    /**
     * Change visibleItems first, because RecyclerView checks getItemCount against the insert or
     * removal it is told about.
     */
    fun onItemInserted(position: Int) {
        notifyItemInserted(position)
    }

    fun onItemRemoved(position: Int) {
        notifyItemRemoved(position)
    }
}
