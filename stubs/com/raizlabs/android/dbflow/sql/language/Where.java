// A small working replacement of the DBFlow 4 API, written for this project.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A query with its conditions, and the calls that run it. Calls without a DatabaseWrapper run on
 * the writable database of the table's database.
 */
public class Where<T> {
    private final Class<T> table;
    private final String start;
    private final List<Object> startArgs;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private final List<String> groupBy = new ArrayList<>();
    private final List<String> orderBy = new ArrayList<>();

    Where(Class<T> table, String start, List<Object> startArgs, SQLOperator... conditions) {
        this.table = table;
        this.start = start;
        this.startArgs = startArgs;
        for (SQLOperator condition : conditions) {
            this.conditions.and(condition);
        }
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> groupBy(IProperty... properties) {
        for (IProperty property : properties) {
            groupBy.add(property.toSql());
        }
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.toSql() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    /** Every row as a model; an empty list when there is none. */
    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> models = new ArrayList<>();
        try (FlowCursor cursor = query()) {
            while (cursor.moveToNext()) {
                models.add(adapter.loadFromCursor(cursor));
            }
        }
        return models;
    }

    /** The first row as a model, or null when there is none. */
    public T querySingle() {
        try (FlowCursor cursor = query()) {
            return cursor.moveToFirst() ? FlowManager.getModelAdapter(table).loadFromCursor(cursor) : null;
        }
    }

    /** The rows; the caller closes the cursor. */
    public FlowCursor query() {
        List<Object> args = new ArrayList<>();
        String sql = toSql(args);
        return database().rawQuery(sql, args.toArray());
    }

    /** Runs a DELETE or an UPDATE. */
    public void execute() {
        List<Object> args = new ArrayList<>();
        String sql = toSql(args);
        database().execSQL(sql, args.toArray());
    }

    /** The first column of the first row as a long (an AVG truncated), 0 when no row or NULL. */
    public long longValue() {
        return longValue(database());
    }

    public long count() {
        return longValue();
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return longValue(wrapper) > 0;
    }

    private long longValue(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String sql = toSql(args);
        try (FlowCursor cursor = wrapper.rawQuery(sql, args.toArray())) {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : 0L;
        }
    }

    private DatabaseWrapper database() {
        return FlowManager.getWritableDatabaseForTable(table);
    }

    private String toSql(List<Object> args) {
        StringBuilder sql = new StringBuilder(start);
        args.addAll(startArgs);
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            conditions.appendTo(sql, args);
        }
        if (!groupBy.isEmpty()) {
            sql.append(" GROUP BY ").append(String.join(", ", groupBy));
        }
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(String.join(", ", orderBy));
        }
        return sql.toString();
    }
}
