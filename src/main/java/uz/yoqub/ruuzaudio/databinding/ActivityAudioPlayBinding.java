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
 * View binding of layout/activity_audio_play.xml, as the view-binding generator writes it.
 */
public final class ActivityAudioPlayBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView btnClose;
    public final TextView tvTitleRu;
    public final TextView tvTitleUz;
    public final StyledPlayerView playerView;
    public final RecyclerView lyricsList;
    public final Button btnPrevLyric;
    public final Button btnPause;
    public final Button btnPlay;
    public final Button btnNextLyric;

    private ActivityAudioPlayBinding(LinearLayout rootView, TextView btnClose, TextView tvTitleRu, TextView tvTitleUz, StyledPlayerView playerView, RecyclerView lyricsList, Button btnPrevLyric, Button btnPause, Button btnPlay, Button btnNextLyric) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvTitleRu = tvTitleRu;
        this.tvTitleUz = tvTitleUz;
        this.playerView = playerView;
        this.lyricsList = lyricsList;
        this.btnPrevLyric = btnPrevLyric;
        this.btnPause = btnPause;
        this.btnPlay = btnPlay;
        this.btnNextLyric = btnNextLyric;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAudioPlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_audio_play, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityAudioPlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAudioPlayBinding bind(View rootView) {
        TextView btnClose = rootView.findViewById(R.id.btnClose);
        if (btnClose == null) throw missing(rootView, R.id.btnClose);
        TextView tvTitleRu = rootView.findViewById(R.id.tvTitleRu);
        if (tvTitleRu == null) throw missing(rootView, R.id.tvTitleRu);
        TextView tvTitleUz = rootView.findViewById(R.id.tvTitleUz);
        if (tvTitleUz == null) throw missing(rootView, R.id.tvTitleUz);
        StyledPlayerView playerView = rootView.findViewById(R.id.playerView);
        if (playerView == null) throw missing(rootView, R.id.playerView);
        RecyclerView lyricsList = rootView.findViewById(R.id.lyricsList);
        if (lyricsList == null) throw missing(rootView, R.id.lyricsList);
        Button btnPrevLyric = rootView.findViewById(R.id.btnPrevLyric);
        if (btnPrevLyric == null) throw missing(rootView, R.id.btnPrevLyric);
        Button btnPause = rootView.findViewById(R.id.btnPause);
        if (btnPause == null) throw missing(rootView, R.id.btnPause);
        Button btnPlay = rootView.findViewById(R.id.btnPlay);
        if (btnPlay == null) throw missing(rootView, R.id.btnPlay);
        Button btnNextLyric = rootView.findViewById(R.id.btnNextLyric);
        if (btnNextLyric == null) throw missing(rootView, R.id.btnNextLyric);
        return new ActivityAudioPlayBinding((LinearLayout) rootView, btnClose, tvTitleRu, tvTitleUz, playerView, lyricsList, btnPrevLyric, btnPause, btnPlay, btnNextLyric);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
