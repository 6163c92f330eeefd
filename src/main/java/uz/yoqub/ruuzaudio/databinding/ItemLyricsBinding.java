/*
 * Holds one lyric row's Russian and Uzbek text views, found by id once per inflated row.
 */
package uz.yoqub.ruuzaudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import uz.yoqub.ruuzaudio.R;

/**
 * View binding of layout/item_lyrics.xml.
 */
public final class ItemLyricsBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView tvRu;
    public final TextView tvUz;

    private ItemLyricsBinding(View view) {
        // A root that is not a LinearLayout makes this cast throw.
        root = (LinearLayout) view;
        tvRu = root.findViewById(R.id.tvRu);
        tvUz = root.findViewById(R.id.tvUz);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemLyricsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the row is added to the parent only when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.item_lyrics, parent, false);
        if (attachToParent) parent.addView(view);
        // Every inflate and bind call creates a new binding object.
        return bind(view);
    }

    public static ItemLyricsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemLyricsBinding bind(View view) {
        return new ItemLyricsBinding(view);
    }
}
