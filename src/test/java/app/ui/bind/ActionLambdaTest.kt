/*
 * Tests ActionLambda, which holds a kind number, a receiver and an extra value and, when invoked
 * with one argument, performs the action that kind selects. The actions cover view binding,
 * variable and list updates, images, visibility tracking, tabs, dialogs, lyrics and the completion
 * of futures, handlers and mutexes. Most tests go through act and then check the views, the
 * variables or seen.
 */
package app.ui.bind

import android.content.DialogInterface
import android.graphics.drawable.*
import android.os.*
import android.provider.Settings
import android.text.InputType
import android.view.*
import android.widget.*
import androidx.appcompat.app.*
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.*
import androidx.viewpager.widget.*
import app.binding.*
import app.cache.GuardedStore
import app.content.LyricsAdapter
import app.dispatch.HandlerDispatcher
import app.div.*
import app.div.DivVisibility.*
import app.expressions.*
import app.futures.FutureCompleter
import app.images.DrawableImage
import app.input.InputBinder
import app.mask.TextMask
import app.media.ImageBinder
import app.observe.ValueObserver
import app.scope.DivScope
import app.storage.*
import app.tabs.TabsState
import app.variables.*
import app.widget.*
import java.io.*
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import org.json.JSONArray
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import uz.yoqub.ruuzaudio.*

@RunWith(RobolectricTestRunner::class)
class ActionLambdaTest {
    // A fully set-up activity supplies the context for views and handles the activity start and
    // dialog in the notification test.
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val seen = ArrayList<Any?>()

    // Through Function1 as callers do; a Throwable argument would pick the other overload.
    private fun act(kind: Int, receiver: Any?, extra: Any?, arg: Any?) = ActionLambda(kind, receiver, extra).invoke(arg)

    @Test
    fun stateDescriptionOrVariable() {
        val view = View(activity)
        // Kind 6 sets the argument as the view's accessibility state description.
        act(6, AccessibilityBinder(), view, "checked")
        assertEquals("checked", ViewCompat.getStateDescription(view))
        val vars = HashMap<String, String>()
        val name = Ref.ObjectRef<Any?>()
        val scope = DivScope(null, vars)
        // Kind 13 reads the variable name from the ref when invoked: while the ref is null the
        // value is dropped, and once it holds city the value is stored under that name.
        act(13, name, scope, "ignored")
        name.element = "city"
        act(13, name, scope, "Tashkent")
        assertEquals(mapOf("city" to "Tashkent"), vars)
    }

    @Test
    fun listInsertOrStatement() {
        val list = mutableListOf<Any?>("a", "c")
        // Kind 1 inserts the extra into the list at the receiver's index, so b lands at index 1,
        // between a and c.
        act(1, 1, "b", list)
        assertEquals(listOf("a", "b", "c"), list)
        val statements = mutableListOf<Any?>()
        // Kind 18 appends one statement that holds the raw JSON list in STANDARD mode.
        act(18, RawJsonStore(), listOf("{}"), statements)
        val statement = statements.single() as RawJsonsStatement
        assertEquals(listOf("{}") to StatementMode.STANDARD, statement.rawJsons to statement.mode)
    }

    @Test
    fun imageAndPlaceholder() {
        val divImage = DivImageView(activity).apply { setTag(R.id.bitmap_load_references_tag, "refs") }
        val image = DrawableImage(ColorDrawable())
        // Kind 5 hands the loaded image to the receiver callback and clears the view's bitmap load
        // references tag.
        act(5, { it: Any? -> seen.add(it) }, divImage, image)
        assertEquals(listOf(image), seen)
        assertNull(divImage.getTag(R.id.bitmap_load_references_tag))
        val view = ImageView(activity).apply { visibility = View.GONE }
        val placeholder = View(activity).apply { visibility = View.GONE }
        // Kind 15 with no image leaves the view gone and shows the placeholder; with an image, it
        // puts that image's drawable on the view.
        act(15, placeholder, view, null)
        assertEquals(View.GONE to View.VISIBLE, view.visibility to placeholder.visibility)
        act(15, placeholder, view, image)
        assertSame(image.drawable, view.drawable)
    }

    @Test
    fun orientation() {
        val linear = LinearContainerView(activity)
        val wrap = WrapContainerView(activity)
        // The orientation values in declaration order give 1, 0 and 1; kind 8 applies them as the
        // linear container's orientation and kind 9 as the wrap direction.
        for ((orientation, direction) in ContainerOrientation.values().zip(listOf(1, 0, 1))) {
            act(8, linear, ContainerBinder(), orientation)
            act(9, wrap, ContainerBinder(), orientation)
            assertEquals(direction to direction, linear.orientation to wrap.getWrapDirection())
        }
    }

