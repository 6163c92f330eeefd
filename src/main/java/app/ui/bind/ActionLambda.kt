/*
 * Dispatches one Function1 over an integer kind. invoke(Any?) casts its argument, receiver and
 * extra according to kind, and either handles the case inline or delegates to the typed helpers
 * onText, onList, onImage, onOrientation and the Throwable overload. The helpers switch on the
 * same kind, so one kind value selects a branch in both places. receiver and extra have a
 * different meaning for each kind, and mismatched types fail with ClassCastException. Kinds 2, 4,
 * 14 and 22 return a value; the others return Unit.
 */
package app.ui.bind

import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.actions.DialogClickAction
import app.binding.AccessibilityBinder
import app.binding.VisibilityAwareAdapter
import app.cache.GuardedStore
import app.content.LyricsAdapter
import app.convert.ColorUtils
import app.coroutines.DeferredValue
import app.dialogs.CancelClickListener
import app.dispatch.HandlerDispatcher
import app.div.ContainerOrientation
import app.div.Div
import app.div.DivImageScale
import app.div.DivVisibility
import app.div.ImageDiv
import app.div.InputKeyboardType
import app.div.ValueItem
import app.expressions.ExpressionResolver
import app.futures.FutureCompleter
import app.images.BitmapImage
import app.images.DrawableImage
import app.images.LoadedImage
import app.input.InputBinder
import app.mask.TextMask
import app.media.ImageBinder
import app.observe.ValueObserver
import app.pager.TabsPager
import app.placeholder.PlaceholderView
import app.scope.DivScope
import app.storage.RawJsonStore
import app.storage.RawJsonsStatement
import app.storage.StatementMode
import app.sync.SyncLock
import app.tabs.TabsState
import app.variables.ArrayVariable
import app.variables.Variable
import app.widget.ClipAwareView
import app.widget.DivImageView
import app.widget.DivInputView
import app.widget.LinearContainerView
import app.widget.ScaledImageView
import app.widget.TabsView
import app.widget.WrapContainerView
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import uz.yoqub.ruuzaudio.AudioPlayActivity
import uz.yoqub.ruuzaudio.R
import java.io.IOException
import java.util.concurrent.CancellationException

