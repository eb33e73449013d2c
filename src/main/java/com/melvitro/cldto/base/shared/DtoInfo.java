/*
 * Holds one DTO's description as immutable values set in the constructor; only the name, package
 * and field definitions have getters. The fields array is stored as passed rather than copied, so
 * later changes the caller makes to it show through getFields.
 */
package com.melvitro.cldto.base.shared;

import java.io.Serializable;

/**
 * Describes one DTO: its dictionary index, group, name, package, fields and children.
 */
public class DtoInfo implements Serializable
{
    private final short dtoDictIndex;
    private final short dtoGroup;
    private final String dtoName;
    private final String dtoPackage;
    private final DTOFieldDef[] fields;
    private final int fieldCount;
    private final short[] childDictIndexes;
    private final short childCount;

    public DtoInfo(short dtoDictIndex, short dtoGroup, String dtoName, String dtoPackage, DTOFieldDef[] fields,
            int fieldCount, short[] childDictIndexes, short childCount) {
        this.dtoDictIndex = dtoDictIndex;
        this.dtoGroup = dtoGroup;
        this.dtoName = dtoName;
        this.dtoPackage = dtoPackage;
        this.fields = fields;
        this.fieldCount = fieldCount;
        this.childDictIndexes = childDictIndexes;
        this.childCount = childCount;
    }

    public String getDtoName() {
        return dtoName;
    }

    public String getDtoPackage() {
        return dtoPackage;
    }

    public DTOFieldDef[] getFields() {
        return fields;
    }
}
