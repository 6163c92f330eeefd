/*
 * Shows lyric lines, each with its Russian and Uzbek text, from a list that ListAdapter compares
 * using LyricDiffCallback. selectedPosition marks one row with a highlighted background. On a tap,
 * ItemClickHandler moves that mark and then calls onLyricClick with the item and its position.
 */
package app.content

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import uz.yoqub.ruuzaudio.R
import uz.yoqub.ruuzaudio.databinding.ItemLyricsBinding
import uz.yoqub.ruuzaudio.models.ItemLyric

class LyricsAdapter(
    private val context: Context,
    val onLyricClick: (item: ItemLyric, position: Int) -> Unit,
) : ListAdapter<ItemLyric, BindingViewHolder<ItemLyricsBinding>>(LyricDiffCallback()) {
    /**
     * It starts at 0, so the first row is highlighted before any tap. It holds a position, not an
     * id, so it stays the same when the list contents change.
     */
    var selectedPosition: Int = 0

    override fun getItemCount(): Int = currentList.size

    override fun onBindViewHolder(holder: BindingViewHolder<ItemLyricsBinding>, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        binding.tvRu.text = item.textRu
        binding.tvUz.text = item.textUz
        val root = binding.root
        // The background is set on every bind because a recycled view would otherwise keep the
        // drawable of the row it showed before.
        root.background = if (position == selectedPosition) {
            ContextCompat.getDrawable(context, R.drawable.bg_item_lyric_selected)
        } else {
            ContextCompat.getDrawable(context, R.drawable.bg_item_phrases)
        }
        root.setOnClickListener(
            ItemClickHandler(this@LyricsAdapter, position, item, 1)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemLyricsBinding> {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_lyrics, parent, false)
        return BindingViewHolder(ItemLyricsBinding.bind(view))
    }
}
