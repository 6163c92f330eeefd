package uz.yoqub.ruuzaudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import uz.yoqub.ruuzaudio.R;

/**
 * View binding of layout/fragment_onboarding_transliteration.xml, as the view-binding generator writes it.
 */
public final class FragmentOnboardingTransliterationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final LinearLayout llUzbek;
    public final RadioButton rbtnUzbek;
    public final LinearLayout llRussian;
    public final RadioButton rbtnRussian;

    private FragmentOnboardingTransliterationBinding(LinearLayout rootView, TextView tvTitle, LinearLayout llUzbek, RadioButton rbtnUzbek, LinearLayout llRussian, RadioButton rbtnRussian) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.llUzbek = llUzbek;
        this.rbtnUzbek = rbtnUzbek;
        this.llRussian = llRussian;
        this.rbtnRussian = rbtnRussian;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentOnboardingTransliterationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_onboarding_transliteration, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentOnboardingTransliterationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOnboardingTransliterationBinding bind(View rootView) {
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        if (tvTitle == null) throw missing(rootView, R.id.tvTitle);
        LinearLayout llUzbek = rootView.findViewById(R.id.llUzbek);
        if (llUzbek == null) throw missing(rootView, R.id.llUzbek);
        RadioButton rbtnUzbek = rootView.findViewById(R.id.rbtnUzbek);
        if (rbtnUzbek == null) throw missing(rootView, R.id.rbtnUzbek);
        LinearLayout llRussian = rootView.findViewById(R.id.llRussian);
        if (llRussian == null) throw missing(rootView, R.id.llRussian);
        RadioButton rbtnRussian = rootView.findViewById(R.id.rbtnRussian);
        if (rbtnRussian == null) throw missing(rootView, R.id.rbtnRussian);
        return new FragmentOnboardingTransliterationBinding((LinearLayout) rootView, tvTitle, llUzbek, rbtnUzbek, llRussian, rbtnRussian);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
