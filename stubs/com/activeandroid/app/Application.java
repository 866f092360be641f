// Stand-in for ActiveAndroid's application class (the ORM is not served by a registry): opens the
// database named by the manifest's AA_DB_NAME and creates a table for each model in AA_MODELS.
package com.activeandroid.app;

import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.activeandroid.Model;

public class Application extends android.app.Application {
    private static SQLiteDatabase database;

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            database = openOrCreateDatabase(metaData.getString("AA_DB_NAME"), MODE_PRIVATE, null);
            for (String model : metaData.getString("AA_MODELS").split(",")) {
                database.execSQL(Model.createTableSql(Class.forName(model.trim())));
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