    @Test
    fun arrayTransformOrError() {
        val view = View(activity)
        val scope = DivScope(view, HashMap())
        val append = { old: Any? -> JSONArray((old as JSONArray).toString()).put(3) }
        val array = ArrayVariable("a", JSONArray("[1]"))
        // Kind 2 runs the transform on the array variable's value, stores the result and returns
        // the variable, so [1] becomes [1,3].
        assertSame(array, act(2, scope, append, array))
        assertEquals("[1,3]", array.getValue().toString())
        // A non-array variable, and an array variable whose text is not JSON, each log an error to
        // the view's collector instead of throwing.
        act(2, scope, append, Variable("s", "text"))
        act(2, scope, append, ArrayVariable("b", "not json"))
        assertEquals(listOf("Action requires array variable", "Invalid variable value"),
            DivErrorLog.collectorFor(view).errors.map { it.message })
    }

    @Test
    fun observerOnChangeOnly() {
        val last = Ref.ObjectRef<Any?>()
        // Kind 3 keeps the previous value in the ref and calls the observer only when the value
        // changes, so a, a, b, b, a yields a, b, a.
        listOf("a", "a", "b", "b", "a").forEach { act(3, last, ValueObserver { v -> seen.add(v) }, Variable("v", it)) }
        assertEquals(listOf("a", "b", "a"), seen)
    }

    @Test
    fun imageSourcesCollected() {
        val sources = ArrayDeque<Any?>()
        val resolver = ExpressionResolver { "https://img/$it" }
        // Kind 4 returns true for both; a plain Div adds nothing, while an ImageDiv's URL
        // expression is resolved and the result is added to the sources.
        assertEquals(true, act(4, sources, resolver, Div()))
        assertEquals(true, act(4, sources, resolver, ImageDiv(DivImage(Expression("cat")))))
        assertEquals(listOf("https://img/cat"), sources.toList())
    }

    @Test
    fun clippingOnlyOffForParent() {
        val parent = FrameLayout(activity)
        val child = object : FrameLayout(activity), ClipAwareView {
            override fun setNeedClipping(needClipping: Boolean) { seen.add(needClipping) }
        }
        parent.addView(child)
        // Kind 7 always passes the flag to the child, but only false changes the parent: clipping
        // is switched off, and a later true does not switch it back on.
        act(7, ContainerBinder(), child, true)
        assertTrue(parent.clipChildren)
        act(7, ContainerBinder(), child, false)
        act(7, ContainerBinder(), child, true)
        assertFalse(parent.clipChildren)
        assertEquals(listOf(true, false, true), seen)
    }

