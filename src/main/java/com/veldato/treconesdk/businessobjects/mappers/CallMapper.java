/*
 * Copies call entities field by field into VeldatoCall objects: phone number, call type, date,
 * duration and roaming flag.
 */
package com.veldato.treconesdk.businessobjects.mappers;

import com.veldato.treconesdk.businessobjects.VeldatoCall;
import com.veldato.treconesdk.database.entities.CallEntity;

import java.util.ArrayList;
import java.util.List;

public class CallMapper {

  /**
   * Values are taken as they are, without checks; a null entity throws NullPointerException.
   */
  public static VeldatoCall convert(CallEntity callEntity) {
    VeldatoCall call = new VeldatoCall();

    call.setPhoneNumber(callEntity.getPhoneNumber());
    call.setCallType(callEntity.getCallType());
    call.setDate(callEntity.getDate());
    call.setDuration(callEntity.getDuration());
    call.setRoaming(callEntity.isRoaming());

    return call;
  }

  /**
   * Keeps the input order and size in a fresh list.
   */
  public static List<VeldatoCall> convertList(List<CallEntity> callEntities) {
    List<VeldatoCall> calls = new ArrayList<>();

    for (CallEntity callEntity : callEntities) {
      calls.add(convert(callEntity));
    }

    return calls;
  }

}
