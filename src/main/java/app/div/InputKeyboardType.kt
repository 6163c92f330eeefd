/*
 * The keyboard kinds an input div can ask for, from plain text to password.
 */
package app.div

enum class InputKeyboardType {
    SINGLE_LINE_TEXT,
    MULTI_LINE_TEXT,
    PHONE,
    NUMBER,
    EMAIL,
    URI,
    PASSWORD,
}
