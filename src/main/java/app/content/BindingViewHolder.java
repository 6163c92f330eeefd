package app.content;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class BindingViewHolder<T extends ViewBinding> extends RecyclerView.ViewHolder {
    public final T binding;

    public BindingViewHolder(T binding) {
        // binding's root must be a LinearLayout, because it becomes itemView. Any other view type
        // throws ClassCastException.
        super((LinearLayout) binding.getRoot());
        this.binding = binding;
    }
}
