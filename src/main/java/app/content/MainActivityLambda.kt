/*
 * Wraps two activity actions as a function: code 0 calls callSuperBackPressed, others return the
 * private "app" preferences.
 */
package app.content

import android.content.Context
import uz.yoqub.ruuzaudio.MainActivity

class MainActivityLambda(
    private val activity: MainActivity,
    private val action: Int,
) : () -> Any {
    override fun invoke(): Any = when (action) {
        0 -> activity.callSuperBackPressed()
        else -> activity.getSharedPreferences("app", Context.MODE_PRIVATE)
    }
}
