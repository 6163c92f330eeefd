/*
 * Turns a tap on the alphabet sheet into an alphabet and saves it in the fragment's lifecycle
 * scope.
 */
package cb

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.content.AlphabetType
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import uz.yoqub.ruuzaudio.R
import uz.yoqub.ruuzaudio.SettingsActivity
import uz.yoqub.ruuzaudio.saveTransliteration

/**
 * Serves both rows of the alphabet sheet: the sheet closes, and a choice other than the alphabet
 * current when it opened is stored through saveTransliteration, which then calls onSelected.
 */
class TransliterationClickListener(
    private val dialog: BottomSheetDialog,
    private val currentAlphabet: AlphabetType,
    private val onSelected: (AlphabetType) -> Unit,
    private val fragment: SettingsActivity.SettingsFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any view other than llLotin, including the Cyrillic row, counts as KIRILL.
        val chosen = if (v.id == R.id.llLotin) AlphabetType.LOTIN else AlphabetType.KIRILL
        // The sheet closes even when the choice leaves the alphabet unchanged.
        dialog.dismiss()
        if (chosen != currentAlphabet) {
            // The save runs in the fragment's lifecycle scope, so the save is cancelled if the
            // fragment is destroyed before it completes.
            fragment.lifecycleScope.launch { saveTransliteration(fragment, chosen, onSelected) }
        }
    }
}
