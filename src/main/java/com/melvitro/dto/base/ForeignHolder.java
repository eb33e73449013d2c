/*
 * Holds one foreign key link as immutable values set in the constructor and read back through
 * getters only. The two indexes are positions in the values arrays of the two DTOs, and dtoName
 * and dtoDictIndex are stored as given.
 */
package com.melvitro.dto.base;

import java.io.Serializable;

/**
 * A foreign key of a DTO: the field myIndex takes the parent DTO's field parentIndex.
 */
public class ForeignHolder implements Serializable
{
    private final String dtoName;
    private final int parentIndex;
    private final int myIndex;
    private final int dtoDictIndex;

    public ForeignHolder(String dtoName, int parentIndex, int myIndex, int dtoDictIndex) {
        this.dtoName = dtoName;
        this.parentIndex = parentIndex;
        this.myIndex = myIndex;
        this.dtoDictIndex = dtoDictIndex;
    }

    public String getDtoName() {
        return dtoName;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public int getMyIndex() {
        return myIndex;
    }

    public int getDtoDictIndex() {
        return dtoDictIndex;
    }
}
