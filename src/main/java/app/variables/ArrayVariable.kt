/*
 * A Variable whose value can be replaced with a JSON array.
 */
package app.variables

import org.json.JSONArray

/**
 * A variable meant to hold a JSON array (a stored value may not be one); set replaces it.
 */
class ArrayVariable(name: String, value: Any?) : Variable(name, value) {
    fun set(newValue: JSONArray) {
        // Stores the array itself, not a copy.
        current = newValue
    }
}
