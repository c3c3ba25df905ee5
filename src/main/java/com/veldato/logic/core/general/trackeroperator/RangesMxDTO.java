/*
 * Holds one row of the Ranges table as read by RangesMxDAO: id, prefix, two begin/end block pairs
 * and the operator name. It offers plain getters and setters with no validation or range checks.
 */
package com.veldato.logic.core.general.trackeroperator;

/**
 * Objeto de transferencia de datos de los rangos
 */
public class RangesMxDTO {

    private int id;
    /**
     * Kept as an int, so a prefix string with leading zeros cannot be restored from it.
     */
    private int prefix;
    private int firstBlockBegin;
    private int secondBlockBegin;
    private int firstBlockEnd;
    private int secondBlockEnd;
    private String operator;

    /**
     * Leaves every int at zero and operator null until the setters are called.
     */
    public RangesMxDTO(){

    }

    /**
     * The parameter order is both begins, then both ends, unlike the field pairing. Because all
     * four are int, a swapped argument compiles without error.
     */
    public RangesMxDTO(int id, int prefix, int firstBlockBegin, int secondBlockBegin, int firstBlockEnd, int secondBlockEnd,
                   String operator){
        this.id=id;
        this.prefix=prefix;
        this.firstBlockBegin=firstBlockBegin;
        this.secondBlockBegin=secondBlockBegin;
        this.firstBlockEnd = firstBlockEnd;
        this.secondBlockEnd = secondBlockEnd;
        this.operator=operator;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPrefix() {
        return prefix;
    }

    public void setPrefix(int prefix) {
        this.prefix = prefix;
    }

    public int getFirstBlockBegin() {
        return firstBlockBegin;
    }

    public void setFirstBlockBegin(int firstBlockBegin) {
        this.firstBlockBegin = firstBlockBegin;
    }

    public int getSecondBlockBegin() {
        return secondBlockBegin;
    }

    public void setSecondBlockBegin(int secondBlockBegin) {
        this.secondBlockBegin = secondBlockBegin;
    }

    public int getFirstBlockEnd() {
        return firstBlockEnd;
    }

    public void setFirstBlockEnd(int firstBlockEnd) {
        this.firstBlockEnd = firstBlockEnd;
    }

    public int getSecondBlockEnd() {
        return secondBlockEnd;
    }

    public void setSecondBlockEnd(int secondBlockEnd) {
        this.secondBlockEnd = secondBlockEnd;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
