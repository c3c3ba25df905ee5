/*
 * Maps SMS entities to VeldatoSms objects, one at a time or as an ordered list.
 */
package com.veldato.treconesdk.businessobjects.mappers;

import com.veldato.treconesdk.businessobjects.VeldatoSms;
import com.veldato.treconesdk.database.entities.SmsEntity;

import java.util.ArrayList;
import java.util.List;

public class SmsMapper {

  public static VeldatoSms convert(SmsEntity smsEntity) {
    VeldatoSms sms = new VeldatoSms();

    sms.setNumber(smsEntity.getPhoneNumber());
    // The entity's part count becomes the counter, so an entity with 3 parts gives a counter of 3.
    sms.setCounter(smsEntity.getParts());
    sms.setDate(smsEntity.getDate());

    return sms;
  }

  /**
   * One result per entity, in input order.
   */
  public static List<VeldatoSms> convertList(List<SmsEntity> smsEntities) {
    List<VeldatoSms> sms = new ArrayList<>();

    for (SmsEntity smsEntity : smsEntities) {
      sms.add(convert(smsEntity));
    }

    return sms;
  }

}
