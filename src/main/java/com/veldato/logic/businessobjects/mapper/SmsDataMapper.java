/*
 * Maps SDK SMS records to SMS models, copying number and counter and turning the record's numeric
 * date into a Date, for one item or a whole list.
 */
package com.veldato.logic.businessobjects.mapper;

import com.veldato.logic.businessobjects.models.SmsModel;
import com.veldato.treconesdk.businessobjects.VeldatoSms;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * SMS mapper
 */
public class SmsDataMapper {
    private SmsDataMapper() {
    }

    public static SmsModel transformItem(VeldatoSms smsEntity) {
        SmsModel smsModel = new SmsModel();
        smsModel.setNumber(smsEntity.getNumber());
        smsModel.setCounter(smsEntity.getCounter());
        // The numeric date is read as milliseconds since the epoch, as the Date(long) constructor
        // expects.
        smsModel.setDate(new Date(smsEntity.getDate()));
        return smsModel;
    }

    public static List<SmsModel> transformList(List<VeldatoSms> veldatoSmses) {
        List<SmsModel> smsModels = new ArrayList<>();
        for (VeldatoSms veldatoSms : veldatoSmses){
            smsModels.add(transformItem(veldatoSms));
        }
        return smsModels;
    }
}
