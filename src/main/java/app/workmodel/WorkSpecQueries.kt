/*
 * Loads relation rows for many work spec ids in batches and appends each row's value to the list
 * that its id maps to. fetchTags and fetchProgress share fetchInto; they differ only in the SELECT
 * and in how column 0 is read, and column 1 always holds the id. The lists must already be in the
 * map, and values are added in cursor order.
 */
package app.workmodel

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.work.Data
import androidx.work.impl.WorkDatabase
import app.collection.CompactMap

/**
 * Fills the relation lists of work spec rows: the tags from worktag and the progress from
 * workprogress. Only ids already in the map are filled; rows of other ids are skipped.
 */
class WorkSpecQueries(@JvmField val database: WorkDatabase) {

    fun fetchTags(tagsById: CompactMap<String, ArrayList<Any?>>) {
        fetchInto(tagsById, "SELECT tag, work_spec_id FROM worktag WHERE work_spec_id IN (") { it.getString(0) }
    }

    fun fetchProgress(progressById: CompactMap<String, ArrayList<Any?>>) {
        fetchInto(progressById, "SELECT progress, work_spec_id FROM workprogress WHERE work_spec_id IN (") {
            Data.fromByteArray(it.getBlob(0))
        }
    }

    // Ids go in as bound parameters, at most MAX_BIND per statement (SQLite's variable limit).
    private fun fetchInto(listsById: CompactMap<String, ArrayList<Any?>>, select: String, read: (Cursor) -> Any?) {
        // Example: 2000 ids run as three statements, with 999, 999 and 2 ids. An empty map runs no
        // query.
        for (ids in listsById.keys.toList().chunked(MAX_BIND)) {
            val query = RoomSQLiteQuery.acquire(select + ids.joinToString(",") { "?" } + ")", ids.size)
            ids.forEachIndexed { index, id -> query.bindString(index + 1, id) }
            val cursor = androidx.room.util.query(database, query, false, null)
            try {
                while (cursor.moveToNext()) {
                    // A row with a null id is skipped, and so is an id that has no list in the
                    // map.
                    if (!cursor.isNull(1)) {
                        listsById.getOrDefault(cursor.getString(1), null)?.add(read(cursor))
                    }
                }
            } finally {
                // The cursor is closed and the query is released even when read throws, which
                // hands the query back to Room's pool.
                cursor.close()
                query.release()
            }
        }
    }

    private companion object {
        const val MAX_BIND = 999
    }
}
