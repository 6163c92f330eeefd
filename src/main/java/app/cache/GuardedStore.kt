package app.cache

/**
 * A store whose monitor guards closing it (ActionLambda kind 21 closes it under that lock).
 */
class GuardedStore
