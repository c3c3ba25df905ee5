/*
 * Saves indicators built on the configuration screen and loads the types a service offers.
 * createIndicator and editIndicator map the model to an entity, store it, link it to the
 * TypeEntity rows matching the model's type codes, replace its alarms with fresh rows from the
 * model, then report success or failure to the view. Only the view is held, weakly, so a closed
 * screen is not kept alive by the shared instance; getInstance must be called before any other
 * method.
 */
package com.veldato.views.fragment.indicators;

import com.veldato.logic.businessobjects.mapper.IndicatorDataMapper;
import com.veldato.logic.businessobjects.mapper.TypeDataMapper;
import com.veldato.logic.businessobjects.models.AlarmModel;
import com.veldato.logic.businessobjects.models.IndicatorModel;
import com.veldato.logic.businessobjects.models.TypeModel;
import com.veldato.logic.database.entities.AlarmEntity;
import com.veldato.logic.database.entities.IndicatorEntity;
import com.veldato.logic.database.entities.TypeEntity;
import com.veldato.logic.database.queryhelpers.AlarmQueryHelper;
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper;
import com.veldato.logic.database.queryhelpers.TypeQueryHelper;
import com.veldato.views.fragment.indicators.interfaces.IndicatorConfigPresenter;
import com.veldato.views.fragment.indicators.interfaces.IndicatorConfigUI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks go to the weakly held UI from the latest getInstance call and are skipped when it is
 * null or gone.
 */
public class IndicatorsConfigPresenterImp implements IndicatorConfigPresenter {

    private static IndicatorsConfigPresenterImp mInstance = null;

    private static WeakReference<IndicatorConfigUI> indicatorConfigUIRef;

    /**
     * A new WeakReference is made on every call, so the instance reports to the latest view even
     * if an earlier one is still alive.
     */
    public static IndicatorsConfigPresenterImp getInstance(IndicatorConfigUI act) {
        indicatorConfigUIRef = new WeakReference<>(act);

        if (mInstance == null) {
            mInstance = new IndicatorsConfigPresenterImp();
        }

        return mInstance;
    }

    @Override
    public void createIndicator(IndicatorModel indicator) {
        // The view is read once at the start, so a view that is still alive here still gets the
        // result even if it is dropped during the database work.
        IndicatorConfigUI indicatorConfigUI = indicatorConfigUIRef.get();

        try{
            IndicatorDataMapper indicatorDataMapper = new IndicatorDataMapper();
            IndicatorEntity indicatorEntity = indicatorDataMapper.transformItemInverse(indicator);

            // The indicator is stored before the types and alarms because both link methods take
            // this stored entity.
            IndicatorQueryHelper.insert(indicatorEntity);

            // Only the integer codes are kept; findByTypes turns them back into stored TypeEntity
            // rows, so codes with no stored row add no link.
            ArrayList<Integer> types = new ArrayList<>();
            for(TypeModel type : indicator.getTypes()){
                types.add(type.getType());
            }
            List<TypeEntity> typeEntities = TypeQueryHelper.findByTypes(types);
            IndicatorQueryHelper.addTypesToIndicator(indicatorEntity,typeEntities);

            // Old alarms are removed before the loop so the indicator ends with exactly the alarms
            // in the model.
            AlarmQueryHelper.deleteAlarmsForIndicator(indicatorEntity);

            List<AlarmEntity> alarms = new ArrayList<>();
            for(AlarmModel alarm : indicator.getAlarms()){
                AlarmEntity alarmEntity = new AlarmEntity();
                // Ids of 0 or below are not copied, leaving the new entity's own default id; an
                // alarm with id 5 keeps 5.
                if(alarm.getId()>0)
                    alarmEntity.setId(alarm.getId());
                alarmEntity.setPercentage(alarm.getPercentage());
                // active and enabled are both taken from isEnabled, so a newly saved alarm starts
                // active exactly when it is enabled.
                alarmEntity.setActive(alarm.isEnabled());
                alarmEntity.setEnabled(alarm.isEnabled());
                AlarmQueryHelper.insert(alarmEntity);
                alarms.add(alarmEntity);
            }
            // Links every alarm stored in the loop; an empty alarm list links nothing.
            AlarmQueryHelper.addAlarmsToIndicator(indicatorEntity,alarms);

            if(indicatorConfigUI != null)
                indicatorConfigUI.createIndicator(true);

        }catch (Exception e){
            if(indicatorConfigUI != null)
                indicatorConfigUI.createIndicator(false);
        }
    }

    @Override
    public void editIndicator(IndicatorModel indicator) {
        IndicatorConfigUI indicatorConfigUI = indicatorConfigUIRef.get();
        try{
            IndicatorDataMapper indicatorDataMapper = new IndicatorDataMapper();
            IndicatorEntity indicatorEntity = indicatorDataMapper.transformItemInverse(indicator);

            // insert is also used for editing, so the mapped entity is stored again under whatever
            // id the mapper gave it.
            IndicatorQueryHelper.insert(indicatorEntity);
            IndicatorQueryHelper.deleteTypesForIndicator(indicatorEntity);

            ArrayList<Integer> types = new ArrayList<>();
            for(TypeModel type : indicator.getTypes()){
                types.add(type.getType());
            }
            List<TypeEntity> typeEntities = TypeQueryHelper.findByTypes(types);
            // The type links are cleared right before the new ones are added, so only the types in
            // the model remain linked.
            IndicatorQueryHelper.deleteTypesForIndicator(indicatorEntity);
            IndicatorQueryHelper.addTypesToIndicator(indicatorEntity,typeEntities);

            AlarmQueryHelper.deleteAlarmsForIndicator(indicatorEntity);
            List<AlarmEntity> alarms = new ArrayList<>();
            for(AlarmModel alarm : indicator.getAlarms()){
                AlarmEntity alarmEntity = new AlarmEntity();
                // Unlike createIndicator, the id is copied even when it is 0 or negative.
                alarmEntity.setId(alarm.getId());
                alarmEntity.setPercentage(alarm.getPercentage());
                alarmEntity.setActive(alarm.isEnabled());
                alarmEntity.setEnabled(alarm.isEnabled());
                AlarmQueryHelper.insert(alarmEntity);
                alarms.add(alarmEntity);
            }
            AlarmQueryHelper.addAlarmsToIndicator(indicatorEntity,alarms);

            if(indicatorConfigUI != null)
                indicatorConfigUI.editIndicator(true);
        }catch (Exception e){
            if(indicatorConfigUI != null)
                indicatorConfigUI.editIndicator(false);
        }
    }

    @Override
    public void getTypesByService(int service) {
        IndicatorConfigUI indicatorConfigUI = indicatorConfigUIRef.get();
        // The query runs even when the view is gone; only the callback is skipped.
        List<TypeEntity> typeEntities = TypeQueryHelper.getTypesByService(service);

        if(indicatorConfigUI != null)
            indicatorConfigUI.getTypesByService(TypeDataMapper.transformList(typeEntities));
    }
}
