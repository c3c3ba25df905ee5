// A small working replacement of the DBFlow 4 API, written for this project.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

import java.util.Collection;
import java.util.Collections;

/**
 * A table column. Its comparisons put their values into the query as bound parameters (a Boolean
 * binds as 1 or 0); a NULL value matches no row.
 */
public class Property<T> implements IProperty {
    private final String column;

    public Property(Class<?> table, String columnName) {
        this.column = QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String toSql() {
        return column;
    }

    public Operator eq(T value) {
        return compare("=", value);
    }

    public Operator greaterThanOrEq(T value) {
        return compare(">=", value);
    }

    public Operator lessThan(T value) {
        return compare("<", value);
    }

    public Operator lessThanOrEq(T value) {
        return compare("<=", value);
    }

    public Operator like(String value) {
        return compare(" LIKE ", value);
    }

    public Operator greaterThan(IProperty other) {
        return new Operator(column + ">" + other.toSql());
    }

    public Operator lessThan(IProperty other) {
        return new Operator(column + "<" + other.toSql());
    }

    public Operator in(Collection<T> values) {
        String slots = String.join(",", Collections.nCopies(values.size(), "?"));
        return new Operator(column + " IN (" + slots + ")", values.toArray());
    }

    private Operator compare(String operator, Object value) {
        return new Operator(column + operator + "?", value);
    }
}
