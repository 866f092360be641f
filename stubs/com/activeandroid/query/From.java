// Stand-in for ActiveAndroid's From (the ORM is not served by a registry): the ORDER BY and LIMIT of
// a Select, run by execute.
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.util.SQLiteUtils;

import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private String orderBy = "";
    private String limit = "";

    From(Class<? extends Model> type) {
        this.type = type;
    }

    public From orderBy(String orderBy) {
        this.orderBy = " ORDER BY " + orderBy;
        return this;
    }

    public From limit(int limit) {
        this.limit = " LIMIT " + limit;
        return this;
    }

    public <T extends Model> List<T> execute() {
        return SQLiteUtils.rawQuery(type, "SELECT * FROM " + Model.tableName(type) + orderBy + limit, null);
    }
}
