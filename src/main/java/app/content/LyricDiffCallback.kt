/*
 * Lets ListAdapter compare lyric lists: rows match when their ids are equal, and a matched row is
 * redrawn only when equals reports a change.
 */
package app.content

import androidx.recyclerview.widget.DiffUtil
import uz.yoqub.ruuzaudio.models.ItemLyric

class LyricDiffCallback : DiffUtil.ItemCallback<ItemLyric>() {
    override fun areItemsTheSame(oldItem: ItemLyric, newItem: ItemLyric): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ItemLyric, newItem: ItemLyric): Boolean {
        return oldItem == newItem
    }
}
