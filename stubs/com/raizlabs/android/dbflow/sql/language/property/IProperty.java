// A small working replacement of the DBFlow 4 API, written for this project.
package com.raizlabs.android.dbflow.sql.language.property;

/** A column or an expression on columns, as it stands in SQL. */
public interface IProperty {
    String toSql();
}
