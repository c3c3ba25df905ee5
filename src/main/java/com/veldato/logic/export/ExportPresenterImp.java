/*
 * Presenter that lists stored exports and creates new export files, reporting each result to the
 * ExportUI last passed to getInstance. The instance is a shared singleton, but the UI is a static
 * field that every getInstance call replaces.
 */
package com.veldato.logic.export;

import com.veldato.logic.businessobjects.mapper.ExportDataMapper;
import com.veldato.logic.database.entities.ExportEntity;
import com.veldato.logic.database.queryhelpers.ExportsQueryHelper;
import com.veldato.logic.export.interfaces.ExportPresenter;
import com.veldato.logic.export.interfaces.ExportUI;
import com.veldato.logic.utils.ExportFileUtils;

import java.util.List;

public class ExportPresenterImp implements ExportPresenter {

    private static ExportUI mExportUI;
    private static ExportPresenterImp mInstance;

    public static ExportPresenterImp getInstance(ExportUI act){

        mExportUI = act;

        if (mInstance == null)
            mInstance = new ExportPresenterImp();

        return mInstance;
    }

    @Override
    public void getExports() {
        List<ExportEntity> exportEntities = ExportsQueryHelper.getAllExports();
        mExportUI.exportsList(ExportDataMapper.transformList(exportEntities));
    }

    @Override
    public void createExport() {
        // A null path is treated as failure, and the UI gets false with an empty string instead of
        // a path.
        String path = ExportFileUtils.createFile();
        if (path!=null){
            mExportUI.createExport(true, path);
        } else {
            mExportUI.createExport(false, "");
        }
    }

}
