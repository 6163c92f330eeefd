/*
 * The ways a raw JSON statement can run; only STANDARD exists.
 */
package app.storage

enum class StatementMode {
    STANDARD,
}
