/*
 * Another name for java.util.concurrent.Executor; any executor fits where it is used.
 */
package app.collecting

import java.util.concurrent.Executor

typealias SignalCollector = Executor
