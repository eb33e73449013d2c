/*
 * Subclasses fill the arrays, while the methods here read and write values by field index, set or
 * test the modified marks, look up a parent by dictionary index, and write values and marks out.
 */
package com.melvitro.dto.base;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Base of the server DTOs: the field values with their modified marks, and the children
 * (childsParents before childEndIndex) and parents (from childEndIndex on) of the DTO.
 */
public abstract class DtoBase
{
    protected Object[] values;
    protected byte[] modified;
    protected Object[] childsParents;
    protected short[] childsParentsDictMap;
    protected int childEndIndex;
    protected short dtoDictIndex;
    protected int dtoGroupIndex;

    public abstract Object[] getValues();

    public short getDtoDictIndex() {
        return dtoDictIndex;
    }

    public Object getDtoValue(int index) {
        return values[index];
    }

    /**
     * Changes the value without touching its modified mark.
     */
    public void setDtoValueFast(int index, Object value) {
        values[index] = value;
    }

    public void setAllModifiedFields(boolean isModified) {
        java.util.Arrays.fill(modified, (byte) (isModified ? 1 : 0));
    }

    public boolean isDtoModified() {
        for (byte mark : modified)
            if (mark != 0) return true;
        return false;
    }

    public byte[] getAllModifiedFields() {
        return modified;
    }

    /**
     * The search starts at childEndIndex, so a child with the same dictionary index is never
     * returned. The first matching entry that is a DtoBase wins, and null comes back when there is
     * none or childsParents is unset.
     */
    public DtoBase getParentDto(int dictIndex) {
        if (childsParents == null) return null;
        for (int i = childEndIndex; i < childsParents.length; i++)
            if (childsParentsDictMap[i] == dictIndex && childsParents[i] instanceof DtoBase)
                return (DtoBase) childsParents[i];
        return null;
    }

    /**
     * Only values and modified are written, so readExternal restores just those two, in the same
     * order.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeObject(values);
        out.writeObject(modified);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        values = (Object[]) in.readObject();
        modified = (byte[]) in.readObject();
    }
}
