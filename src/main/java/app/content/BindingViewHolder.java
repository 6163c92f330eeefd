package app.content;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final e8.g_2 binding;

    public BindingViewHolder(e8.g_2 binding) {
        // binding.a must be a LinearLayout, because it becomes itemView. Any other view type
        // throws ClassCastException.
        super((LinearLayout) binding.a);
        this.binding = binding;
    }
}
