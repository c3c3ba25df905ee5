// A small working replacement of the DBFlow 4 API, written for this project.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public abstract class BaseMigration implements Migration {
    @Override
    public void onPreMigrate() {
    }

    @Override
    public abstract void migrate(DatabaseWrapper database);

    @Override
    public void onPostMigrate() {
    }
}
