// A small working replacement of the DBFlow 4 API, written for this project.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** Starts queries: select(...).from(Model.class).where(...), delete(), update(...). */
public final class SQLite {
    private SQLite() {
    }

    /** Selects the given columns, or every column when none is given. */
    public static Select select(IProperty... properties) {
        return new Select(properties);
    }

    /** Selects the row count, for longValue or hasData. */
    public static Select selectCountOf() {
        return new Select("COUNT(*)");
    }

    public static Delete delete() {
        return new Delete();
    }

    public static <T> Update<T> update(Class<T> table) {
        return new Update<>(table);
    }
}
