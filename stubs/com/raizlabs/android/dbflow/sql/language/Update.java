// A small working replacement of the DBFlow 4 API, written for this project.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

/** UPDATE table SET ...: set takes eq conditions as the assignments. */
public class Update<T> {
    private final Class<T> table;
    private final StringBuilder assignments = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    Update(Class<T> table) {
        this.table = table;
    }

    public Update<T> set(SQLOperator... assignments) {
        for (SQLOperator assignment : assignments) {
            this.assignments.append(this.assignments.length() > 0 ? "," : "");
            assignment.appendTo(this.assignments, args);
        }
        return this;
    }

    public Where<T> where(SQLOperator... conditions) {
        String start = "UPDATE " + FlowManager.getTableName(table) + " SET " + assignments;
        return new Where<>(table, start, args, conditions);
    }
}
