/*
 * Runs the privacy_file table for PrivacyFileDao. The constructor builds three adapters that hold
 * the insert, delete and update SQL, and the insert and update adapters share bindColumns for the
 * ten columns. The public write methods pass one adapter call to write(), which wraps it in a
 * transaction, and the two reads pass a prepared statement to query(), which turns each cursor row
 * into a PrivacyFileInfo. Each public method returns its suspend result through the continuation
 * it is given.
 */
package com.hello.sandbox.ui.file.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The DAO of privacy_file, written by hand in the shape Room's compiler gives it. Every method
 * runs on Room's executors through CoroutinesRoom.execute.
 */
public final class PrivacyFileDao_Impl implements PrivacyFileDao {
    /**
     * This database serves every adapter and query, and it owns the transactions that write()
     * opens.
     */
    private final RoomDatabase __db;

    /**
     * INSERT OR IGNORE skips a row that breaks a table constraint, and the rest of the collection
     * is still inserted.
     */
    private final EntityInsertionAdapter<PrivacyFileInfo> __insertionAdapterOfPrivacyFileInfo;

    /**
     * This adapter matches rows by id alone and reads no other field of the entity.
     */
    private final EntityDeletionOrUpdateAdapter<PrivacyFileInfo> __deletionAdapterOfPrivacyFileInfo;

    /**
     * This adapter binds all ten columns and then binds the id again for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<PrivacyFileInfo> __updateAdapterOfPrivacyFileInfo;

    public PrivacyFileDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // An id of 0 or null is stored as NULL, so the row gets a new id.
        this.__insertionAdapterOfPrivacyFileInfo = new EntityInsertionAdapter<PrivacyFileInfo>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // The placeholders follow bindColumns, with id seventh. Because nullif(?, 0) only
                // rewrites 0, a nonzero id such as 5 is inserted as 5, and if that row already
                // exists the insert is ignored.
                return "INSERT OR IGNORE INTO `privacy_file` (`file_name`,`file_path`,`file_origin_path`,`file_type`,`origin_date`,`origin_size`,`id`,`duration`,`music_title`,`music_artist`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final PrivacyFileInfo entity) {
                bindColumns(statement, entity);
            }
        };
        this.__deletionAdapterOfPrivacyFileInfo = new EntityDeletionOrUpdateAdapter<PrivacyFileInfo>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // A null id binds NULL, and `id` = NULL matches no row, so such an entity deletes
                // nothing.
                return "DELETE FROM `privacy_file` WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final PrivacyFileInfo entity) {
                bindNullableLong(statement, 1, entity.getId());
            }
        };
        this.__updateAdapterOfPrivacyFileInfo = new EntityDeletionOrUpdateAdapter<PrivacyFileInfo>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // There are ten SET placeholders, then the WHERE id at index 11. Both id slots
                // take the entity's own id, so the key does not change.
                return "UPDATE OR ABORT `privacy_file` SET `file_name` = ?,`file_path` = ?,`file_origin_path` = ?,`file_type` = ?,`origin_date` = ?,`origin_size` = ?,`id` = ?,`duration` = ?,`music_title` = ?,`music_artist` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final PrivacyFileInfo entity) {
                bindColumns(statement, entity);
                // The row is found by the entity's current id, so an entity with a null id updates
                // nothing.
                bindNullableLong(statement, 11, entity.getId());
            }
        };
    }

    /**
     * Indexes 1 to 10 follow the column order of the INSERT and UPDATE text. The first six values
     * are bound with no null check, and only the last four may be null.
     */
    private static void bindColumns(final SupportSQLiteStatement statement, final PrivacyFileInfo entity) {
        statement.bindString(1, entity.getFileName());
        statement.bindString(2, entity.getFilePath());
        statement.bindString(3, entity.getFileOriginPath());
        statement.bindString(4, entity.getFileType());
        statement.bindLong(5, entity.getOriginDate());
        statement.bindLong(6, entity.getOriginSize());
        bindNullableLong(statement, 7, entity.getId());
        bindNullableLong(statement, 8, entity.getDuration());
        bindNullableString(statement, 9, entity.getMusicTitle());
        bindNullableString(statement, 10, entity.getMusicArtist());
    }

