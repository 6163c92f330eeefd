/*
 * Handles clicks in two dialogs, choosing the behaviour by action and casting the three untyped
 * constructor values to the types that behaviour needs. Action 0 clears the stored title, closes
 * the dialog and opens a target read from preferences: a store page for type "package", a plain
 * URL for type "url", or MainActivity otherwise. Any other action closes a bottom sheet, maps the
 * clicked view to a night-mode setting, applies it, saves it and reports it through the callback.
 * If the arguments do not fit the chosen action, the casts throw ClassCastException.
 */
package app.content

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import com.google.android.material.bottomsheet.BottomSheetDialog
import uz.yoqub.ruuzaudio.MainActivity
import uz.yoqub.ruuzaudio.R

class DialogClickHandler(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val activity = first as MainActivity
                val dialog = second as Dialog
                val sharedPreferences = third as SharedPreferences
                // This writes to the "app" preference file, while app_url and type come from the
                // SharedPreferences passed as third, which may be a different file.
                activity.getSharedPreferences("app", Context.MODE_PRIVATE).edit {
                    putString("title", "")
                }
                dialog.dismiss()
                val appUrl = sharedPreferences.getString("app_url", "")
                val type = sharedPreferences.getString("type", "")
                val intent: Intent
                if (type == "package") {
                    intent = Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("market://details?id=$appUrl"),
                    )
                } else if (type == "url") {
                    intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse(appUrl)
                } else {
                    intent = Intent(activity, MainActivity::class.java)
                }
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No app opens it (no store app, or an empty app_url): the list stays.
                }
            }
            else -> {
                val dialog = first as BottomSheetDialog
                val context = second as Context
                @Suppress("UNCHECKED_CAST")
                val onUiModeChanged = third as (String) -> Unit
                dialog.dismiss()
                // Only the dark and day views are told apart; a click on any other view gives
                // "System".
                val uiMode: String = when (v.id) {
                    R.id.llDarkMode -> "Dark"
                    R.id.llDayMode -> "Light"
                    else -> "System"
                }

                when (uiMode) {
                    "System" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    "Dark" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    "Light" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    "Auto-battery" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
                }
                // The mode is applied and saved before the callback runs, so the callback sees the
                // setting already in effect and stored under ui_mode.
                context.getSharedPreferences("theme_prefs_key", Context.MODE_PRIVATE).edit {
                    putString("ui_mode", uiMode)
                }

                onUiModeChanged(uiMode)
            }
        }
    }
}
