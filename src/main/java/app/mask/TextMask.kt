package app.mask

/**
 * Masked input text and the cursor position within it.
 */
class TextMask(val value: String, val cursorPosition: Int)
