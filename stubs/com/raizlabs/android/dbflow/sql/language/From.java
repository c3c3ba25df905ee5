// A small working replacement of the DBFlow 4 API, written for this project.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.Collections;
import java.util.List;

/** A SELECT or DELETE on one table, before its conditions. */
public class From<T> {
    private final Class<T> table;
    private final String start;

    From(Class<T> table, String start) {
        this.table = table;
        this.start = start;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(table, start, Collections.emptyList(), conditions);
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return where().orderBy(property, ascending);
    }

    public List<T> queryList() {
        return where().queryList();
    }

    public void execute() {
        where().execute();
    }
}