// One-argument callback shared by many call sites; [kind] selects the action to run.
@Suppress("UNCHECKED_CAST")
class ActionLambda(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val extra: Any?,
) : Function1<Any?, Any?> {

    /**
     * Kind 6 sets the accessibility state description of the view. Any other kind, such as 13
     * arriving from invoke, writes the text into the scope variable whose name is held in the ref,
     * and is skipped while that name is null.
     */
    fun onText(text: String) {
        when (kind) {
            6 -> {
                (receiver as AccessibilityBinder)
                val view = extra as View
                ViewCompat.setStateDescription(view, text)
            }

            else -> {
                val name = (receiver as Ref.ObjectRef<Any?>).element
                if (name != null) {
                    (extra as DivScope).setVariable(name as String, text)
                }
            }
        }
    }

    fun onList(list: MutableList<Any?>) {
        when (kind) {
            // Kind 1 inserts extra at the index held in receiver. For example, list [a, b] with
            // receiver 1 becomes [a, extra, b]. An index above the list size throws.
            1 -> list.add(receiver as Int, extra)
            else -> {
                (receiver as RawJsonStore)
                // Kind 18 lands here and appends one statement that wraps the whole raw JSON list
                // in STANDARD mode.
                val rawJsons = extra as List<Any?>
                list.add(RawJsonsStatement(rawJsons, StatementMode.STANDARD))
            }
        }
    }

    fun onImage(image: LoadedImage?) {
        when (kind) {
            // The callback receives the image before the bitmap-load tag is cleared from the view.
            5 -> {
                (receiver as (Any?) -> Any?).invoke(image)
                (extra as DivImageView).setTag(R.id.bitmap_load_references_tag, null)
            }

            else -> {
                // For kind 15 a null image leaves the image view untouched. A LoadedImage that is
                // neither a drawable nor a bitmap makes the view visible without changing its
                // content. The placeholder is made visible in every case.
                if (image != null) {
                    val view = extra as ImageView
                    view.visibility = View.VISIBLE
                    if (image is DrawableImage) {
                        view.setImageDrawable(image.drawable)
                    } else if (image is BitmapImage) {
                        view.setImageBitmap(image.bitmap)
                    }
                }
                (receiver as PlaceholderView).setVisibility(View.VISIBLE)
            }
        }
    }

    fun onOrientation(orientation: ContainerOrientation) {
        when (kind) {
            8 -> {
                val layout = receiver as LinearContainerView
                (extra as ContainerBinder)
                // HORIZONTAL maps to 0 and any other orientation maps to 1. Kind 8 applies this to
                // a linear layout's orientation, and kind 9 applies it to a wrap container's
                // direction.
                val direction = when (orientation) {
                    ContainerOrientation.HORIZONTAL -> 0
                    else -> 1
                }
                layout.setOrientation(direction)
            }

            else -> {
                val layout = receiver as WrapContainerView
                (extra as ContainerBinder)
                val direction = when (orientation) {
                    ContainerOrientation.HORIZONTAL -> 0
                    else -> 1
                }
                layout.setWrapDirection(direction)
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0, 19 and 20 go to the Throwable overload, which chooses its branch from the
            // same kind.
            0 -> invoke(p1 as Throwable?)
            1 -> onList(p1 as MutableList<Any?>)
            2 -> {
                val values = p1 as Variable
                if (values !is ArrayVariable) {
                    // A non-array variable is left unchanged and the error goes to
                    // DivErrorLog.logError with the scope's view.
                    DivErrorLog.logError((receiver as DivScope).view, IllegalArgumentException("Action requires array variable"))
                } else {
                    // A value that is not a JSONArray, or is null, is logged as invalid and leaves
                    // the variable unchanged. Otherwise extra maps the old array to a new one,
                    // which must itself be a JSONArray. The variable is returned on every path.
                    val old = values.getValue() as? JSONArray
                    if (old == null) {
                        DivErrorLog.logError((receiver as DivScope).view, IllegalArgumentException("Invalid variable value"))
                    } else {
                        values.set((extra as (Any?) -> Any?)(old) as JSONArray)
                    }
                }
                return values
            }

            3 -> {
                val value = (p1 as Variable).getValue()
                val state = receiver as Ref.ObjectRef<Any?>
                // The observer fires only when the value differs by equality from the last one
                // seen. For example, values 1, 1, 2 give onChanged(1) and onChanged(2). A null
                // value on the first call fires nothing, because the ref starts out matching it.
                if (state.element != value) {
                    state.element = value
                    (extra as ValueObserver).onChanged(value)
                }
            }

            4 -> {
                val div = p1 as Div
                // Only ImageDiv sources are evaluated with the resolver and queued in order of
                // arrival, yet true is returned for every div.
                if (div is ImageDiv) {
                    (receiver as ArrayDeque<Any?>)
                        .addLast(div.value.source.evaluate(extra as ExpressionResolver))
                }
                return true
            }

            5 -> onImage(p1 as LoadedImage?)
            6 -> onText(p1 as String)
            7 -> {
                val needClipping = p1 as Boolean
                (receiver as ContainerBinder)
                val clipLayout = extra as ViewGroup
                (clipLayout as ClipAwareView).setNeedClipping(needClipping)
                val parent = clipLayout.parent
                // Turning clipping off also clears the parent's clipChildren so that content can
                // draw past the bounds. Turning clipping back on does not restore the parent's
                // flag.
                if (!needClipping && parent is ViewGroup) {
                    parent.clipChildren = false
                }
            }

            8 -> onOrientation(p1 as ContainerOrientation)
            9 -> onOrientation(p1 as ContainerOrientation)
            10 -> {
                val scale = p1 as DivImageScale
                (receiver as ImageBinder)
                val imageView = extra as ScaledImageView
                val imageScaleType = ColorUtils.toImageScale(scale)
                imageView.setImageScale(imageScaleType)
            }

            11 -> {
                val type = p1 as InputKeyboardType
                // Horizontal scrolling is disabled only for multi-line input, so only that type
                // wraps lines. NUMBER combines the signed and decimal flags, which accepts values
                // like -2.5. An unlisted keyboard type throws NoWhenBranchMatchedException.
                val multiline = type == InputKeyboardType.MULTI_LINE_TEXT
                (receiver as InputBinder)
                val editText = extra as DivInputView
                val inputType = when (type) {
                    InputKeyboardType.SINGLE_LINE_TEXT -> InputType.TYPE_CLASS_TEXT
                    InputKeyboardType.MULTI_LINE_TEXT -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    InputKeyboardType.PHONE -> InputType.TYPE_CLASS_PHONE
                    InputKeyboardType.NUMBER -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    InputKeyboardType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    InputKeyboardType.URI -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
                    InputKeyboardType.PASSWORD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    else -> throw NoWhenBranchMatchedException()
                }
                editText.setInputType(inputType)
                editText.setHorizontallyScrolling(!multiline)
            }

            12 -> {
                val mask = p1 as TextMask?
                (receiver as Ref.ObjectRef<Any?>).element = mask
                if (mask != null) {
                    val editText = extra as DivInputView
                    editText.setText(mask.value)
                    editText.setSelection(mask.cursorPosition)
                }
            }

            13 -> onText(p1 as String)
            14 -> {
                // Kind 14 is a predicate: it evaluates the item with the resolver and compares the
                // result to the expected string by equality.
                val raw = p1 as ValueItem
                val resolver = receiver as ExpressionResolver
                val evaluated = raw.value.evaluate(resolver)
                val expected = extra as String
                return evaluated == expected
            }

            15 -> onImage(p1 as LoadedImage?)
            16 -> {
                val mode = p1 as DivVisibility
                val reference = receiver as VisibilityAwareAdapter
                val element = extra as IndexedValue<*>
                // The map records the last visibility for each element value, and a value not yet
                // seen counts as not visible. visibleItems keeps the visible elements in their
                // original index order.
                val visibilities = reference.visibilityMap as LinkedHashMap<Any?, Boolean>
                val wasVisible = visibilities[element.value] ?: false
                val isVisible = mode != DivVisibility.GONE
                val visibleElements = reference.visibleItems as ArrayList<Any?>
                if (!wasVisible && isVisible) {
                    // Insert before the first visible item with a larger original index.
                    var e = 0
                    val iterator = visibleElements.iterator()
                    while (true) {
                        if (!iterator.hasNext()) {
                            e = -1
                            break
                        }
                        // Example: visible indices [0, 3, 5] with element index 4 stop at 5 with e
                        // = 2, giving [0, 3, 4, 5] and onItemInserted(2). If no larger index
                        // exists, e becomes -1 and the element is appended at the end.
                        if ((iterator.next() as IndexedValue<*>).index > element.index) {
                            break
                        }
                        e++
                    }
                    if (e == -1) {
                        e = visibleElements.size
                    }
                    visibleElements.add(e, element)
                    reference.onItemInserted(e)
                } else if (wasVisible && !isVisible) {
                    // The position is found by equality of the IndexedValue, index and value
                    // together, and is reported after removal.
                    val e = visibleElements.indexOf(element)
                    visibleElements.removeAt(e)
                    reference.onItemRemoved(e)
                }
                // The map is updated last on every path, including when visibility did not change.
                visibilities[element.value] = isVisible
            }

            17 -> {
                val index = (p1 as Number).toLong()
                // Clamp the long index into the Int range.
                val indexInt = when (index shr 31) {
                    0L, -1L -> index.toInt()
                    else ->
                        if (index > 0) {
                            Int.MAX_VALUE
                        } else {
                            Int.MIN_VALUE
                        }
                }
                (receiver as TabsState).currentTab = index
                (extra as TabsView).divTabsAdapter?.pagerHolder?.run {
                    val pager = view as TabsPager
                    // The pager scrolls smoothly only when it is not already on that tab, and
                    // nothing happens when the adapter or its pager holder is null.
                    if (pager.currentItem != indexInt) {
                        pager.setCurrentItem(indexInt, true)
                    }
                }
            }

            // Kind 18 takes onList's else branch.
            18 -> onList(p1 as MutableList<Any?>)
            19 -> invoke(p1 as Throwable?)
            20 -> invoke(p1 as Throwable?)
            21 -> {
                p1 as IOException
                val store = receiver as GuardedStore
                val handle = extra as StoreHandle
                // The exception is not inspected. handle.close() runs while holding the store's monitor.
                synchronized(store) { handle.close() }
            }

            22 -> {
                // Fills the builder with a fixed Russian title and button labels and the message
                // held in receiver. The positive button builds DialogClickAction from the activity
                // with code 3. The builder itself is returned.
                val builder = p1 as AlertDialog.Builder
                builder.setTitle("Включить уведомления")
                builder.setMessage(
                    receiver as String
                )
                builder.setPositiveButton(
                    "Настройки",
                    DialogClickAction(extra as AppCompatActivity, 3)
                )
                builder.setNegativeButton("Отмена", CancelClickListener())

                return builder
            }

            else -> {
                // The default branch covers every kind not listed above. It scrolls the lyrics
                // list to the position and moves the highlight. The old selected row is notified
                // before selectedPosition is overwritten, because afterwards its index would be
                // lost. The old and new rows then both rebind.
                val position = p1 as Int
                (receiver as AudioPlayActivity).binding.lyricsList
                    .smoothScrollToPosition(position)
                val lyricsAdapter = extra as LyricsAdapter
                lyricsAdapter.notifyItemChanged(lyricsAdapter.selectedPosition)
                lyricsAdapter.selectedPosition = position
                lyricsAdapter.notifyItemChanged(position)
            }
        }
        return Unit
    }

    /**
     * Kind 0 settles the completer's future. A CancellationException cancels it, any other error
     * fails it, and a null error completes it with the deferred's value. Kind 19 removes the
     * runnable from the handler. Every other kind unlocks the SyncLock with extra as the owner.
     */
    fun invoke(error: Throwable?) {
        when (kind) {
            0 -> if (error != null) {
                if (error is CancellationException) {
                    val completer = receiver as FutureCompleter
                    // attemptedSetting is set before the delegate is touched, even if the future
                    // is already gone.
                    completer.attemptedSetting = true
                    val future = completer.future
                    // The delegate is cancelled with interruption allowed. The completer's
                    // references are cleared only when the delegate accepts the cancel, and the
                    // same rule applies in the other two branches.
                    if (future != null && future.delegate.cancel(true)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                } else {
                    val completer = receiver as FutureCompleter
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (future != null && future.delegate.setException(error)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                }
            } else {
                val completer = receiver as FutureCompleter
                // The deferred's completed value is read only on the success path, where the error
                // is null.
                val value = (extra as DeferredValue).getCompleted()
                completer.attemptedSetting = true
                val future = completer.future
                if (future != null && future.delegate.set(value)) {
                    completer.tag = null
                    completer.future = null
                    completer.cancellationFuture = null
                }
            }

            19 -> (receiver as HandlerDispatcher).handler.removeCallbacks(extra as Runnable)
            else -> (receiver as SyncLock).unlock(extra)
        }
    }
}
