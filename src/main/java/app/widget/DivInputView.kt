package app.widget

import android.content.Context
import androidx.appcompat.widget.AppCompatEditText

/**
 * The text field of an input div.
 */
open class DivInputView(context: Context) : AppCompatEditText(context)
