package uz.yoqub.ruuzaudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

import uz.yoqub.ruuzaudio.R;

/**
 * View binding of layout/fragment_onboarding_dark_mode.xml, as the view-binding generator writes it.
 */
public final class FragmentOnboardingDarkModeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout llSystemMode;
    public final RadioButton rbtnSystemMode;
    public final LinearLayout llDarkMode;
    public final RadioButton rbtnDarkMode;
    public final LinearLayout llDayMode;
    public final RadioButton rbtnLightMode;

    private FragmentOnboardingDarkModeBinding(LinearLayout rootView, LinearLayout llSystemMode, RadioButton rbtnSystemMode, LinearLayout llDarkMode, RadioButton rbtnDarkMode, LinearLayout llDayMode, RadioButton rbtnLightMode) {
        this.rootView = rootView;
        this.llSystemMode = llSystemMode;
        this.rbtnSystemMode = rbtnSystemMode;
        this.llDarkMode = llDarkMode;
        this.rbtnDarkMode = rbtnDarkMode;
        this.llDayMode = llDayMode;
        this.rbtnLightMode = rbtnLightMode;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentOnboardingDarkModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_onboarding_dark_mode, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentOnboardingDarkModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOnboardingDarkModeBinding bind(View rootView) {
        LinearLayout llSystemMode = rootView.findViewById(R.id.llSystemMode);
        if (llSystemMode == null) throw missing(rootView, R.id.llSystemMode);
        RadioButton rbtnSystemMode = rootView.findViewById(R.id.rbtnSystemMode);
        if (rbtnSystemMode == null) throw missing(rootView, R.id.rbtnSystemMode);
        LinearLayout llDarkMode = rootView.findViewById(R.id.llDarkMode);
        if (llDarkMode == null) throw missing(rootView, R.id.llDarkMode);
        RadioButton rbtnDarkMode = rootView.findViewById(R.id.rbtnDarkMode);
        if (rbtnDarkMode == null) throw missing(rootView, R.id.rbtnDarkMode);
        LinearLayout llDayMode = rootView.findViewById(R.id.llDayMode);
        if (llDayMode == null) throw missing(rootView, R.id.llDayMode);
        RadioButton rbtnLightMode = rootView.findViewById(R.id.rbtnLightMode);
        if (rbtnLightMode == null) throw missing(rootView, R.id.rbtnLightMode);
        return new FragmentOnboardingDarkModeBinding((LinearLayout) rootView, llSystemMode, rbtnSystemMode, llDarkMode, rbtnDarkMode, llDayMode, rbtnLightMode);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
