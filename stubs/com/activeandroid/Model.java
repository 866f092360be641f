// Stand-in for ActiveAndroid's Model (the ORM is not served by a registry): maps the fields marked
// with @Column to the columns of the @Table on SQLite, with an "Id" key; dates are stored as
// milliseconds.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.app.Application;
import com.activeandroid.util.SQLiteUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class Model {
    private Long mId;

    public final Long getId() {
        return mId;
    }

    public final void save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(this);
                // Every Number here, fractions included, is stored as a long and any other type as
                // its string, unlike ActiveAndroid, which keeps floating-point fields as REAL and
                // booleans as integers.
                if (value instanceof Date) {
                    values.put(name, ((Date) value).getTime());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value == null ? null : value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (mId == null) {
            mId = Application.getDatabase().insertOrThrow(tableName(getClass()), null, values);
        } else {
            Application.getDatabase().update(tableName(getClass()), values, "Id = ?", new String[] {mId.toString()});
        }
    }

    public final void delete() {
        delete(getClass(), mId);
    }

    public static <T extends Model> T load(Class<T> type, long id) {
        List<T> models = SQLiteUtils.rawQuery(type, "SELECT * FROM " + tableName(type) + " WHERE Id = ?", new String[] {String.valueOf(id)});
        return models.isEmpty() ? null : models.get(0);
    }

    public static void delete(Class<? extends Model> type, long id) {
        Application.getDatabase().delete(tableName(type), "Id = ?", new String[] {String.valueOf(id)});
    }

    public static String tableName(Class<?> type) {
        return type.getAnnotation(Table.class).name();
    }

    public static String createTableSql(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName(type) + " (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            // Every non-String column is declared INTEGER in this stub; ActiveAndroid picks the
            // SQLite type from the field's Java type.
            sql.append(", ").append(field.getAnnotation(Column.class).name()).append(field.getType() == String.class ? " TEXT" : " INTEGER");
        }
        return sql.append(")").toString();
    }

    /**
     * Fills this model from the cursor's current row.
     */
    public final void loadFromCursor(Cursor cursor) {
        mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
        try {
            for (Field field : columns(getClass())) {
                int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
                Class<?> type = field.getType();
                if (cursor.isNull(index)) {
                    continue;
                }
                // Only Date, long and Long fields are read as numbers here and every other type as
                // a string, unlike ActiveAndroid, which also converts ints, doubles and booleans.
                if (type == Date.class) {
                    field.set(this, new Date(cursor.getLong(index)));
                } else if (type == long.class || type == Long.class) {
                    field.set(this, cursor.getLong(index));
                } else {
                    field.set(this, cursor.getString(index));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
