/*
 * Runs the onboarding dark mode step. When the view is created, it reads the stored ui_mode string
 * from the theme_prefs_key preferences and checks the matching radio button. Taps on any of the
 * three mode rows go to the clickListener that the host sets. The fragment itself writes no
 * preference here. The binding exists only between onCreateView and onDestroyView.
 */
package app.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import uz.yoqub.ruuzaudio.R
import uz.yoqub.ruuzaudio.databinding.FragmentOnboardingDarkModeBinding

class DarkModeFragment : BaseOnboardingFragment() {

    private var binding: FragmentOnboardingDarkModeBinding? = null
    var clickListener: View.OnClickListener? = null

    override fun getLayoutId() = R.layout.fragment_onboarding_dark_mode

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOnboardingDarkModeBinding.inflate(inflater, container, false)
        val sharedPreferences = requireContext().getSharedPreferences("theme_prefs_key", Context.MODE_PRIVATE)
        // A missing key gives the empty default, so a fresh install checks the system option. Only
        // the exact strings Dark and Light select the other two buttons.
        when (sharedPreferences.getString("ui_mode", "") ?: "") {
            "Dark" -> {
                binding!!.rbtnDarkMode.isChecked = true
            }
            "Light" -> {
                binding!!.rbtnLightMode.isChecked = true
            }
            else -> {
                binding!!.rbtnSystemMode.isChecked = true
            }
        }

        // One listener is shared by all three mode rows
        val modeClickListener = View.OnClickListener { clickListener?.onClick(it) }
        binding!!.llDarkMode.setOnClickListener(modeClickListener)
        binding!!.llDayMode.setOnClickListener(modeClickListener)
        binding!!.llSystemMode.setOnClickListener(modeClickListener)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops references to the destroyed view; any later binding!! access
        // here would throw.
        binding = null
    }
}
