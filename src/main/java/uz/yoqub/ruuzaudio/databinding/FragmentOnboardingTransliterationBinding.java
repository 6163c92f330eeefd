/*
 * Holds the alphabet slide's title and its two rows, each with its radio button, looked up once
 * from the root. inflate creates the tree and bind wraps an existing one; both go through the
 * private constructor.
 */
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
 * View binding of layout/fragment_onboarding_transliteration.xml.
 */
public final class FragmentOnboardingTransliterationBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView tvTitle;
    public final LinearLayout llUzbek;
    public final RadioButton rbtnUzbek;
    public final LinearLayout llRussian;
    public final RadioButton rbtnRussian;

    private FragmentOnboardingTransliterationBinding(View view) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        root = (LinearLayout) view;
        // An id that is absent from the layout gives a null field, with no error here.
        tvTitle = root.findViewById(R.id.tvTitle);
        llUzbek = root.findViewById(R.id.llUzbek);
        rbtnUzbek = root.findViewById(R.id.rbtnUzbek);
        llRussian = root.findViewById(R.id.llRussian);
        rbtnRussian = root.findViewById(R.id.rbtnRussian);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentOnboardingTransliterationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens just below, and only when the
        // flag asks for it.
        View view = inflater.inflate(R.layout.fragment_onboarding_transliteration, parent, false);
        // A true flag with a null parent throws NullPointerException.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static FragmentOnboardingTransliterationBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    public static FragmentOnboardingTransliterationBinding bind(View view) {
        return new FragmentOnboardingTransliterationBinding(view);
    }
}
