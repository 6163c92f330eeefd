package app.binding

/**
 * Binds the accessibility of div views; the owner of ActionLambda's state-description callback
 * (kind 6).
 */
class AccessibilityBinder
