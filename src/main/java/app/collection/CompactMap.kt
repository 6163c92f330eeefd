/*
 * A thin wrapper over AndroidX ArrayMap that exposes only keys, put and a lookup with a default.
 */
package app.collection

import androidx.collection.ArrayMap

/**
 * Small map keyed by id, used to collect the relation lists of a query before they are filled.
 */
class CompactMap<K, V> {
    private val map = ArrayMap<K, V>()

    val keys: Set<K>
        get() = map.keys

    /**
     * A key stored with null yields null, not defaultValue.
     */
    fun getOrDefault(key: K, defaultValue: V?): V? = if (map.containsKey(key)) map[key] else defaultValue

    fun put(key: K, value: V): V? = map.put(key, value)
}
