// A small working replacement of the DBFlow 4 API, written for this project.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Saves a model through its adapter's queries and bind methods. */
public class ModelSaver<T> {
    private ModelAdapter<T> modelAdapter;

    public void setModelAdapter(ModelAdapter<T> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    public ModelAdapter<T> getModelAdapter() {
        return modelAdapter;
    }

    /** Updates the row when it exists, inserts it otherwise. */
    public boolean save(T model, DatabaseWrapper wrapper) {
        if (modelAdapter.exists(model, wrapper)) {
            DatabaseStatement statement = wrapper.compileStatement(modelAdapter.getUpdateStatementQuery());
            try {
                modelAdapter.bindToUpdateStatement(statement, model);
                return statement.executeUpdateDelete() != 0;
            } finally {
                statement.close();
            }
        }
        return insert(model, wrapper) > -1;
    }

    /** Inserts the row and writes the new row id back to the model; returns that id. */
    public long insert(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(modelAdapter.getInsertStatementQuery());
        try {
            modelAdapter.bindToInsertStatement(statement, model, 0);
            return insert(statement, model);
        } finally {
            statement.close();
        }
    }

    /** Runs a bound insert and writes the new row id back to the model. */
    protected long insert(DatabaseStatement statement, T model) {
        long id = statement.executeInsert();
        if (id > -1) {
            modelAdapter.updateAutoIncrement(model, id);
        }
        return id;
    }
}