    /**
     * The missing-value case is bound with bindNull, so a null duration is stored as NULL and
     * reads back as null in query().
     */
    private static void bindNullableLong(final SupportSQLiteStatement statement, final int index, final Long value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    private static void bindNullableString(final SupportSQLiteStatement statement, final int index, final String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public Object insertAll(final Collection<PrivacyFileInfo> privacyFileInfos, final Continuation<? super Unit> $completion) {
        // The whole collection shares one transaction, so if any insert throws, none of them is
        // kept.
        return write(() -> __insertionAdapterOfPrivacyFileInfo.insert(privacyFileInfos), $completion);
    }

    @Override
    public Object update(final Collection<PrivacyFileInfo> privacyFileInfos, final Continuation<? super Unit> $completion) {
        // handleMultiple runs the statement once per entity, all inside the one transaction.
        return write(() -> __updateAdapterOfPrivacyFileInfo.handleMultiple(privacyFileInfos), $completion);
    }

    @Override
    public Object delete(final Collection<PrivacyFileInfo> privacyFileInfos, final Continuation<? super Unit> $completion) {
        return write(() -> __deletionAdapterOfPrivacyFileInfo.handleMultiple(privacyFileInfos), $completion);
    }

    // Runs one write in a transaction of its own.
    private Object write(final Runnable work, final Continuation<? super Unit> $completion) {
        // Passing true runs the Callable as a transaction on Room's transaction executor.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                __db.beginTransaction();
                try {
                    work.run();
                    // This is reached only if work.run returned. An exception skips it, and
                    // endTransaction in finally then rolls back; otherwise it commits.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAll(final Continuation<? super List<PrivacyFileInfo>> $completion) {
        // The query has no arguments, so the count is 0. No ORDER BY is given, so rows come in
        // whatever order SQLite returns them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM privacy_file", 0);
        return query(_statement, $completion);
    }

    @Override
    public Object getFileInfoByFileOriginPath(final Collection<String> fileOriginPaths,
                                              final Continuation<? super List<PrivacyFileInfo>> $completion) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The text is built per call because the placeholder count depends on the input. For
        // example, three paths give "in (?,?,?)", bound at 1, 2 and 3 in the collection's
        // iteration order.
        _stringBuilder.append("SElect * from privacy_file where file_origin_path in (");
        final int _inputSize = fileOriginPaths.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The second argument reserves as many argument slots as there are placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
        int _argIndex = 1;
        for (String _item : fileOriginPaths) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        return query(_statement, $completion);
    }

    private Object query(final RoomSQLiteQuery _statement, final Continuation<? super List<PrivacyFileInfo>> $completion) {
        // This signal lets execute cancel the work when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false runs the read outside a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PrivacyFileInfo>>() {
            @Override
            @NonNull
            public List<PrivacyFileInfo> call() {
                // Passing false means the cursor is not copied into memory first.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name once, so the mapping does not depend on the
                    // column order of SELECT *. A missing column throws.
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
                    final int _cursorIndexOfFileOriginPath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_origin_path");
                    final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
                    final int _cursorIndexOfOriginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_date");
                    final int _cursorIndexOfOriginSize = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_size");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfMusicTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "music_title");
                    final int _cursorIndexOfMusicArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "music_artist");
                    // The list is sized to the row count in advance.
                    final List<PrivacyFileInfo> _result = new ArrayList<PrivacyFileInfo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The nullable columns are checked with isNull first, so a NULL reads back
                        // as null instead of the 0 or null that the getter would give.
                        _result.add(new PrivacyFileInfo(
                                _cursor.getString(_cursorIndexOfFileName),
                                _cursor.getString(_cursorIndexOfFilePath),
                                _cursor.getString(_cursorIndexOfFileOriginPath),
                                _cursor.getString(_cursorIndexOfFileType),
                                _cursor.getLong(_cursorIndexOfOriginDate),
                                _cursor.getLong(_cursorIndexOfOriginSize),
                                _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId),
                                _cursor.isNull(_cursorIndexOfDuration) ? null : _cursor.getLong(_cursorIndexOfDuration),
                                _cursor.isNull(_cursorIndexOfMusicTitle) ? null : _cursor.getString(_cursorIndexOfMusicTitle),
                                _cursor.isNull(_cursorIndexOfMusicArtist) ? null : _cursor.getString(_cursorIndexOfMusicArtist)));
                    }
                    return _result;
                } finally {
                    // Both run even if mapping throws. release returns the statement to Room's
                    // pool, so it must not be used after query().
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, because every column maps straight to a String or a long.
        return Collections.emptyList();
    }
}
