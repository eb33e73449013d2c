/*
 * Holds the definition of one DTO field as immutable values set once in the constructor. The
 * handles read three of them. getName names the field when DtoKeyHolder registers keys.
 * getAssignedFieldName gives the column used in generated SQL. getDtoIndex gives the position of
 * the field's value in a DTO's values array and modified marks.
 */
package com.melvitro.cldto.base.shared;

import java.io.Serializable;

/**
 * The definition of one DTO field: its name, column, types, index and key role.
 */
public class DTOFieldDef implements Serializable
{
    /**
     * The key under which DtoKeyHolder stores a foreign field, and the part after the dot in a
     * primary key's "DtoName.Field" key.
     */
    private final String sName;
    private final String sAssignedFieldName;
    private final String sClassType;
    private final String sDbType;
    private final int dbFieldSize;
    /**
     * DTOBaseHandle treats a field as a column only while this index is below the length of the
     * DTO's values array.
     */
    private final int iDtoIndex;
    private final String sJavaType;
    private final String sComment;
    private final boolean isPrimaryKey;
    private final String sForeignKeyTable;
    private final String sFilterType;
    private final String sMappedDto;
    private final boolean isForeignMappedField;
    private final int pkValue;
    private final String tableName;
    private final int dtoListIndex;
    private final int isDatabaseField;
    private final int fieldValueLength;
    private final Class<Object> javaPrimitiveType;

    public DTOFieldDef(String sName, String sAssignedFieldName, String sClassType, String sDbType,
            int dbFieldSize, int iDtoIndex, String sJavaType, String sComment,
            boolean isPrimaryKey, String sForeignKeyTable, String sFilterType, String sMappedDto,
            boolean isForeignMappedField, int pkValue, String tableName, int dtoListIndex,
            int isDatabaseField, int fieldValueLength, Class<Object> javaPrimitiveType) {
        this.sName = sName;
        this.sAssignedFieldName = sAssignedFieldName;
        this.sClassType = sClassType;
        this.sDbType = sDbType;
        this.dbFieldSize = dbFieldSize;
        this.iDtoIndex = iDtoIndex;
        this.sJavaType = sJavaType;
        this.sComment = sComment;
        this.isPrimaryKey = isPrimaryKey;
        this.sForeignKeyTable = sForeignKeyTable;
        this.sFilterType = sFilterType;
        this.sMappedDto = sMappedDto;
        this.isForeignMappedField = isForeignMappedField;
        this.pkValue = pkValue;
        this.tableName = tableName;
        this.dtoListIndex = dtoListIndex;
        this.isDatabaseField = isDatabaseField;
        this.fieldValueLength = fieldValueLength;
        this.javaPrimitiveType = javaPrimitiveType;
    }

    public String getName() {
        return sName;
    }

    /** The column name; "" for a field that is no column (a collection). */
    public String getAssignedFieldName() {
        return sAssignedFieldName;
    }

    public int getDtoIndex() {
        return iDtoIndex;
    }
}
