// A small working replacement of the DBFlow 4 API, written for this project.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

public class Delete {
    public <T> From<T> from(Class<T> table) {
        return new From<>(table, "DELETE FROM " + FlowManager.getTableName(table));
    }
}
