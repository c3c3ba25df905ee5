// A small working replacement of the DBFlow 4 API, written for this project.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Work that DatabaseDefinition.executeTransaction runs inside one transaction. */
public interface ITransaction {
    void execute(DatabaseWrapper databaseWrapper);
}
