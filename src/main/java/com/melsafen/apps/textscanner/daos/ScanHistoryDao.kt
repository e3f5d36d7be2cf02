/*
 * Room data access for the scan_history table; every call suspends, so it must run from a
 * coroutine.
 */
package com.melsafen.apps.textscanner.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.melsafen.apps.textscanner.models.ScanHistory

@Dao
interface ScanHistoryDao {
    /**
     * With REPLACE, a row whose id already exists is overwritten, and the returned Long is the row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveScanHistory(scanHistory: ScanHistory): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveScanHistoryList(scanHistoryList: List<ScanHistory>): List<Long>

    @Query("select * from scan_history")
    suspend fun getAllScanHistory(): List<ScanHistory>

    @Update
    suspend fun updateScanHistory(scanHistory: ScanHistory)

    /**
     * An empty list matches and deletes nothing.
     */
    @Query("delete from scan_history where id in (:idList)")
    suspend fun deleteScanHistory(idList: List<Long>)

    /**
     * The always-true where clause removes every row.
     */
    @Query("delete from scan_history where 1")
    suspend fun deleteAllScanHistory()
}
