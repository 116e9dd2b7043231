/*
 * Builds one shared Room database named global_data_base and defines two schema migrations, each
 * adding a nullable text column to privacy_file.
 */
@file:JvmName("GlobalDataBaseKt")

package com.hello.sandbox.ui.file.db

import android.annotation.SuppressLint
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import top.drararen.blackboxa.app.App

val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE privacy_file ADD COLUMN file_suffix TEXT")
    }
}

val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE privacy_file ADD COLUMN file_suffix_1 TEXT")
    }
}

/**
 * Initialized once, on first access of this top-level property, so every caller shares the same
 * database instance.
 */
@SuppressLint("StaticFieldLeak")
val globalDataBase: GlobalDataBase = Room.databaseBuilder(App.getAppContext(), GlobalDataBase::class.java, "global_data_base").build()