    @Test
    fun imageScaleAndKeyboard() {
        val image = ScaledImageView(activity)
        act(10, ImageBinder(), image, DivImageScale.FIT)
        assertEquals(ImageView.ScaleType.FIT_CENTER, image.scaleType)
        val input = DivInputView(activity)
        // Kind 11 sets the input type from the keyboard type; email input scrolls horizontally,
        // while multi-line text does not.
        act(11, InputBinder(), input, InputKeyboardType.EMAIL)
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, input.inputType)
        assertTrue(input.isHorizontallyScrollable)
        act(11, InputBinder(), input, InputKeyboardType.MULTI_LINE_TEXT)
        assertFalse(input.isHorizontallyScrollable)
    }

    @Test
    fun maskSetsTextThenCursor() {
        val input = DivInputView(activity)
        val ref = Ref.ObjectRef<Any?>()
        // Kind 12 sets the mask's text and then its cursor, so the cursor at 4 falls inside the
        // 7-character text.
        act(12, ref, input, TextMask("+998 90", 4))
        assertEquals("+998 90" to 4, input.text.toString() to input.selectionStart)
    }

    @Test
    fun optionCompare() {
        val resolver = ExpressionResolver { it.uppercase() }
        // Kind 14 resolves the item's expression, here turning ru into RU, and returns whether it
        // equals the extra.
        assertEquals(true, act(14, resolver, "RU", ValueItem(Expression("ru"))))
        assertEquals(false, act(14, resolver, "UZ", ValueItem(Expression("ru"))))
    }

    @Test
    fun visibleItemsStayInIndexOrder() {
        val adapter = object : VisibilityAwareAdapter() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TODO()
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        val items = listOf("a", "b", "c", "d").withIndex().toList()
        // Kind 16 keeps visible items in index order, so c comes before d even though d was
        // reported visible first, and a drops out once it is reported GONE.
        for ((i, visibility) in listOf(0 to VISIBLE, 3 to VISIBLE, 2 to INVISIBLE, 2 to VISIBLE, 1 to GONE, 0 to GONE)) {
            act(16, adapter, items[i], visibility)
        }
        assertEquals(listOf("c", "d"), adapter.visibleItems.map { it.value })
        // c ends true after its final VISIBLE report, while a and b end false after GONE.
        assertEquals(mapOf("a" to false, "d" to true, "c" to true, "b" to false), adapter.visibilityMap)
    }

    @Test
    fun tabIndexClamped() {
        val pager = ViewPager(activity).apply {
            adapter = object : PagerAdapter() {
                override fun getCount() = 5
                override fun isViewFromObject(view: View, obj: Any) = view === obj
            }
        }
        val tabs = TabsView(activity).apply { divTabsAdapter = TabsAdapter(PagerHolder(pager)) }
        val state = TabsState()
        // Kind 17 clamps Long.MAX_VALUE to the last of five pages, index 4, while the state keeps
        // the unclamped value.
        act(17, state, tabs, Long.MAX_VALUE)
        assertEquals(4 to Long.MAX_VALUE, pager.currentItem to state.currentTab)
    }

    @Test
    fun storeClosedUnderLock() {
        val store = GuardedStore()
        // Kind 21 closes the handle while holding the store's monitor.
        act(21, store, StoreHandle(Closeable { seen.add(Thread.holdsLock(store)) }), IOException())
        assertEquals(listOf(true), seen)
    }

    @Test
    fun notificationDialog() {
        val buttons = ArrayList<DialogInterface.OnClickListener?>()
        val builder = object : AlertDialog.Builder(activity) {
            override fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?) =
                super.setPositiveButton(text, listener).also { buttons.add(listener) }
        }
        // Kind 22 adds a positive button to the builder and returns the same builder; clicking
        // that button opens the notification settings for this package.
        assertSame(builder, act(22, "Allow reminders", activity, builder))
        buttons[0]!!.onClick(null, DialogInterface.BUTTON_POSITIVE)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(activity.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun lyricScrollAndHighlight() {
        val screen = Robolectric.buildActivity(AudioPlayActivity::class.java).setup()
        val player = screen.get()
        player.binding.lyricsList.layoutManager = object : LinearLayoutManager(player) {
            override fun smoothScrollToPosition(view: RecyclerView, state: RecyclerView.State?, at: Int) { seen.add("scroll $at") }
        }
        val adapter = LyricsAdapter(player) { _, _ -> }
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) { seen.add("changed $start") }
        })
        // Kind 99 smooth-scrolls the lyrics list to position 4 and then notifies a change at the
        // previously selected row 0 and at the new row 4, in that order.
        act(99, player, adapter, 4)
        assertEquals(listOf("scroll 4", "changed 0", "changed 4"), seen)
        assertEquals(4, adapter.selectedPosition)
        screen.destroy() // see PlayerScreenTest.destroyScreens
    }

    @Test
    fun futureCompletion() {
        // Kind 0 completes the completer's future from its arguments, then clears its future, tag
        // and cancellation future.
        fun complete(extra: Any?, error: Throwable?) = FutureCompleter("tag").also { c ->
            val future = c.future!!
            ActionLambda(0, c, extra).invoke(error)
            assertTrue(c.attemptedSetting && c.future == null && c.tag == null && c.cancellationFuture == null)
            seen.add(runCatching { future.get() }.fold({ it }, { it.cause?.message ?: "cancelled" }))
        }
        // A deferred extra supplies the value; with no extra, a CancellationException cancels the
        // future, and any other error fails it with that error as the cause.
        complete(CompletableDeferred("value"), null)
        complete(null, CancellationException())
        complete(null, IllegalStateException("boom"))
        assertEquals(listOf("value", "cancelled", "boom"), seen)
    }

    @Test
    fun callbackRemovedAndMutexUnlocked() {
        val handler = Handler(Looper.getMainLooper())
        val block = Runnable { seen.add("ran") }
        handler.post(block)
        // Kind 19, on cancellation, removes the posted runnable from the handler, so idling the
        // looper runs nothing.
        ActionLambda(19, HandlerDispatcher(handler), block).invoke(CancellationException())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(seen.isEmpty())
        val mutex = Mutex()
        assertTrue(mutex.tryLock("owner"))
        // Kind 20 unlocks the mutex on behalf of the owner held as the extra.
        ActionLambda(20, mutex, "owner").invoke(null as Throwable?)
        assertFalse(mutex.isLocked)
    }
}
