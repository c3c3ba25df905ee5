// A small working replacement of the DBFlow 4 API, written for this project.
package com.raizlabs.android.dbflow.sql.language;

import java.util.Collections;
import java.util.List;

/** One condition: its SQL with ? slots and the values bound to them. */
public class Operator implements SQLOperator {
    private final String condition;
    private final Object[] values;

    public Operator(String condition, Object... values) {
        this.condition = condition;
        this.values = values;
    }

    @Override
    public void appendTo(StringBuilder query, List<Object> args) {
        query.append(condition);
        Collections.addAll(args, values);
    }
}
