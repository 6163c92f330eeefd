/*
 * Looks up the audio screen's views once and keeps them in fields, so the activity reads
 * binding.playerView instead of calling findViewById. inflate builds the view tree and bind wraps
 * a tree that already exists; both go through the private constructor.
 */
package uz.yoqub.ruuzaudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import androidx.viewbinding.ViewBinding;

import uz.yoqub.ruuzaudio.R;

/**
 * View binding of layout/activity_audio_play.xml.
 */
public final class ActivityAudioPlayBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView btnClose;
    public final TextView tvTitleRu;
    public final TextView tvTitleUz;
    public final StyledPlayerView playerView;
    public final RecyclerView lyricsList;
    public final Button btnPrevLyric;
    public final Button btnPause;
    public final Button btnPlay;
    public final Button btnNextLyric;

    private ActivityAudioPlayBinding(View view) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        root = (LinearLayout) view;
        // findViewById returns null for an id the layout lacks, so a field can end up null with no
        // error here.
        btnClose = root.findViewById(R.id.btnClose);
        tvTitleRu = root.findViewById(R.id.tvTitleRu);
        tvTitleUz = root.findViewById(R.id.tvTitleUz);
        playerView = root.findViewById(R.id.playerView);
        lyricsList = root.findViewById(R.id.lyricsList);
        btnPrevLyric = root.findViewById(R.id.btnPrevLyric);
        btnPause = root.findViewById(R.id.btnPause);
        btnPlay = root.findViewById(R.id.btnPlay);
        btnNextLyric = root.findViewById(R.id.btnNextLyric);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityAudioPlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the parent supply layout params without attaching the
        // view; the view is added only when attachToParent is true.
        View view = inflater.inflate(R.layout.activity_audio_play, parent, false);
        // Calling with attachToParent true and a null parent throws NullPointerException.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static ActivityAudioPlayBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    public static ActivityAudioPlayBinding bind(View view) {
        return new ActivityAudioPlayBinding(view);
    }
}
