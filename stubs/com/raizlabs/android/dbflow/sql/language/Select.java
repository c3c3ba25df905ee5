// A small working replacement of the DBFlow 4 API, written for this project.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select {
    private final String columns;

    public Select(IProperty... properties) {
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            columns.append(columns.length() > 0 ? ", " : "").append(property.toSql());
        }
        this.columns = properties.length > 0 ? columns.toString() : "*";
    }

    Select(String columns) {
        this.columns = columns;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(table, "SELECT " + columns + " FROM " + FlowManager.getTableName(table));
    }
}
