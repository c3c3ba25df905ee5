// A small working replacement of the DBFlow 4 API, written for this project.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/** A model that saves and deletes itself through its table's adapter. */
public class BaseModel {
    public boolean save() {
        return adapter().save(this, FlowManager.getWritableDatabaseForTable(getClass()));
    }

    public boolean delete() {
        return adapter().delete(this, FlowManager.getWritableDatabaseForTable(getClass()));
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }
}
