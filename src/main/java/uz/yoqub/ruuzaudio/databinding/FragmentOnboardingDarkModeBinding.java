/*
 * Holds the dark mode slide's three rows and their radio buttons, found by id from the root once.
 * OnboardingActivity's saveUiMode tells the rows apart by these ids, and llDayMode maps to Light.
 */
package uz.yoqub.ruuzaudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

import uz.yoqub.ruuzaudio.R;

/**
 * View binding of layout/fragment_onboarding_dark_mode.xml.
 */
public final class FragmentOnboardingDarkModeBinding implements ViewBinding {
    private final LinearLayout root;
    public final LinearLayout llSystemMode;
    public final RadioButton rbtnSystemMode;
    public final LinearLayout llDarkMode;
    public final RadioButton rbtnDarkMode;
    public final LinearLayout llDayMode;
    public final RadioButton rbtnLightMode;

    private FragmentOnboardingDarkModeBinding(View view) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        root = (LinearLayout) view;
        // An id that is missing from the layout leaves its field null, with no error here.
        llSystemMode = root.findViewById(R.id.llSystemMode);
        rbtnSystemMode = root.findViewById(R.id.rbtnSystemMode);
        llDarkMode = root.findViewById(R.id.llDarkMode);
        rbtnDarkMode = root.findViewById(R.id.rbtnDarkMode);
        llDayMode = root.findViewById(R.id.llDayMode);
        rbtnLightMode = root.findViewById(R.id.rbtnLightMode);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentOnboardingDarkModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view is attached only when the flag
        // asks for it.
        View view = inflater.inflate(R.layout.fragment_onboarding_dark_mode, parent, false);
        // A true flag with a null parent throws NullPointerException.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static FragmentOnboardingDarkModeBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    public static FragmentOnboardingDarkModeBinding bind(View view) {
        return new FragmentOnboardingDarkModeBinding(view);
    }
}
