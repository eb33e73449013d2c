package com.melvitro.dto.filter;

/**
 * A DTO field, an operator and the value to compare it with.
 */
public class FilterValue
{
    private final int fieldIndex;
    private final String operator;
    private final Object value;

    public FilterValue(int fieldIndex, String operator, Object value) {
        this.fieldIndex = fieldIndex;
        this.operator = operator;
        this.value = value;
    }

    public int getFieldIndex() {
        return fieldIndex;
    }

    public String getOperator() {
        return operator;
    }

    public Object getValue() {
        return value;
    }
}
