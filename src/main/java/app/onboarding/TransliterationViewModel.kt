/*
 * Exposes a fixed title string as LiveData for the onboarding slide.
 */
package app.onboarding

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uz.yoqub.ruuzaudio.R

/**
 * Holds the title of the alphabet slide; created through the activity's Hilt view-model factory.
 */
class TransliterationViewModel(context: Context) : ViewModel() {
    /**
     * The string is read once here; context is not stored, so the view model holds no reference to
     * it.
     */
    val arguments: LiveData<String> = MutableLiveData(context.getString(R.string.onboarding_alphabet_title))
}
