/*
 * Stores lesson durations in a SQLite table, duration_record, through the one shared helper that
 * getInstance returns. getRecord reads a row by course and lesson id and returns its uid,
 * saveRecord inserts a new row, and updateDuration rewrites the duration of the row with a given
 * uid, so an existing row is updated through the uid that getRecord returned.
 */
package com.pelnetra.app.ball.sportsdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store of practice durations: one row per course and lesson.
 */
public class AppDatabase extends SQLiteOpenHelper {

    public static AppDatabase instance;

    /**
     * synchronized so that concurrent first calls create only one helper; using the application
     * context keeps the helper from holding on to an activity.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AppDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public AppDatabase(Context context) {
        super(context, "sports.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE duration_record (uid INTEGER PRIMARY KEY AUTOINCREMENT, course_id TEXT, index_lesson_id TEXT, duration INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The queries on duration records.
     */
    public AppDatabase durationRecordDao() {
        return this;
    }

    /**
     * null when the lesson has no record yet.
     */
    public DurationRecord getRecord(String courseId, String indexLessonId) {
        // try-with-resources closes the cursor on every path; getInt(0) and getInt(1) follow the
        // query's column order, uid then duration.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT uid, duration FROM duration_record WHERE course_id = ? AND index_lesson_id = ?",
                new String[]{courseId, indexLessonId})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            DurationRecord record = new DurationRecord();
            record.uid = cursor.getInt(0);
            record.courseId = courseId;
            record.indexLessonId = indexLessonId;
            record.duration = cursor.getInt(1);
            return record;
        }
    }

    /**
     * Inserts without checking; the table has no unique key on course and lesson, so calling
     * getRecord first is what keeps one row per lesson.
     */
    public void saveRecord(DurationRecord record) {
        ContentValues values = new ContentValues();
        values.put("course_id", record.courseId);
        values.put("index_lesson_id", record.indexLessonId);
        values.put("duration", record.duration);
        getWritableDatabase().insert("duration_record", null, values);
    }

    public void updateDuration(DurationEntity entity) {
        ContentValues values = new ContentValues();
        values.put("duration", entity.duration);
        getWritableDatabase().update("duration_record", values, "uid = ?", new String[]{String.valueOf(entity.uid)});
    }
}
