package com.melvitro.dto.filter;

import com.melvitro.dto.base.DTOBaseHandle;

/**
 * Builds the elements of a query by example: one for each DTO handle to fetch.
 */
public class Filter
{
    public FilterElement createFetchResultAndRelation(DTOBaseHandle handle) {
        return new FilterElement(handle, null);
    }

    public FilterElement createFetchResultAndRelationJoin(FilterElement parent, DTOBaseHandle handle) {
        return new FilterElement(handle, parent);
    }
}
