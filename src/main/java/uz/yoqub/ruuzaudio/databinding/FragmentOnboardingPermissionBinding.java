package uz.yoqub.ruuzaudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import uz.yoqub.ruuzaudio.R;

/**
 * View binding of layout/fragment_onboarding_permission.xml, as the view-binding generator writes it.
 */
public final class FragmentOnboardingPermissionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button btnCancel;
    public final Button btnAccess;

    private FragmentOnboardingPermissionBinding(LinearLayout rootView, Button btnCancel, Button btnAccess) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnAccess = btnAccess;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentOnboardingPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_onboarding_permission, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentOnboardingPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOnboardingPermissionBinding bind(View rootView) {
        Button btnCancel = rootView.findViewById(R.id.btnCancel);
        if (btnCancel == null) throw missing(rootView, R.id.btnCancel);
        Button btnAccess = rootView.findViewById(R.id.btnAccess);
        if (btnAccess == null) throw missing(rootView, R.id.btnAccess);
        return new FragmentOnboardingPermissionBinding((LinearLayout) rootView, btnCancel, btnAccess);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
