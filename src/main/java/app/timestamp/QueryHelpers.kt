/*
 * Java-callable wrappers over Room's query helper and WorkManager's state converter.
 */
package app.timestamp

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkTypeConverters

/**
 * The null passed to Room is the cancellation signal, so a started query cannot be cancelled.
 */
object QueryHelpers {
    /**
     * Runs the query on the database; with maybeCopy the rows are copied into memory first.
     */
    @JvmStatic
    fun query(db: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor =
        androidx.room.util.query(db, query, maybeCopy, null)

    /**
     * The state stored as an int in the workspec table.
     */
    @JvmStatic
    fun intToState(value: Int): WorkInfo.State = WorkTypeConverters.intToState(value)
}
