/*
 * Declares the version 1 Room database that holds privacy file records and exposes their DAO.
 */
package com.hello.sandbox.ui.file.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [PrivacyFileInfo::class], version = 1)
abstract class GlobalDataBase : RoomDatabase() {
    abstract fun privacyFileDao(): PrivacyFileDao
}
