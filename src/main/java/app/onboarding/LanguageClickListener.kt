/*
 * Handles taps on the two alphabet rows of TransliterationFragment. It checks one radio button,
 * unchecks the other, saves the chosen AlphabetType and then passes the tap on to the fragment's
 * clickListener.
 */
package app.onboarding

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.content.AlphabetType
import kotlinx.coroutines.launch

class LanguageClickListener(
    private val fragment: TransliterationFragment,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> { //If the click type is Cyril
                // binding!! throws if the fragment's view has already been destroyed.
                fragment.binding!!.rbtnUzbek.isChecked = true
                fragment.binding!!.rbtnRussian.isChecked = false
                // The save runs in a coroutine, so it may not have finished when clickListener is
                // called on the next line.
                fragment.lifecycleScope.launch { fragment.dataStorePreference.saveLanguage(AlphabetType.KIRILL) }
                fragment.clickListener?.onClick(v)
            }
            else -> { //If the click type is Latin
                fragment.binding!!.rbtnRussian.isChecked = true
                fragment.binding!!.rbtnUzbek.isChecked = false
                fragment.lifecycleScope.launch { fragment.dataStorePreference.saveLanguage(AlphabetType.LOTIN) }
                fragment.clickListener?.onClick(v)
            }
        }
    }
}
