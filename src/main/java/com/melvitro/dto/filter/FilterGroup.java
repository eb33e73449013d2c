/*
 * Keeps the values of one group in the order they were added; the constructor takes the first, so
 * a new group starts with one value.
 */
package com.melvitro.dto.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Values joined by AND, or by OR.
 */
public class FilterGroup
{
    private final boolean isOR;
    private final List<FilterValue> values = new ArrayList<>();

    FilterGroup(boolean isOR, FilterValue first) {
        this.isOR = isOR;
        values.add(first);
    }

    public void setANDValue(FilterValue value) {
        values.add(value);
    }

    public boolean isOR() {
        return isOR;
    }

    public List<FilterValue> getValues() {
        return values;
    }
}
