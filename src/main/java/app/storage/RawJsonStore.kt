package app.storage

/**
 * Stores raw JSON; the owner of ActionLambda's statement callback (kind 18).
 */
class RawJsonStore
