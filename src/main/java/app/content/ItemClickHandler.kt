/*
 * Row click listener shared by both adapters in this package, where kind decides how holder and
 * item are cast. Kind 0 passes the click to the audio list's onItemClick callback. Any other kind
 * moves the lyric selection and then calls onLyricClick.
 */
package app.content

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.yoqub.ruuzaudio.models.AudioItem
import uz.yoqub.ruuzaudio.models.ItemLyric

class ItemClickHandler(
    private val holder: RecyclerView.Adapter<*>,
    private val position: Int,
    private val item: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Kind 0: audio list row, otherwise: lyric line
            0 -> {
                val adapter = holder as AudioListAdapter
                adapter.onItemClick(position, item as AudioItem, adapter.showLatinTitles)
            }
            else -> {
                val adapter = holder as LyricsAdapter
                // The old selected row is redrawn, then the new one, so that only the tapped row
                // keeps the highlighted background.
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.selectedPosition = position
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.onLyricClick(item as ItemLyric, position)
            }
        }
    }
}
