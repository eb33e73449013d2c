/*
 * Forms one node of a fetch tree: Filter builds each element with its handle and, for a join, the
 * parent element. Each create call makes a group that starts with the given value, appends it in
 * call order and returns it so more values can be added.
 */
package com.melvitro.dto.filter;

import com.melvitro.dto.base.DTOBaseHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * The handle to fetch, the element it is joined under (or null) and its groups of values.
 */
public class FilterElement
{
    private final DTOBaseHandle handle;
    private final FilterElement parent;
    private final List<FilterGroup> groups = new ArrayList<>();

    /**
     * Package-private, so elements are only made through Filter.
     */
    FilterElement(DTOBaseHandle handle, FilterElement parent) {
        this.handle = handle;
        this.parent = parent;
    }

    public FilterGroup createANDFilterGroup(FilterValue value) {
        return addGroup(new FilterGroup(false, value));
    }

    public FilterGroup createORFilterGroup(FilterValue value) {
        return addGroup(new FilterGroup(true, value));
    }

    private FilterGroup addGroup(FilterGroup group) {
        groups.add(group);
        return group;
    }

    public DTOBaseHandle getHandle() {
        return handle;
    }

    public FilterElement getParent() {
        return parent;
    }

    public List<FilterGroup> getFilterGroups() {
        return groups;
    }
}
