package app.input

/**
 * Binds input divs; the owner of ActionLambda's keyboard-type callback (kind 11).
 */
class InputBinder
