// A small working replacement of the DBFlow 4 API, written for this project.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** An aggregate over a column, usable as a selected column. */
public class Method implements IProperty {
    private final String expression;

    private Method(String expression) {
        this.expression = expression;
    }

    public static Method sum(IProperty property) {
        return new Method("SUM(" + property.toSql() + ")");
    }

    public static Method avg(IProperty property) {
        return new Method("AVG(" + property.toSql() + ")");
    }

    /** Names the result column, so a cursor finds it by that name. */
    public Method as(String alias) {
        return new Method(expression + " AS " + QueryBuilder.quoteIfNeeded(alias));
    }

    @Override
    public String toSql() {
        return expression;
    }
}
