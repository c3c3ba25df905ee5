// A small working replacement of the DBFlow 4 API, written for this project.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A condition (or a SET assignment) in a query. */
public interface SQLOperator {
    /** Appends this condition's SQL to the query and its bound values, in order, to args. */
    void appendTo(StringBuilder query, List<Object> args);
}
