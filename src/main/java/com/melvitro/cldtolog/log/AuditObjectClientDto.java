/*
 * Holds sixteen audit-object fields by position in the inherited values array, with a parallel
 * modified array that each setter marks. The index constants name those positions. Slot 14 holds
 * an Integer, and every other slot holds a String. setDtoValue maps a generic index and value onto
 * the typed setters, converting values for slot 14 that are not Integers through their string
 * form.
 */
package com.melvitro.cldtolog.log;

import com.melvitro.cldto.base.ClientDtoBase;
import com.melvitro.cldtolog.shared.DtoDictLOG;

import java.io.Serializable;

public class AuditObjectClientDto extends ClientDtoBase implements Serializable {

    /**
     * These constants are slot positions. They must stay contiguous from 0 to 15 to match the
     * array length of 16 used in the constructor.
     */
    public static final int Pk = 0;
    public static final int ParticipantObjectID = 1;
    public static final int ParticipantObjectTypeCode = 2;
    public static final int ParticipantObjectTypeCodeRole = 3;
    public static final int ParticipantObjectDataLifeCycle = 4;
    public static final int ParticipantObjectSensitivity = 5;
    public static final int ParticipantObjectIDTypeCode = 6;
    public static final int ParticipantObjectIDTypeCodeSystem = 7;
    public static final int ParticipantObjectIDTypeCodeSystemName = 8;
    public static final int ParticipantObjectIDTypeDescription = 9;
    public static final int ParticipantObjectName = 10;
    public static final int ParticipantObjectQuery = 11;
    public static final int ParticipantObjectDetailType = 12;
    public static final int ParticipantObjectDetailValue = 13;
    public static final int NumberOfInstances = 14;
    public static final int Audit_trail_pk = 15;

    public AuditObjectClientDto() {
        super();
        // The length 16 is the last constant plus one. A new field needs a constant, a larger
        // array, accessors and a branch in setDtoValue.
        super.values = new Object[16];
        super.modified = new byte[16];
        super.dtoDictIndex = DtoDictLOG.AuditObjectDto;
        super.dtoGroupIndex = 3;
    }

    /**
     * No length check is made. An array shorter than 16 makes accessors for the higher slots throw
     * ArrayIndexOutOfBoundsException. The childsParents argument is not stored.
     */
    public AuditObjectClientDto(Object[] values, byte[] modified, Object[] childsParents) {
        super();
        this.values = values;
        this.modified = modified;
        super.dtoDictIndex = DtoDictLOG.AuditObjectDto;
        super.dtoGroupIndex = 3;
    }

    /**
     * Uses the source's arrays and copies its dtoDictIndex, so the result can carry a dictionary
     * index other than AuditObjectDto.
     */
    public AuditObjectClientDto(ClientDtoBase clientDtoBase){
        super();
        this.values = clientDtoBase.getValues();
        this.modified = clientDtoBase.getModified();
        super.childsParents = clientDtoBase.getChildsParents();
        super.childEndIndex = clientDtoBase.getChildEndIndex();
        super.dtoDictIndex = clientDtoBase.getDtoDictIndex();
        super.dtoGroupIndex = 3;
    }

    public String getPk() {
        return ((String) values[0]);
    }

    public void setPk(String Pk) {
        // The flag is set even when the new value equals the old one, so it records that a write
        // happened, not that the value changed.
        this.modified[0]=1;
        this.values[0] = Pk;
    }

    public String getParticipantObjectID() {
        return ((String) values[1]);
    }

    public void setParticipantObjectID(String ParticipantObjectID) {
        this.modified[1]=1;
        this.values[1] = ParticipantObjectID;
    }

    public String getParticipantObjectTypeCode() {
        return ((String) values[2]);
    }

    public void setParticipantObjectTypeCode(String ParticipantObjectTypeCode) {
        this.modified[2]=1;
        this.values[2] = ParticipantObjectTypeCode;
    }

    public String getParticipantObjectTypeCodeRole() {
        return ((String) values[3]);
    }

    public void setParticipantObjectTypeCodeRole(String ParticipantObjectTypeCodeRole) {
        this.modified[3]=1;
        this.values[3] = ParticipantObjectTypeCodeRole;
    }

    public String getParticipantObjectDataLifeCycle() {
        return ((String) values[4]);
    }

    public void setParticipantObjectDataLifeCycle(String ParticipantObjectDataLifeCycle) {
        this.modified[4]=1;
        this.values[4] = ParticipantObjectDataLifeCycle;
    }

    public String getParticipantObjectSensitivity() {
        return ((String) values[5]);
    }

    public void setParticipantObjectSensitivity(String ParticipantObjectSensitivity) {
        this.modified[5]=1;
        this.values[5] = ParticipantObjectSensitivity;
    }

    public String getParticipantObjectIDTypeCode() {
        return ((String) values[6]);
    }

    public void setParticipantObjectIDTypeCode(String ParticipantObjectIDTypeCode) {
        this.modified[6]=1;
        this.values[6] = ParticipantObjectIDTypeCode;
    }

    public String getParticipantObjectIDTypeCodeSystem() {
        return ((String) values[7]);
    }

