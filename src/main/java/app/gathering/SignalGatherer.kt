/*
 * Another name for java.util.concurrent.Executor; any executor fits where it is used.
 */
package app.gathering

import java.util.concurrent.Executor

typealias SignalGatherer = Executor
