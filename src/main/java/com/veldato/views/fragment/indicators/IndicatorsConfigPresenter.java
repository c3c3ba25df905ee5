/*
 * Persists indicators built on the configuration screen and reports back to its view through
 * IndicatorConfigContract. Both createIndicator and editIndicator map the DTO to an
 * IndicatorEntity, insert it, resolve the DTO's type codes to TypeEntity rows and link them, then
 * delete and rebuild the indicator's alarms before calling the matching view callback.
 * getTypesByService loads the types for one service and hands them to the view as TypeModel
 * objects.
 */
package com.veldato.views.fragment.indicators;

import android.content.Context;

import com.veldato.logic.businessobjects.dtos.IndicatorDTO;
import com.veldato.logic.businessobjects.mapper.IndicatorDataMapper;
import com.veldato.logic.businessobjects.mapper.TypeDataMapper;
import com.veldato.logic.businessobjects.models.AlarmModel;
import com.veldato.logic.businessobjects.models.TypeModel;
import com.veldato.logic.database.entities.AlarmEntity;
import com.veldato.logic.database.entities.IndicatorEntity;
import com.veldato.logic.database.entities.TypeEntity;
import com.veldato.logic.database.queryhelpers.AlarmQueryHelper;
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper;
import com.veldato.logic.database.queryhelpers.TypeQueryHelper;
import com.veldato.views.fragment.indicators.interfaces.IndicatorConfigContract;

import java.util.ArrayList;
import java.util.List;

public class IndicatorsConfigPresenter implements IndicatorConfigContract.Presenter {

    private Context context;
    private IndicatorConfigContract.View view;

    private IndicatorsConfigPresenter(Context context, IndicatorConfigContract.View view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Returns a new presenter on every call; nothing is cached, so each view holds its own
     * instance.
     */
    public static IndicatorConfigContract.Presenter getInstance(Context context,
                                                                IndicatorConfigContract.View view) {
        return new IndicatorsConfigPresenter(context, view);
    }

    @Override
    public void createIndicator(IndicatorDTO indicatorDTO) {
        IndicatorEntity indicatorEntity = new IndicatorDataMapper()
                .transformItemInverse(context, indicatorDTO);
        // The entity is inserted first because the type and alarm link calls below take this same
        // entity.
        IndicatorQueryHelper.insert(indicatorEntity);


        // Only the integer type code of each TypeModel is collected, and the stored TypeEntity
        // rows are then looked up from those codes.
        ArrayList<Integer> typeIntegers = new ArrayList<>();
        for (TypeModel typeModel: indicatorDTO.getTypes()) {
            typeIntegers.add(typeModel.getType());
        }

        List<TypeEntity> typeEntities = TypeQueryHelper.findByTypes(typeIntegers);
        IndicatorQueryHelper.addTypesToIndicator(indicatorEntity, typeEntities);

        // Clears alarms already linked to this indicator before the new list is inserted and
        // linked, so the indicator ends up with only the DTO's alarms.
        AlarmQueryHelper.deleteAlarmsForIndicator(indicatorEntity);
        List<AlarmEntity> alarmEntities = new ArrayList<>();
        for (AlarmModel alarmModel : indicatorDTO.getAlarms()) {
            AlarmEntity alarmEntity = new AlarmEntity();
            // An id of 0 or below marks an alarm that is not yet stored, so the id is left unset;
            // a positive id, for example 7, is copied onto the new entity.
            if (alarmModel.getId() > 0L) {
                alarmEntity.setId(alarmModel.getId());
            }
            alarmEntity.setPercentage(alarmModel.getPercentage());
            // Both the active and the enabled flag take the model's isEnabled value.
            alarmEntity.setActive(alarmModel.isEnabled());
            alarmEntity.setEnabled(alarmModel.isEnabled());

            AlarmQueryHelper.insert(alarmEntity);
            alarmEntities.add(alarmEntity);
        }
        AlarmQueryHelper.addAlarmsToIndicator(indicatorEntity, alarmEntities);

        view.onIndicatorCreated();
    }

    @Override
    public void editIndicator(IndicatorDTO indicatorDTO) {
        IndicatorEntity indicatorEntity = new IndicatorDataMapper()
                .transformItemInverse(context, indicatorDTO);
        IndicatorQueryHelper.insert(indicatorEntity);

        // Unlike creation, editing first removes the indicator's existing type links so that
        // deselected types do not stay attached.
        IndicatorQueryHelper.deleteTypesForIndicator(indicatorEntity);
        ArrayList<Integer> typeIntegers = new ArrayList<>();
        for (TypeModel typeModel: indicatorDTO.getTypes()) {
            typeIntegers.add(typeModel.getType());
        }
        List<TypeEntity> typeEntities = TypeQueryHelper.findByTypes(typeIntegers);
        IndicatorQueryHelper.addTypesToIndicator(indicatorEntity, typeEntities);

        AlarmQueryHelper.deleteAlarmsForIndicator(indicatorEntity);
        List<AlarmEntity> alarmEntities = new ArrayList<>();
        for (AlarmModel alarmModel : indicatorDTO.getAlarms()) {
            AlarmEntity alarmEntity = new AlarmEntity();
            // Here the model's id is copied in every case, including values of 0 or below.
            alarmEntity.setId(alarmModel.getId());
            alarmEntity.setPercentage(alarmModel.getPercentage());
            alarmEntity.setActive(alarmModel.isEnabled());
            alarmEntity.setEnabled(alarmModel.isEnabled());

            AlarmQueryHelper.insert(alarmEntity);
            alarmEntities.add(alarmEntity);
        }
        AlarmQueryHelper.addAlarmsToIndicator(indicatorEntity, alarmEntities);

        view.onIndicatorEdited();
    }

    @Override
    public void getTypesByService(int serviceType) {
        // When the view is null no query is run and nothing is delivered.
        if (view != null) {
            List<TypeEntity> typeEntities = TypeQueryHelper.getTypesByService(serviceType);
            view.getTypesByService(TypeDataMapper.transformList(typeEntities));
        }
    }
}
