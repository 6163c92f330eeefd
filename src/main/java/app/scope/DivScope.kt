/*
 * Pairs a view with a variable map that the caller owns.
 */
package app.scope

import android.view.View

/**
 * The view a div is shown in and the string variables it writes to.
 */
class DivScope(@JvmField val view: View?, private val variables: MutableMap<String, String>) {
    fun setVariable(name: String, value: String) {
        // Writes straight into the caller's map, replacing any earlier value for that name.
        variables[name] = value
    }
}
