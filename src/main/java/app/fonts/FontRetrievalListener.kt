/*
 * Another name for ResourcesCompat.FontCallback, which is told when a font loads or fails.
 */
package app.fonts

import androidx.core.content.res.ResourcesCompat

typealias FontRetrievalListener = ResourcesCompat.FontCallback
