/*
 * A loaded image held in Drawable form, ready to set on a view.
 */
package app.images

import android.graphics.drawable.Drawable

class DrawableImage(val drawable: Drawable) : LoadedImage
