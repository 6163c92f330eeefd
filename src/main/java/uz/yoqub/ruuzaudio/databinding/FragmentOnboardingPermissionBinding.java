/*
 * Holds the permission slide's two buttons, found once by id under a LinearLayout root. inflate
 * creates the view tree, and bind wraps a tree that already exists.
 */
package uz.yoqub.ruuzaudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import uz.yoqub.ruuzaudio.R;

/**
 * View binding of layout/fragment_onboarding_permission.xml.
 */
public final class FragmentOnboardingPermissionBinding implements ViewBinding {
    private final LinearLayout root;
    public final Button btnCancel;
    public final Button btnAccess;

    private FragmentOnboardingPermissionBinding(View view) {
        // A root that is not a LinearLayout makes this cast throw.
        root = (LinearLayout) view;
        btnCancel = root.findViewById(R.id.btnCancel);
        btnAccess = root.findViewById(R.id.btnAccess);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentOnboardingPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the view is attached only when attachToParent is
        // true.
        View view = inflater.inflate(R.layout.fragment_onboarding_permission, parent, false);
        // A true flag with a null parent throws NullPointerException.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static FragmentOnboardingPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOnboardingPermissionBinding bind(View view) {
        return new FragmentOnboardingPermissionBinding(view);
    }
}
