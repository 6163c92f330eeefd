package app.storage

/**
 * A statement that writes the raw JSONs, run in the given mode.
 */
class RawJsonsStatement(val rawJsons: List<Any?>, val mode: StatementMode)
