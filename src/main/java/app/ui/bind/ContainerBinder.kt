package app.ui.bind

/**
 * Binds container divs; the owner of the clipping and orientation callbacks of ActionLambda
 * (kinds 7 to 9).
 */
class ContainerBinder
