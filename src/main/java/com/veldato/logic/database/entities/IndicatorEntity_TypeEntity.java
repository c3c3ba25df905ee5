package com.veldato.logic.database.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Join model that collates the many to many relationship between {@link IndicatorEntity}
 * and {@link TypeEntity}.
 */
public final class IndicatorEntity_TypeEntity extends BaseModel {
  /**
   * Row key of this join row. It can be read through getId, and this class has no setter for it.
   */
  long _id;

  /**
   * Each join row pairs one TypeEntity with one IndicatorEntity.
   */
  TypeEntity typeEntity;

  IndicatorEntity indicatorEntity;

  public final long getId() {
    return this._id;
  }

  public final TypeEntity getTypeEntity() {
    return this.typeEntity;
  }

  public final void setTypeEntity(TypeEntity value) {
    this.typeEntity = value;
  }

  public final IndicatorEntity getIndicatorEntity() {
    return this.indicatorEntity;
  }

  public final void setIndicatorEntity(IndicatorEntity value) {
    this.indicatorEntity = value;
  }
}
