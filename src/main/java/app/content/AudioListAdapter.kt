/*
 * Shows a fixed list of audio items in a RecyclerView, filling each row's title, subtitle, icon
 * and duration. onCreateViewHolder inflates the row layout and stores its subviews on the holder
 * once. onBindViewHolder then fills them for each position and attaches an ItemClickHandler of
 * kind 0, which calls onItemClick with the position, the item and the showLatinTitles flag.
 */
package app.content

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.yoqub.ruuzaudio.MainActivity
import uz.yoqub.ruuzaudio.R
import uz.yoqub.ruuzaudio.models.AudioItem

class AudioListAdapter(
    val listItems: List<AudioItem>,
    mContext: MainActivity,
    val showLatinTitles: Boolean,
    val onItemClick: (position: Int, item: AudioItem, showLatinTitles: Boolean) -> Unit,
) : RecyclerView.Adapter<AudioViewHolder>() {
    var context: Context? = null

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onBindViewHolder(holder: AudioViewHolder, position: Int) {
        val item = listItems[position]
        holder.titleView.text = item.titleRu
        // The main title is always titleRu; the subtitle is titleLotin when showLatinTitles is
        // true and title otherwise.
        holder.subtitleView.text = if (showLatinTitles) item.titleLotin else item.title
        holder.iconView.setImageResource(item.imgId)
        holder.durationView.text = item.duration
        // The top divider line is hidden for the first row
        holder.topLine!!.visibility = if (position == 0) View.GONE else View.VISIBLE
        // A new listener is made on every bind, so the position and item it holds match the row's
        // current content after recycling.
        holder.container!!.setOnClickListener(
            ItemClickHandler(this@AudioListAdapter, position, item, 0)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_audio, parent, false)
        val holder = AudioViewHolder(view)
        // Each lookup must find its id in item_audio; a missing view throws here, when the row is
        // created, not later when it is bound.
        holder.topLine = view.findViewById<View>(R.id.lineTop)!!
        holder.titleView = view.findViewById<TextView>(R.id.tvTitle)!!
        holder.subtitleView = view.findViewById<TextView>(R.id.tvTitleRu)!!
        holder.container = view.findViewById<RelativeLayout>(R.id.rel)!!
        holder.iconView = view.findViewById<ImageView>(R.id.im)!!
        holder.durationView = view.findViewById<TextView>(R.id.tvDurationItem)!!
        return holder
    }
}
