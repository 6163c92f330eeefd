/*
 * Drives TaskRunnable, which takes a payload, a callback, a target and an integer kind and, on
 * run, performs the action that kind selects. Each test builds its inputs, runs them through go
 * and then inspects seen, the futures or the database. The WorkManager tests share one test
 * WorkDatabase and an executor that runs work inline, so their results are ready as soon as run
 * returns.
 */
package app.task

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.*
import android.view.*
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Consumer
import androidx.core.widget.NestedScrollView
import androidx.work.*
import androidx.work.impl.*
import androidx.work.impl.model.*
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.behavior.AppBarLayout
import app.binding.*
import app.callbacks.SignalsListener
import app.dispatching.EventDispatcher
import app.events.EventTarget
import app.foreground.*
import app.functions.ValueCallback
import app.futures.SettableResult
import app.payloads.Payload
import app.signals.SignalsResult
import app.slider.SliderView
import app.workruntime.*
import com.google.common.util.concurrent.ListenableFuture
import java.time.Duration
import java.util.UUID
import java.util.concurrent.*
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import uz.yoqub.ruuzaudio.R

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    private val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_RuUzAudio)
    private val seen = ArrayList<Any?>()
    /**
     * Runs each command on the calling thread, so database queries and worker futures finish
     * before the test's next line.
     */
    private val direct = Executor { it.run() }
    /**
     * Test WorkDatabase whose clock always reads zero; it is closed after each test.
     */
    private val db = WorkDatabase.create(ctx, direct, Clock { 0L }, true)
    private val config = Configuration.Builder().build()

    @After
    fun close() = db.close()

    private fun go(payload: Any?, callback: Any?, target: Any?, kind: Int) = TaskRunnable(payload, callback, target, kind).run()
    private fun settled(value: Any?) = SettableResult<Any?>().apply { set(value) }
    private fun failing(error: Throwable) = SettableResult<Any?>().apply { setException(error) }

    @Test
    fun fontDelivered() {
        val listener = object : ResourcesCompat.FontCallback() {
            override fun onFontRetrieved(typeface: Typeface) { seen.add(typeface) }
            override fun onFontRetrievalFailed(reason: Int) {}
        }
        // Kind 0 hands the target typeface to the adapter's listener; an adapter that wraps null
        // does nothing, so only MONOSPACE is recorded.
        go(null, FontCallbackAdapter(listener), Typeface.MONOSPACE, 0)
        go(null, FontCallbackAdapter(null), Typeface.SERIF, 0)
        assertEquals(listOf(Typeface.MONOSPACE), seen)
    }

    @Test
    fun consumerAndHandlerPost() {
        val consumer = Consumer<Any?> { seen.add(it) }
        go(null, consumer, "direct", 1)
        val handler = Handler(Looper.getMainLooper())
        // Kind 2 calls the Callable and posts its result to the consumer through the handler,
        // delivering null when the Callable throws; nothing arrives until the main looper is
        // idled.
        go(handler, Callable { "called" }, consumer, 2)
        go(handler, Callable { throw Exception() }, consumer, 2)
        assertEquals(listOf("direct"), seen)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("direct", "called", null), seen)
    }

    @Test
    fun flingStepThenSettle() {
        val coordinator = CoordinatorLayout(ctx)
        val bar = AppBarLayout(ctx).apply { isLiftOnScroll = true }
        val list = NestedScrollView(ctx).apply { addView(View(ctx).apply { minimumHeight = 1000 }) }
        coordinator.addView(bar, CoordinatorLayout.LayoutParams(100, 80))
        coordinator.addView(list, CoordinatorLayout.LayoutParams(100, 200))
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        coordinator.measure(exactly(100), exactly(400))
        coordinator.layout(0, 0, 100, 400)
        val behavior = AppBarLayout.BaseBehavior<AppBarLayout>()
        // The scroller moves from 0 to -60 over 1000 ms; after 500 ms of clock time, a kind 9 step
        // reads a position part way up and applies it to both the behavior's header offset and the
        // bar's top.
        val scroller = OverScroller(ctx).apply { startScroll(0, 0, 0, -60, 1000) }
        behavior.scroller = scroller
        ShadowSystemClock.advanceBy(Duration.ofMillis(500))
        go(behavior, coordinator, bar, 9)
        assertTrue(scroller.currY < 0 && behavior.headerOffset == scroller.currY && bar.top == scroller.currY)
        // Once the scroller has finished and the list is scrolled by 100 px, kind 9 settles
        // instead, and the lift-on-scroll bar ends up lifted.
        scroller.forceFinished(true)
        list.scrollTo(0, 100)
        go(behavior, coordinator, bar, 9)
        assertTrue(bar.isLifted)
    }

    @Test
    fun signalsDelivered() {
        val listener = object : SignalsListener {
            override fun onSignalsCollected(signals: String) { seen.add(signals) }
            override fun onSignalsCollectionFailed(errorMessage: String) { seen.add("failed: $errorMessage") }
        }
        // Kind 10 sends a non-empty map as JSON and ignores the error text; an empty map gives an
        // empty string when there is no error, or the failure callback when an error is present.
        go(null, listener, SignalsResult(mapOf("a" to "1"), "ignored"), 10)
        go(null, listener, SignalsResult(emptyMap(), null), 10)
        go(null, listener, SignalsResult(emptyMap(), "no network"), 10)
        assertEquals(listOf("{\"a\":\"1\"}", "", "failed: no network"), seen)
    }

    @Test
    fun repostedToExecutors() {
        val queued = ArrayList<Runnable>()
        // One object serves as both the executor and the event dispatcher, so reposted work can be
        // held in queued and run later.
        val executor = object : Executor, EventDispatcher {
            override fun execute(command: Runnable) { queued += command }
            override fun dispatch(target: EventTarget, value: Any?) { seen.add(target to value) }
        }
        val eventTarget = object : EventTarget {}
        val view = View(ctx).apply { layout(0, 0, 42, 10) }
        val widths = ValueCallback { seen.add(it) }
        go(eventTarget, executor, Payload("event"), 11)
        for (kind in 13..16) go(view, executor, widths, kind)
        // Kinds 11 and 13 to 16 only queue work: five runnables and nothing recorded. Running them
        // dispatches the payload's value to the event target and reports the view's width of 42
        // four times.
        assertEquals(5 to 0, queued.size to seen.size)
        queued.forEach { it.run() }
        assertEquals(listOf(eventTarget to "event", 42, 42, 42, 42), seen)
    }

    @Test
    fun tickOverlapReportedOnce() {
        val collector = ErrorCollector().apply { observe { seen.add(it.size) } }
        val slider = SliderView(ctx).apply { maxValue = 50f; layout(0, 0, 300, 20) }
        slider.activeTickMarkDrawable = GradientDrawable().apply { setSize(8, 8) }
        // Two kind 18 runs on the same slider report the overlap only once, so the observer sees a
        // single error count of 1.
        go(SliderBinder(collector), null, slider, 18)
        go(SliderBinder(collector), null, slider, 18)
        assertEquals(listOf("Slider ticks overlap each other."), collector.errors.map { it.message })
        assertEquals(listOf(1), seen)
    }

    /**
     * Inserts a WorkSpec with a random id and worker class a.Worker into the test database after
     * init has adjusted it.
     */
    private fun spec(init: WorkSpec.() -> Unit = {}) =
        WorkSpec(UUID.randomUUID().toString(), "a.Worker").apply(init).also { db.workSpecDao().insertWorkSpec(it) }

    /**
     * Worker whose startWork returns the given future and counts calls in calls[0]; its parameters
     * use the inline executor and two updaters that return fresh, unset results.
     */
    private fun worker(result: ListenableFuture<ListenableWorker.Result>, calls: IntArray) = object : ListenableWorker(
        ctx,
        WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct,
            EmptyCoroutineContext, WorkManagerTaskExecutor(direct), config.workerFactory,
            { _, _, _ -> SettableResult() }, { _, _, _ -> SettableResult() }),
    ) {
        override fun startWork(): ListenableFuture<Result> = result.also { calls[0]++ }
    }

    @Test
    fun executionReported() {
        val listener = WorkExecutionListener { id, reschedule -> seen.add(id to reschedule) }
        // Kind 3 reports the target id with the future's value as the reschedule flag, or with
        // true when the future failed.
        go(settled(false), listener, "w1", 3)
        go(failing(IllegalStateException()), listener, "w2", 3)
        assertEquals(listOf("w1" to false, "w2" to true), seen)
    }

    @Test
    fun workerStarted() {
        val calls = IntArray(1)
        val workerFuture = SettableResult<ListenableWorker.Result>()
        val runner = WorkerRunner(spec(), worker(workerFuture, calls)) {}
        val target = SettableResult<Any?>()
        // Kind 4 waits on the gate future, then starts the worker and mirrors the worker's result
        // into target.
        go(runner, settled(null), target, 4)
        workerFuture.set(ListenableWorker.Result.success())
        assertEquals(ListenableWorker.Result.success(), target.get())

        // A failed gate goes to target; the worker is not started.
        val failed = SettableResult<Any?>()
        go(runner, failing(IllegalStateException("gate")), failed, 4)
        // The failing gate left the start count at 1, and its error reaches target wrapped two
        // causes deep.
        assertEquals(1, calls[0])
        assertEquals("gate", runCatching { failed.get() }.exceptionOrNull()!!.cause!!.cause!!.message)
    }

    @Test
    fun workFinishedAndLogged() {
        val runner = WorkerRunner(spec(), worker(SettableResult(), IntArray(1))) { seen.add(it) }
        val retry = ListenableWorker.Result.retry()
        // Kind 5 reads the outcome future: a result is logged at debug, null is logged as an error
        // and treated as a failure, cancellation is logged at info and an exception at error. The
        // runner's callback runs for all four, each time with the retry result.
        go(runner, settled(retry), "w", 5)
        go(runner, settled(null), "w", 5)
        go(runner, SettableResult<Any?>().apply { cancel(false) }, "w", 5)
        go(runner, failing(Exception()), "w", 5)
        assertEquals(List(4) { retry }, seen)
        // Android log priorities DEBUG, INFO, WARN and ERROR are 3 to 6, so subtracting 3 indexes
        // DIWE to give a one-letter level.
        val logs = ShadowLog.getLogsForTag(WorkerRunner.TAG).map { "DIWE"[it.type - 3] + " " + it.msg }
        assertEquals(listOf("D a.Worker returned a $retry result.", "E a.Worker returned a null result. Treating it as a failure.",
            "I w was cancelled", "E w failed because it threw an exception/error"), logs)
    }

    @Test
    fun constraintsTracked() {
        val tracker = ConstraintsTracker()
        val dispatcher = ForegroundDispatcher(tracker)
        val charging = spec { constraints = Constraints.Builder().setRequiresCharging(true).build() }
        // Kind 6 loads the spec by id: a spec without constraints and an unknown id are both
        // skipped, and only the charging spec lands in the dispatcher's map, its tracked list and
        // the tracker.
        go(dispatcher, db, spec().id, 6)
        go(dispatcher, db, "missing", 6)
        go(dispatcher, db, charging.id, 6)
        val ids = listOf(charging.id)
        assertEquals(listOf(ids, ids, ids), listOf(dispatcher.workSpecById.keys.toList(), dispatcher.trackedWorkSpecs.map { it.id }, tracker.trackedIds))
    }

    @Test
    fun startWorkWithGeneration() {
        val started = ArrayList<Any?>()
        val processor = object : Processor(ctx, config, WorkManagerTaskExecutor(direct), db) {
            override fun startWork(token: StartStopToken, extras: WorkerParameters.RuntimeExtras?) = started.addAll(listOf(token.id, extras))
        }
        val id = UUID.randomUUID().toString()
        db.workSpecDao().insertWorkSpec(WorkSpec(id = id, workerClassName = "a.Worker", generation = 2))
        val extras = WorkerParameters.RuntimeExtras()
        // Kind 7 looks the spec up by id and starts it with a generational id that carries
        // generation 2, together with the given extras.
        go(extras, WorkManagerRuntime(db, WorkProcessor(processor, db)), id, 7)
        assertEquals(listOf(WorkGenerationalId(id, 2), extras), started)
    }

    @Test
    fun workInfosByTag() {
        val tagged = spec { runAttemptCount = 2 }
        val other = spec()
        db.workTagDao().insert(WorkTag("t", tagged.id))
        db.workTagDao().insert(WorkTag("u", tagged.id))
        db.workTagDao().insert(WorkTag("u", other.id))
        db.workProgressDao().insert(WorkProgress(tagged.id, Data.Builder().putInt("p", 5).build()))
        val runtime = WorkManagerRuntime(db, WorkProcessor(Processor(ctx, config, WorkManagerTaskExecutor(direct), db), db))
        // This constructor supplies its own result future as the callback; running the task fills
        // that future with a WorkInfo for each spec tagged t.
        val task = TaskRunnable(runtime, "t")
        task.run()
        val info = ((task.callback as SettableResult<*>).get() as List<*>).single() as WorkInfo
        // Only the tagged spec comes back, with all its tags, its stored progress, a run attempt
        // count of 2 and the ENQUEUED state.
        assertEquals(listOf(tagged.id, setOf("t", "u"), 5, 2, WorkInfo.State.ENQUEUED),
            listOf(info.id.toString(), info.tags, info.progress.getInt("p", 0), info.runAttemptCount, info.state))
    }

    @Test
    fun statusFailureSetOnFuture() {
        val result = SettableResult<Any?>()
        // Kind 8, given a target that is not a runtime, sets the ClassCastException on the result
        // future instead of throwing from run.
        go("t", result, "not a runtime", 8)
        assertTrue(runCatching { result.get() }.exceptionOrNull()!!.cause is ClassCastException)
    }
}
