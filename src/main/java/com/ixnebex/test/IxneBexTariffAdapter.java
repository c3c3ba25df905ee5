/*
 * Passes a list of tariff records to the RODataMediator singleton by calling its non-public
 * addTariffInformation(List) method through reflection, and returns that method's boolean result.
 * Lookup, access and invocation failures go through onException, which reports to ROContext and
 * logs, and the call then returns false. The method is static synchronized, so concurrent callers
 * reach the mediator one at a time.
 */
package com.ixnebex.test;

import androidx.annotation.NonNull;
import android.util.Log;

import com.tm.corelib.ROContext;
import com.tm.corelib.RODataMediator;
import com.tm.corelib.tariff.ROTariffInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class IxneBexTariffAdapter {

    // Hands the tariff information to the non-public mediator method via reflection.
    public static synchronized boolean addTariffInformation(@NonNull List<ROTariffInfo> rawTariffInformation) {
        boolean isTariffInfoAdded = false;
        try {
            RODataMediator mediator = RODataMediator.getInstance();

            Class<? extends RODataMediator> mediatorClass = mediator.getClass();
            // getDeclaredMethod searches only the runtime class itself and not its superclasses,
            // so a subclass instance from getInstance would fail here with NoSuchMethodException.
            Method method = mediatorClass.getDeclaredMethod("addTariffInformation", List.class);
            // Without this, invoke on the non-public method throws IllegalAccessException.
            method.setAccessible(true);
            isTariffInfoAdded = (boolean) method.invoke(mediator, rawTariffInformation);
        } catch (final NoSuchMethodException e) {
            onException(e, e.getMessage());
        } catch (final IllegalAccessException e) {
            onException(e, e.getMessage());
        } catch (final InvocationTargetException e) {
            onException(e, e.getMessage());
        }
        return isTariffInfoAdded;
    }

    private static void onException(Exception e, String message) {
        ROContext.onException(e);
        Log.e(IxneBexTariffAdapter.class.getSimpleName(), message);
    }
}
