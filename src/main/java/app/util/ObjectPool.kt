/*
 * Another name for AndroidX Pools.SimplePool, a fixed-size pool of reusable objects.
 */
package app.util

import androidx.core.util.Pools

typealias ObjectPool<T> = Pools.SimplePool<T>
