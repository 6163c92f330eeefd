/*
 * Row holder for a RecyclerView list. The constructor assigns none of the public view fields, so
 * they stay null until the binding code sets them.
 */
package app.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

// ViewHolder class
public final class AudioViewHolder extends RecyclerView.ViewHolder {


    public TextView titleView;
    public TextView subtitleView;
    public TextView durationView;
    public ImageView iconView;
    public RelativeLayout container;
    public View topLine;



    public AudioViewHolder(View itemView) {
        super(itemView);
    }
}