    public void setParticipantObjectIDTypeCodeSystem(String ParticipantObjectIDTypeCodeSystem) {
        this.modified[7]=1;
        this.values[7] = ParticipantObjectIDTypeCodeSystem;
    }

    public String getParticipantObjectIDTypeCodeSystemName() {
        return ((String) values[8]);
    }

    public void setParticipantObjectIDTypeCodeSystemName(String ParticipantObjectIDTypeCodeSystemName) {
        this.modified[8]=1;
        this.values[8] = ParticipantObjectIDTypeCodeSystemName;
    }

    public String getParticipantObjectIDTypeDescription() {
        return ((String) values[9]);
    }

    public void setParticipantObjectIDTypeDescription(String ParticipantObjectIDTypeDescription) {
        this.modified[9]=1;
        this.values[9] = ParticipantObjectIDTypeDescription;
    }

    public String getParticipantObjectName() {
        return ((String) values[10]);
    }

    public void setParticipantObjectName(String ParticipantObjectName) {
        this.modified[10]=1;
        this.values[10] = ParticipantObjectName;
    }

    public String getParticipantObjectQuery() {
        return ((String) values[11]);
    }

    public void setParticipantObjectQuery(String ParticipantObjectQuery) {
        this.modified[11]=1;
        this.values[11] = ParticipantObjectQuery;
    }

    public String getParticipantObjectDetailType() {
        return ((String) values[12]);
    }

    public void setParticipantObjectDetailType(String ParticipantObjectDetailType) {
        this.modified[12]=1;
        this.values[12] = ParticipantObjectDetailType;
    }

    public String getParticipantObjectDetailValue() {
        return ((String) values[13]);
    }

    public void setParticipantObjectDetailValue(String ParticipantObjectDetailValue) {
        this.modified[13]=1;
        this.values[13] = ParticipantObjectDetailValue;
    }

    public int getNumberOfInstancesIntValue() {
        // Unboxes the slot, so it throws NullPointerException while slot 14 is unset. Use
        // getNumberOfInstances to get null instead.
        return (Integer) values[14];
    }

    public Integer getNumberOfInstances() {
        return (Integer) values[14];
    }

    public void setNumberOfInstances(int NumberOfInstances) {
        this.modified[14]=1;
        // Boxes the primitive, so, for example, 3 is stored as Integer 3 and reads back the same
        // through either getter.
        this.values[14] = new Integer(NumberOfInstances);
    }

    public void setNumberOfInstances(Integer NumberOfInstances) {
        this.modified[14]=1;
        // The Integer overload stores null as given, which clears the value but still marks the
        // slot as modified.
        this.values[14] = NumberOfInstances;
    }

    public String getAudit_trail_pk() {
        return ((String) values[15]);
    }

    public void setAudit_trail_pk(String Audit_trail_pk) {
        this.modified[15]=1;
        this.values[15] = Audit_trail_pk;
    }

    public Object[] getValues() {
        // Returns the internal array itself, so changes made through it bypass the modified flags.
        return values;
    }

    public void setValues(Object[] values) {
        this.setAllModifiedFields(true);
        this.values = values;
    }

    public void setDtoValue(int index, Object value) throws Exception {
        // Slot 14 takes null or an Integer directly. Any other value is turned into text and
        // parsed: a Long 5 becomes "5" and then 5. A Double 2.0 becomes "2.0", and "abc" stays
        // "abc"; both fail with NumberFormatException. The other slots cast to String. An index
        // such as 16 throws an Exception naming the index.
        if(index==Pk) setPk((String)value);
        else if(index==ParticipantObjectID) setParticipantObjectID((String)value);
        else if(index==ParticipantObjectTypeCode) setParticipantObjectTypeCode((String)value);
        else if(index==ParticipantObjectTypeCodeRole) setParticipantObjectTypeCodeRole((String)value);
        else if(index==ParticipantObjectDataLifeCycle) setParticipantObjectDataLifeCycle((String)value);
        else if(index==ParticipantObjectSensitivity) setParticipantObjectSensitivity((String)value);
        else if(index==ParticipantObjectIDTypeCode) setParticipantObjectIDTypeCode((String)value);
        else if(index==ParticipantObjectIDTypeCodeSystem) setParticipantObjectIDTypeCodeSystem((String)value);
        else if(index==ParticipantObjectIDTypeCodeSystemName) setParticipantObjectIDTypeCodeSystemName((String)value);
        else if(index==ParticipantObjectIDTypeDescription) setParticipantObjectIDTypeDescription((String)value);
        else if(index==ParticipantObjectName) setParticipantObjectName((String)value);
        else if(index==ParticipantObjectQuery) setParticipantObjectQuery((String)value);
        else if(index==ParticipantObjectDetailType) setParticipantObjectDetailType((String)value);
        else if(index==ParticipantObjectDetailValue) setParticipantObjectDetailValue((String)value);
        else if(index==NumberOfInstances) { if(value == null || value instanceof Integer) setNumberOfInstances((Integer)value); else setNumberOfInstances(new Integer(value+"")); }
        else if(index==Audit_trail_pk) setAudit_trail_pk((String)value);
        else throw new Exception("Unknown AuditObjectClientDto Tag:"+index);
    }
}
