/*
 * Another name for java.util.concurrent.Executor; any executor fits where it is used.
 */
package app.sampling

import java.util.concurrent.Executor

typealias SignalSampler = Executor
