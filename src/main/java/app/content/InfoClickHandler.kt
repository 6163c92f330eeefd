/*
 * Maps a fixed action number to an InfoActivity step: 0 closes the screen, 1 to 6 each open a set
 * package id through openPackage, and any other value opens the last package id.
 */
package app.content

import android.view.View
import uz.yoqub.ruuzaudio.InfoActivity

class InfoClickHandler(
    private val activity: InfoActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.finish()
            1 -> activity.openPackage("com.example.ruuzaudio2")
            2 -> activity.openPackage("com.example.ruuzdict")
            3 -> activity.openPackage("com.example.gozal_salavotlar")
            4 -> activity.openPackage("com.example.rusuzphrasebook")
            5 -> activity.openPackage("ru.adisoft.audios")
            6 -> activity.openPackage("com.example.russian_lessons")
            else -> activity.openPackage("com.example.mantiq")
        }
    }
}
