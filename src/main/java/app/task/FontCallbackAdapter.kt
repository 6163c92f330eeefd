package app.task

import app.fonts.FontRetrievalListener

/**
 * Holds the listener that a retrieved typeface is handed to (read by TaskRunnable kind 0). A null
 * listener means nobody waits for the font any more.
 */
class FontCallbackAdapter(@JvmField val listener: FontRetrievalListener?)
