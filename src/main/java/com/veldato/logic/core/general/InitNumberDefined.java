/*
 * Builds the predefined phone-number prefixes for one country and stores them in a single
 * NumberDefinedQueryHelper.insertAll call. setNumbersDefined dispatches on the dialling code
 * passed to the constructor. Spain (34) and Venezuela (58) have their own builders, and the other
 * seven handled codes share setDefatultNumbersDefined. Operator-specific lists depend on the
 * "operator" default shared preference, lower-cased, and only code 34 has operator data. Each
 * entry pairs a prefix with a numeric type code and a localized description string.
 */
package com.veldato.logic.core.general;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import com.veldato.R;
import com.veldato.logic.database.entities.NumberDefinedEntity;
import com.veldato.logic.database.queryhelpers.NumberDefinedQueryHelper;

import java.util.ArrayList;
import java.util.List;

public class InitNumberDefined {

    private Context context;
    /**
     * International dialling code that selects which lists are built, e.g. 34 or 351.
     */
    private int country;

    public InitNumberDefined(Context context, int country) {
        this.context = context;
        this.country = country;
    }

    /**
     * Each call builds a fresh list and hands it to insertAll, so calling it again submits the
     * same entries again. A code with no case, such as 1, falls through the switch and inserts
     * nothing.
     */
    public void setNumbersDefined() {
        // country is the international dialling code
        switch (country) {
            case 44:
                setNumbersDefinedGb();
                break;
            case 34:
                setNumbersDefinedEs();
                break;
            case 52:
                setNumbersDefinedMx();
                break;
            case 33:
                setNumbersDefinedFr();
                break;
            case 55:
                setNumbersDefinedBr();
                break;
            case 54:
                setNumbersDefinedAr();
                break;
            case 57:
                setNumbersDefinedCo();
                break;
            case 58:
                setNumbersDefinedVe();
                break;
            case 351:
                setNumbersDefinedPt();
                break;
        }
    }

    //Numbers free
    private List<NumberDefinedEntity> getFreeGeneralNumbers() {
        // Starts empty so that a code without a resource array yields an empty list instead of
        // failing in the loop below.
        String[] general = {};
        switch (country) {
            case 34:
                general = context.getResources().getStringArray(R.array.free_general_es);
                break;
            case 44:
                general = context.getResources().getStringArray(R.array.free_general_gb);
                break;
            case 33:
                general = context.getResources().getStringArray(R.array.free_general_fr);
                break;
            case 55:
                general = context.getResources().getStringArray(R.array.free_general_br);
                break;
            case 57:
                general = context.getResources().getStringArray(R.array.free_general_co);
                break;
            case 54:
                general = context.getResources().getStringArray(R.array.free_general_ar);
                break;
            case 52:
                general = context.getResources().getStringArray(R.array.free_general_mx);
                break;
            case 58:
                general = context.getResources().getStringArray(R.array.free_general_ve);
                break;
            case 351:
                general = context.getResources().getStringArray(R.array.free_general_pt);
                break;
        }
        List<NumberDefinedEntity> numberDefinedEntities = new ArrayList<>();
        // Each resource string becomes one entity of type 401 carrying the free-numbers
        // description.
        for (String aGeneral : general) {
            numberDefinedEntities.add(getObject(aGeneral));
        }

        return numberDefinedEntities;
    }

    @NonNull
    private NumberDefinedEntity getObject(String aGeneral) {
        // Type 401 with the special_free_numbers description, the same values the operator free
        // list uses.
        return createNumberDefinedEntity(401, aGeneral,
                context.getString(R.string.special_free_numbers));
    }

    private List<NumberDefinedEntity> getFreeOperatorNumbers() {
        String[] free = {};
        // The default "otro" matches no branch below, so a user without a stored operator gets no
        // operator free numbers.
        String operator = PreferenceManager.getDefaultSharedPreferences(context).getString(
                "operator", "otro").toLowerCase();
        // Only code 34 is handled, so for every other country this returns an empty list.
        switch (country) {
            case 34:
                if (operator.equals("vodafone")) {
                    free = context.getResources().getStringArray(R.array.free_vodafone_es);
                } else if (operator.equals("orange")) {
                    free = context.getResources().getStringArray(R.array.free_orange_es);
                } else if (operator.equals("yoigo")) {
                    free = context.getResources().getStringArray(R.array.free_yoigo_es);
                } else if (operator.equals("pepephone")) {
                    free = context.getResources().getStringArray(R.array.free_pepephone_es);
                } else if (operator.equals("movistar")) {
                    free = context.getResources().getStringArray(R.array.free_movistar_es);
                } else if (operator.equals("symio")) {
                    free = context.getResources().getStringArray(R.array.free_simyo_es);
                }
                break;
        }
        List<NumberDefinedEntity> numberDefinedEntities = new ArrayList<>();
        for (String aFree : free) {
            numberDefinedEntities.add(
                    createNumberDefinedEntity(401, aFree,
                            context.getString(R.string.special_free_numbers)));
        }

        return numberDefinedEntities;
    }

