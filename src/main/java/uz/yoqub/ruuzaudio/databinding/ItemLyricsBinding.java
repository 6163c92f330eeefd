package uz.yoqub.ruuzaudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import uz.yoqub.ruuzaudio.R;

/**
 * View binding of layout/item_lyrics.xml, as the view-binding generator writes it.
 */
public final class ItemLyricsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvRu;
    public final TextView tvUz;

    private ItemLyricsBinding(LinearLayout rootView, TextView tvRu, TextView tvUz) {
        this.rootView = rootView;
        this.tvRu = tvRu;
        this.tvUz = tvUz;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemLyricsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_lyrics, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemLyricsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemLyricsBinding bind(View rootView) {
        TextView tvRu = rootView.findViewById(R.id.tvRu);
        if (tvRu == null) throw missing(rootView, R.id.tvRu);
        TextView tvUz = rootView.findViewById(R.id.tvUz);
        if (tvUz == null) throw missing(rootView, R.id.tvUz);
        return new ItemLyricsBinding((LinearLayout) rootView, tvRu, tvUz);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
