/*
 * Runs the alphabet choice step of onboarding. On view creation it reads the current AlphabetType
 * from dataStorePreference on the IO dispatcher. Back on the main thread it checks the Russian
 * button for LOTIN or the Uzbek button for any other value. Only after that does it attach
 * LanguageClickListener to both rows. The title comes from the activity-scoped
 * TransliterationViewModel. binding, clickListener and dataStorePreference are public because
 * LanguageClickListener uses them. dataStorePreference must be assigned before onCreateView runs,
 * or the lateinit access throws.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.content.AlphabetType
import app.content.DataStorePreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.yoqub.ruuzaudio.R
import uz.yoqub.ruuzaudio.databinding.FragmentOnboardingTransliterationBinding

class TransliterationFragment : BaseOnboardingFragment() {

    var binding: FragmentOnboardingTransliterationBinding? = null
    var clickListener: View.OnClickListener? = null

    override fun getLayoutId() = R.layout.fragment_onboarding_transliteration

    //Initialisation of the ViewModel
    private val viewModel: TransliterationViewModel by activityViewModels()

    lateinit var dataStorePreference: DataStorePreference

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOnboardingTransliterationBinding.inflate(inflater, container, false)
        //Collecting the transliteration alphabet set by the user from the Datastore
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // first() takes only the value stored now, so later changes to the stored alphabet do
            // not update the buttons.
            val currentState = dataStorePreference.getState().first()
            // View changes must happen on the main thread, so the UI work switches away from IO.
            withContext(Dispatchers.Main) {
                when (currentState) {
                    AlphabetType.LOTIN -> {
                        binding!!.rbtnRussian.isChecked = true
                        binding!!.rbtnUzbek.isChecked = false
                    }
                    else -> {
                        binding!!.rbtnUzbek.isChecked = true
                        binding!!.rbtnRussian.isChecked = false
                    }
                }

                //Clicking a row switches the alphabet
                binding!!.llUzbek.setOnClickListener(LanguageClickListener(this@TransliterationFragment, 0))
                // Both listeners are attached after the stored choice is shown, so a row tap
                // cannot act before the initial state is set.
                binding!!.llRussian.setOnClickListener(LanguageClickListener(this@TransliterationFragment, 1))
            }
        }

        //Setting a title for the fragment
        viewModel.arguments.observe(viewLifecycleOwner) { binding?.tvTitle?.text = it }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The coroutine above runs in viewLifecycleOwner's scope, so it is cancelled when the view
        // is destroyed, before the binding is cleared here.
        binding = null
    }
}