    private List<NumberDefinedEntity> getSpecialCostOperator() {
        String[] special = {};
        // Read again here rather than shared with getFreeOperatorNumbers; both use the same key
        // and default.
        String operator = PreferenceManager.getDefaultSharedPreferences(context).getString(
                "operator", "otro").toLowerCase();
        switch (country) {
            case 34:
                // Only these three operators have special-cost arrays; any other value, including
                // the default, yields an empty list.
                if (operator.equals("movistar")) {
                    special = context.getResources().getStringArray(R.array.special_cost_movistar_es);
                } else if (operator.equals("orange")) {
                    special = context.getResources().getStringArray(R.array.special_cost_orange_es);
                } else if (operator.equals("vodafone")) {
                    special = context.getResources().getStringArray(R.array.special_cost_vodafone_es);
                }
                break;
        }
        List<NumberDefinedEntity> numberDefinedEntities = new ArrayList<>();
        for (String aSpecial : special) {
            numberDefinedEntities.add(
                    createNumberDefinedEntity(401, aSpecial,
                            context.getString(R.string.special_numbers)));
        }

        return numberDefinedEntities;
    }

    /**
     * Order of the list: general free, operator free, operator special cost, then the fixed
     * prefixes. With no operator data that is the general list plus 20 fixed entries.
     */
    private void setNumbersDefinedEs() {
        List<NumberDefinedEntity> numberDefinedEntities = new ArrayList<>();
        //Free general numbers
        numberDefinedEntities.addAll(getFreeGeneralNumbers());
        //Free operator
        numberDefinedEntities.addAll(getFreeOperatorNumbers());
        //Special cost by operator
        numberDefinedEntities.addAll(getSpecialCostOperator());
        // "900" and "800" are added here as free (401), which is why the loop below starts at 1.
        numberDefinedEntities.add(
                createNumberDefinedEntity(401, "900",
                        context.getString(R.string.special_free_numbers)));

        numberDefinedEntities.add(
                createNumberDefinedEntity(401, "800",
                        context.getString(R.string.special_free_numbers)));

        // i runs from 1 to 9, giving 901..909 and 801..809, which makes 18 entries of type 501
        // with the special_numbers description.
        for (int i = 1; i < 10; i++) {
            numberDefinedEntities.add(
                    createNumberDefinedEntity(501, "90" + i,
                            context.getString(R.string.special_numbers)));

            numberDefinedEntities.add(
                    createNumberDefinedEntity(501, "80" + i,
                            context.getString(R.string.special_numbers)));
        }
        NumberDefinedQueryHelper.insertAll(numberDefinedEntities);
    }

    private void setNumbersDefinedPt() {
        // Same default builder as the other non-Spanish countries; since operator data exists only
        // for 34, it stores just the general free numbers.
        setDefatultNumbersDefined();
    }

    private void setNumbersDefinedGb() {
        setDefatultNumbersDefined();
    }

    private void setNumbersDefinedFr() {
        setDefatultNumbersDefined();
    }

    private void setNumbersDefinedMx() {
        setDefatultNumbersDefined();
    }

    private void setNumbersDefinedAr() {
        setDefatultNumbersDefined();
    }

    private void setNumbersDefinedBr() {
        setDefatultNumbersDefined();
    }

    private void setNumbersDefinedCo() {
        setDefatultNumbersDefined();
    }

    /**
     * Venezuela skips the operator lists, which would be empty for 58 anyway, and adds two
     * national prefixes with different type codes: "02" as 102 and "04" as 101.
     */
    private void setNumbersDefinedVe() {
        List<NumberDefinedEntity> numberDefinedEntities = new ArrayList<>();
        //Free general numbers
        numberDefinedEntities.addAll(getFreeGeneralNumbers());
        numberDefinedEntities.add(
                createNumberDefinedEntity(102, "02",
                        context.getString(R.string.national)));
        numberDefinedEntities.add(
                createNumberDefinedEntity(101, "04",
                        context.getString(R.string.national)));
        NumberDefinedQueryHelper.insertAll(numberDefinedEntities);
    }

    /**
     * Concatenates all three lists. For any code other than 34 the operator lists are empty, so
     * only general free numbers are inserted.
     */
    private void setDefatultNumbersDefined() {
        List<NumberDefinedEntity> numberDefinedEntities = new ArrayList<>();
        numberDefinedEntities.addAll(getFreeGeneralNumbers());
        numberDefinedEntities.addAll(getFreeOperatorNumbers());
        numberDefinedEntities.addAll(getSpecialCostOperator());
        NumberDefinedQueryHelper.insertAll(numberDefinedEntities);
    }

    /**
     * Sets only number, type and description; any other entity fields keep their defaults.
     */
    private NumberDefinedEntity createNumberDefinedEntity(int typeNumber, String number,
            String description) {
        NumberDefinedEntity definedEntity = new NumberDefinedEntity();
        definedEntity.setNumber(number);
        definedEntity.setTypeNumber(typeNumber);
        definedEntity.setNameTypeNumber(description);

        return definedEntity;
    }
}
