// Stand-in for ActiveAndroid's SQLiteUtils (the ORM is not served by a registry): raw SQL on the
// application's database, rows mapped to models.
package com.activeandroid.util;

import android.database.Cursor;

import com.activeandroid.Model;
import com.activeandroid.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs raw SQL on the database that Application.onCreate opens, so that must run first; rawQuery
 * builds one model per row through its no-argument constructor.
 */
public final class SQLiteUtils {

    public static void execSql(String sql) {
        Application.getDatabase().execSQL(sql);
    }

    public static int intQuery(String sql, String[] selectionArgs) {
        try (Cursor cursor = Application.getDatabase().rawQuery(sql, selectionArgs)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Model> List<T> rawQuery(Class<? extends Model> type, String sql, String[] selectionArgs) {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = Application.getDatabase().rawQuery(sql, selectionArgs)) {
            while (cursor.moveToNext()) {
                Model model = type.getDeclaredConstructor().newInstance();
                model.loadFromCursor(cursor);
                models.add((T) model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return models;
    }
}
