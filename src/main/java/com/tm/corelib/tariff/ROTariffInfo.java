/*
 * Describes a tariff by service type, contract type, contract region and an optional name, and
 * serializes it into a tagged server string. Subclasses in the same package set serviceType
 * directly, since it is package-private and starts as UNKNOWN. equals and hashCode use the same
 * four fields, so equal instances behave consistently as map keys and set members.
 */
package com.tm.corelib.tariff;

import androidx.annotation.NonNull;
import android.util.Base64;

public abstract class ROTariffInfo {

    private String tariffName = null;

    private ContractType contractType = ContractType.UNKNOWN;

    private ContractRegion contractRegion = ContractRegion.UNKNOWN;

    /**
     * Package-private with no setter, so only code in this package changes it; toServerString,
     * equals and hashCode all read it.
     */
    ServiceType serviceType = ServiceType.UNKNOWN;

    /**
     * Each constant carries the integer written into the server string; UNKNOWN maps to -1.
     */
    enum ServiceType {
        UNKNOWN(-1),
        VOICE(0),
        DATA(1),
        SMS(2);

        private final int value;

        ServiceType(int value) {
            this.value = value;
        }

        public final int toInteger2() {
            return this.value;
        }

    }

    public enum ContractType {
        UNKNOWN(-1),
        PREPAID(0),
        POSTPAID(1);

        private final int value;

        ContractType(int value) {
            this.value = value;
        }

        public final int toInteger() {
            return this.value;
        }

    }

    public enum ContractRegion {
        UNKNOWN(-1),
        NATIONAL(0),
        ROAMING(1);

        private final int value;

        ContractRegion(int value) {
            this.value = value;
        }

        public final int toInteger() {
            return this.value;
        }
    }

    protected ROTariffInfo(ContractType _contractType, ContractRegion _contractRegion) {
        this.contractType = _contractType;
        this.contractRegion = _contractRegion;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public ROTariffInfo setTariffName(String tariffName) {
        this.tariffName = tariffName;
        return this;
    }

    /**
     * Appends type{n}ctType{n}ctRegion{n} using the enum integers, then name{...} only when a name
     * is set. For example, a DATA, PREPAID, NATIONAL tariff with no name produces
     * type{1}ctType{0}ctRegion{0}. Names longer than 50 characters are cut to their first 50
     * before Base64 encoding with flag 2 (NO_WRAP) over the default-charset bytes.
     */
    public void toServerString(@NonNull StringBuilder serverString) {
        if (serverString == null) {
            return;
        }
        serverString.append("type{")
                .append(String.valueOf(this.serviceType.toInteger2()))
                .append("}")
                .append("ctType{")
                .append(String.valueOf(this.contractType.toInteger()))
                .append("}")
                .append("ctRegion{")
                .append(String.valueOf(this.contractRegion.toInteger()))
                .append("}");
        if(this.tariffName != null)
        serverString.append("name{").append(this.tariffName != null ?
                        (this.tariffName.length() > 50 ?
                                Base64.encodeToString(this.tariffName.substring(0, 50).getBytes(),
                                        2) : Base64
                                        .encodeToString(this.tariffName.getBytes(), 2)) : "")
                .append("}");
    }

    @Override
    public boolean equals(Object obj) {
        // Uses instanceof, so instances of different subclasses with equal fields compare equal;
        // names match when both are null or both are equal strings.
        if (obj instanceof ROTariffInfo) {
            String otherName = ((ROTariffInfo) obj).tariffName;
            return ((ROTariffInfo) obj).serviceType == this.serviceType &&
                    ((ROTariffInfo) obj).contractRegion == this.contractRegion &&
                    ((ROTariffInfo) obj).contractType == this.contractType &&
                    (otherName == null ? this.tariffName == null : otherName.equals(this.tariffName));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares with the usual 31 multiplier, so
        // equal objects always share a hash.
        int result = serviceType != null ? serviceType.hashCode() : 0;
        result = 31 * result + (tariffName != null ? tariffName.hashCode() : 0);
        result = 31 * result + (contractType != null ? contractType.hashCode() : 0);
        result = 31 * result + (contractRegion != null ? contractRegion.hashCode() : 0);
        return result;
    }
}
