/*
 * Another name for AndroidX's Consumer, a callback that accepts one value.
 */
package app.consumers

import androidx.core.util.Consumer

typealias ValueConsumer<T> = Consumer<T>
