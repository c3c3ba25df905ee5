package com.veldato.logic.database.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * This is a join table for many AlarmEntities to IndicatorEntity. It is used for the relationship mapping so that
 * AlarmEntitys and IndicatorEntity can relate to each other.
 */
public final class AlarmEntity_IndicatorEntity extends BaseModel {

    /**
     * Assigned by the database when the row is inserted. It stays 0 until then, and the table
     * adapter's exists() treats 0 as never stored.
     */
    long _id;

    /**
     * Only this entity's id is written to the join row. Leaving it null stores a NULL column.
     */
    IndicatorEntity indicatorEntity;

    public long getId() {
        return _id;
    }

    public IndicatorEntity getIndicatorEntity() {
        return indicatorEntity;
    }

    public void setIndicatorEntity(IndicatorEntity indicatorEntity) {
        this.indicatorEntity = indicatorEntity;
    }

    AlarmEntity alarmEntity;

    public AlarmEntity getAlarmEntity() {
        return alarmEntity;
    }

    public void setAlarmEntity(AlarmEntity alarmEntity) {
        this.alarmEntity = alarmEntity;
    }
}
