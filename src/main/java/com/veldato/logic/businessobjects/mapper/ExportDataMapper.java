/*
 * Turns stored export entities into export models by copying id, name, date and path, either
 * singly or over a list that keeps input order.
 */
package com.veldato.logic.businessobjects.mapper;

import com.veldato.logic.businessobjects.models.ExportModel;
import com.veldato.logic.database.entities.ExportEntity;

import java.util.ArrayList;
import java.util.List;

public class ExportDataMapper {

    private ExportDataMapper() {}

    public static ExportModel transformItem(ExportEntity exportEntity) {
        ExportModel export = new ExportModel();
        export.setId(exportEntity.getId());
        export.setName(exportEntity.getName());
        export.setDate(exportEntity.getDate());
        export.setPath(exportEntity.getPath());
        return export;
    }

    /**
     * Each entity yields exactly one model, so the result has the same size as the input. An empty
     * input gives an empty list.
     */
    public static List<ExportModel> transformList(List<ExportEntity> exportEntities) {
        List<ExportModel> exports = new ArrayList<>();
        for (ExportEntity exportEntity : exportEntities){
            exports.add(transformItem(exportEntity));
        }
        return exports;
    }
}
