/*
 * Suspending Room operations that look up, insert, update, delete and list privacy_file records in
 * bulk.
 */
package com.hello.sandbox.ui.file.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface PrivacyFileDao {

    /**
     * Room expands the collection into the IN list; paths with no matching row are simply absent
     * from the result.
     */
    @Query("SElect * from privacy_file where file_origin_path in (:fileOriginPaths)")
    suspend fun getFileInfoByFileOriginPath(fileOriginPaths: Collection<String>): List<PrivacyFileInfo>

    /**
     * Rows that clash with an existing key are skipped without error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(privacyFileInfos: Collection<PrivacyFileInfo>)

    @Query("SELECT * FROM privacy_file")
    suspend fun getAll(): List<PrivacyFileInfo>

    @Update
    suspend fun update(privacyFileInfos: Collection<PrivacyFileInfo>)

    @Delete
    suspend fun delete(privacyFileInfos: Collection<PrivacyFileInfo>)

}
