/*
 * Holds the state every client DTO carries: the values, one modified mark per field (1 or 0), the
 * children and parents with the position where children end, and the dictionary and group indexes.
 * Subclasses supply getValues, and setAllModifiedFields sets every mark at once.
 */
package com.melvitro.cldto.base;

import java.io.Serializable;

/**
 * Base of the client DTOs: the field values with their modified marks, and the children.
 */
public abstract class ClientDtoBase implements Serializable
{
    protected Object[] values;
    protected byte[] modified;
    protected Object[] childsParents;
    protected int childEndIndex;
    protected short dtoDictIndex;
    protected int dtoGroupIndex;

    public abstract Object[] getValues();

    public byte[] getModified() {
        return modified;
    }

    public Object[] getChildsParents() {
        return childsParents;
    }

    public int getChildEndIndex() {
        return childEndIndex;
    }

    public short getDtoDictIndex() {
        return dtoDictIndex;
    }

    protected void setAllModifiedFields(boolean isModified) {
        java.util.Arrays.fill(modified, (byte) (isModified ? 1 : 0));
    }
}
