package app.images

/**
 * An image that finished loading; DrawableImage and BitmapImage are its usual forms.
 */
interface LoadedImage
