/*
 * A join row that links one ExportEntity to one IndicatorEntity and is saved as a DBFlow model.
 * _id has a getter but no setter because the table adapter assigns it after insert; the two
 * references are set before saving and are stored as their ids.
 */
package com.veldato.logic.database.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Class for saving export relationship into db
 */

public final class ExportEntity_IndicatorEntity extends BaseModel {
    long _id;

    IndicatorEntity indicatorEntity;

    ExportEntity exportEntity;

    public final long getId() {
        return _id;
    }

    public final IndicatorEntity getIndicatorEntity() {
        return indicatorEntity;
    }

    public final void setIndicatorEntity(IndicatorEntity indicatorEntity) {
        this.indicatorEntity = indicatorEntity;
    }

    public final ExportEntity getExportEntity() {
        return exportEntity;
    }

    public final void setExportEntity(ExportEntity exportEntity) {
        this.exportEntity = exportEntity;
    }
}
