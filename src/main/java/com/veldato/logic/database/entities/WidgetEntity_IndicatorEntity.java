/*
 * Holds one link between a widget and an indicator: an auto-increment _id plus references to both
 * linked entities, stored by WidgetEntity_IndicatorEntity_Table.
 */
package com.veldato.logic.database.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

public final class WidgetEntity_IndicatorEntity extends BaseModel {
    /**
     * Holds 0 until the first insert assigns a key. It has no setter and is written by the table
     * adapter in the same package.
     */
    long _id;

    IndicatorEntity indicatorEntity;

    WidgetEntity widgetEntity;

    public final long getId() {
        return _id;
    }

    public final IndicatorEntity getIndicatorEntity() {
        return indicatorEntity;
    }

    public final void setIndicatorEntity(IndicatorEntity entity) {
        indicatorEntity = entity;
    }

    public final WidgetEntity getWidgetEntity() {
        return widgetEntity;
    }

    public final void setWidgetEntity(WidgetEntity entity) {
        widgetEntity = entity;
    }
}
