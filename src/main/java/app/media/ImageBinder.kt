package app.media

/**
 * Binds image divs; the owner of ActionLambda's image-scale callback (kind 10).
 */
class ImageBinder
