/*
 * A loaded image held in Bitmap form, for drawing from pixels.
 */
package app.images

import android.graphics.Bitmap

class BitmapImage(val bitmap: Bitmap) : LoadedImage
