package com.melsafen.apps.textscanner.utils

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.melsafen.apps.textscanner.daos.ScanHistoryDao
import com.melsafen.apps.textscanner.models.ScanHistory

/**
 * The app's one Room database; the scan history survives restarts in its SQLite file.
 */
@Database(entities = [ScanHistory::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun scanHistoryDao(): ScanHistoryDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "text_scanner_database"
                ).build().also { instance = it }
            }
        }
    }
}
