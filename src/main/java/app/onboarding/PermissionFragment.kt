/*
 * Runs the notification permission step of onboarding. The cancel button goes straight to
 * clickListener. The access button launches the permission request, and the result callback then
 * also calls clickListener, so both buttons continue onboarding the same way. The launcher is
 * registered as a property initializer, which means it is registered during construction, as the
 * Activity Result API requires, before the fragment is created.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import uz.yoqub.ruuzaudio.R
import uz.yoqub.ruuzaudio.databinding.FragmentOnboardingPermissionBinding

class PermissionFragment : BaseOnboardingFragment() {

    private var binding: FragmentOnboardingPermissionBinding? = null
    var clickListener: View.OnClickListener? = null

    private val fragmentContext by lazy { requireContext() }

    //Contract request is registered for the notification permission
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // The grant result is ignored. A new View is built from the context because the
            // callback has no clicked view to pass on.
            clickListener?.onClick(View(requireContext()))
        }

    override fun getLayoutId() = R.layout.fragment_onboarding_permission

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOnboardingPermissionBinding.inflate(inflater, container, false)
        binding!!.btnCancel.setOnClickListener(PermissionClickListener(this@PermissionFragment, 0))
        binding!!.btnAccess.setOnClickListener(PermissionClickListener(this@PermissionFragment, 1))
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}
