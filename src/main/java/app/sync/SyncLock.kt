/*
 * Another name for the kotlinx Mutex, a suspending lock that is not reentrant.
 */
package app.sync

import kotlinx.coroutines.sync.Mutex

typealias SyncLock = Mutex
