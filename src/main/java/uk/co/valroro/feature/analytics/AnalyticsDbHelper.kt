/*
 * Stores analytics events in one SQLite table keyed by event id, where each row holds the event's
 * full Gson JSON and its timestamp. Callers add events with addEvent and read those newer than a
 * cutoff of 89 days 23 hours with getPendingEvents. They then delete handled events with
 * removeEventsByIds and age out old rows with removeOutdatedEvents, which works out the same
 * cutoff from the current clock.
 */
package uk.co.valroro.feature.analytics

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.provider.BaseColumns
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class AnalyticsDbHelper @Inject constructor(context: Application) :
    SQLiteOpenHelper(
        context,
        DATABASE_NAME,
        null,
        DATABASE_VERSION
    ) {

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 when the insert fails, for example
     * when an event with the same id is already stored, since id is the primary key.
     */
    fun addEvent(event: EventDto): Long? {

        val values = ContentValues().apply {
            put(AnalyticsEntry.COLUMN_NAME_ID, event.id)
            put(AnalyticsEntry.COLUMN_NAME_EVENT, Gson().toJson(event))
            put(AnalyticsEntry.COLUMN_NAME_AT, event.at)
        }

        val rows: Long? = writableDatabase?.insert(AnalyticsEntry.TABLE_NAME, null, values)
        Timber.d("DB: rows with $rows id added.")

        return rows
    }

    /**
     * The cutoff is now minus 7,772,400,000 ms (89 × 86,400,000 plus 23 × 3,600,000); only rows
     * whose at is later than that are returned.
     */
    fun getPendingEvents(): List<EventDto> {
        val selectionArgs = arrayOf(
            "${System.currentTimeMillis() - (TimeUnit.DAYS.toMillis(89) + TimeUnit.HOURS.toMillis(
                23
            ))}"
        )

        val projection = arrayOf(AnalyticsEntry.COLUMN_NAME_EVENT)

        val list = mutableListOf<EventDto>().also {
            readableDatabase.query(
                AnalyticsEntry.TABLE_NAME,
                projection,
                "${AnalyticsEntry.COLUMN_NAME_AT} > ?",
                selectionArgs,
                null,
                null,
                null
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    // Column 0 is the event JSON, the only projected column, and each row is
                    // parsed back through fromString.
                    val eventJson = cursor.getString(0)
                    val eventDto = fromString(eventJson)
                    it.add(eventDto)
                }
            }
        }

        return list
    }

    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL(SQL_CREATE_ENTRIES)
    }

    /**
     * A downgrade, like an upgrade, drops the table and rebuilds it empty, so all stored events
     * are lost.
     */
    override fun onDowngrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.execSQL(SQL_DELETE_ENTRIES)
        onCreate(db)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.execSQL(SQL_DELETE_ENTRIES)
        onCreate(db)
    }

    object AnalyticsEntry : BaseColumns {
        const val TABLE_NAME = "entry"
        const val COLUMN_NAME_ID = "id"
        const val COLUMN_NAME_EVENT = "event"
        const val COLUMN_NAME_AT = "at"
    }

    /**
     * Ids are deleted in groups of DELETE_CHUNKS, each id bound to its own ? placeholder; 120 ids
     * run as three deletes of 50, 50 and 20.
     */
    fun removeEventsByIds(eventIds: Collection<String>) {
        if (eventIds.isEmpty()) {
            return
        }
        val chunks = eventIds.chunked(DELETE_CHUNKS)
        // The database is left open after the last chunk, since other callers share the same
        // connection.
        writableDatabase.run {
            chunks.forEach {
                val deleteItemsCondition =
                    "${AnalyticsEntry.COLUMN_NAME_ID} IN (${
                        it.joinToString(separator = ",") { "?" }
                    })"
                val items = writableDatabase.delete(
                    AnalyticsEntry.TABLE_NAME,
                    deleteItemsCondition,
                    it.toTypedArray()
                )
                Timber.d("DB: Deleted $items events by IDs.")
            }
        }

    }

    /**
     * Uses the same 89-day-23-hour cutoff as getPendingEvents, but deletes rows strictly older
     * than it.
     */
    fun removeOutdatedEvents() {
        val deleteDayBeforeTime = System.currentTimeMillis() -
                (TimeUnit.DAYS.toMillis(89) + TimeUnit.HOURS.toMillis(23))

        writableDatabase.run {
            val selection = "${AnalyticsEntry.COLUMN_NAME_AT} < ?"
            val items = writableDatabase.delete(
                AnalyticsEntry.TABLE_NAME, selection,
                arrayOf("$deleteDayBeforeTime")
            )
            Timber.d("DB: Deleted $items outdated events.")
        }
    }

    companion object {
        /** A stored event read back from its JSON (IndexedFunction 1). */
        @JvmStatic
        fun fromString(eventJson: String): EventDto = Gson().fromJson(eventJson, EventDto::class.java)

        private const val DELETE_CHUNKS = 50
        private const val DATABASE_VERSION = 2
        private const val DATABASE_NAME = "AnalitycsDB"
        /**
         * at has INTEGER affinity, so the cutoff bound as a string in the queries is compared as a
         * number.
         */
        const val SQL_CREATE_ENTRIES =
            "CREATE TABLE ${AnalyticsEntry.TABLE_NAME} (" +
                    "${AnalyticsEntry.COLUMN_NAME_ID} TEXT PRIMARY KEY," +
                    "${AnalyticsEntry.COLUMN_NAME_EVENT} TEXT," +
                    "${AnalyticsEntry.COLUMN_NAME_AT} INTEGER)"

        const val SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS ${AnalyticsEntry.TABLE_NAME}"
    }
}
