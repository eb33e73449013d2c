/*
 * Holds twelve audit-participant fields by position in the inherited values array, with a parallel
 * modified array that each setter marks. Slot 4 (UserIsRequestor) holds a Boolean object, and
 * every other slot holds a String. Several setter and getter overloads for slot 4 hand conversions
 * to and from primitive, int and 0/1 forms to DtoUtil. setDtoValue routes a generic index and
 * value to the typed setters.
 */
package com.melvitro.cldtolog.log;

import com.melvitro.cldto.base.ClientDtoBase;
import com.melvitro.cldto.base.shared.DtoUtil;
import com.melvitro.cldtolog.shared.DtoDictLOG;

import java.io.Serializable;

public class AuditParticipantClientDto extends ClientDtoBase implements Serializable {

    /**
     * These constants are slot positions from 0 to 11. They must match the array length of 12 set
     * in the constructor.
     */
    public static final int Pk = 0;
    public static final int UserID = 1;
    public static final int UserName = 2;
    public static final int AlternateUserID = 3;
    public static final int UserIsRequestor = 4;
    public static final int RoleIDCode = 5;
    public static final int RoleIDCodeSystem = 6;
    public static final int RoleIDCodeSystemName = 7;
    public static final int RoleIDDescription = 8;
    public static final int NetworkAccessPointTypeCode = 9;
    public static final int NetworkAccessPointID = 10;
    public static final int Audit_trail_pk = 11;

    public AuditParticipantClientDto() {
        super();
        // The length 12 is the last constant plus one. A new field needs a constant, a larger
        // array, accessors and a branch in setDtoValue.
        super.values = new Object[12];
        super.modified = new byte[12];
        super.dtoDictIndex = DtoDictLOG.AuditParticipantDto;
        super.dtoGroupIndex = 3;
    }

    /**
     * The arrays are used as given, with no length check. The childsParents argument is not
     * stored.
     */
    public AuditParticipantClientDto(Object[] values, byte[] modified, Object[] childsParents) {
        super();
        this.values = values;
        this.modified = modified;
        super.dtoDictIndex = DtoDictLOG.AuditParticipantDto;
        super.dtoGroupIndex = 3;
    }

    /**
     * Uses the source's arrays and copies its dtoDictIndex, so the result can carry a dictionary
     * index other than AuditParticipantDto.
     */
    public AuditParticipantClientDto(ClientDtoBase clientDtoBase){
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
        this.modified[0]=1;
        this.values[0] = Pk;
    }

    public String getUserID() {
        return ((String) values[1]);
    }

    public void setUserID(String UserID) {
        this.modified[1]=1;
        this.values[1] = UserID;
    }

    public String getUserName() {
        return ((String) values[2]);
    }

    public void setUserName(String UserName) {
        this.modified[2]=1;
        this.values[2] = UserName;
    }

    public String getAlternateUserID() {
        return ((String) values[3]);
    }

    public void setAlternateUserID(String AlternateUserID) {
        this.modified[3]=1;
        this.values[3] = AlternateUserID;
    }

    public boolean isUserIsRequestorBooleanValue() {
        // The three readers of slot 4 return a primitive boolean, an int and a Boolean. Each one
        // passes the stored object to a DtoUtil helper for the conversion.
        return DtoUtil.toBoolean01(values[4]);
    }

    public int isUserIsRequestorIntValue() {
        return DtoUtil.getIntBoolean01(values[4]);
    }

    public Boolean isUserIsRequestor() {
        return DtoUtil.getBigBoolean01(values[4]);
    }

    public void setUserIsRequestor(boolean UserIsRequestor) {
        // With a literal true, Java picks this primitive overload. A Boolean variable picks the
        // Boolean overload further down, because an exact type match wins before boxing is
        // considered.
        this.modified[4]=1;
        this.values[4] = DtoUtil.getBigBoolean(UserIsRequestor);
    }

    public void setUserIsRequestor(int UserIsRequestorInt) {
        this.modified[4]=1;
        this.values[4] = DtoUtil.getBigBoolean(UserIsRequestorInt);
    }

    public void setUserIsRequestor01(Object userIsRequestor01) {
        // The Object overloads are named differently, so they cannot clash with the typed
        // overloads. This one uses the 0/1 converter, and the next one uses the true/false
        // converter.
        this.modified[4]=1;
        this.values[4] = DtoUtil.getBigBoolean01(userIsRequestor01);
    }

    public void setUserIsRequestorTrueFalse(Object userIsRequestorTrueFalse) {
        this.modified[4]=1;
        this.values[4] = DtoUtil.getBigBooleanTrueFalse(userIsRequestorTrueFalse);
    }

    public void setUserIsRequestor(Boolean UserIsRequestor) {
        this.modified[4]=1;
        // Stores the Boolean as it is, including null, without going through DtoUtil.
        this.values[4] = UserIsRequestor;
    }

    public String getRoleIDCode() {
        return ((String) values[5]);
    }

    public void setRoleIDCode(String RoleIDCode) {
        this.modified[5]=1;
        this.values[5] = RoleIDCode;
    }

    public String getRoleIDCodeSystem() {
        return ((String) values[6]);
    }

    public void setRoleIDCodeSystem(String RoleIDCodeSystem) {
        this.modified[6]=1;
        this.values[6] = RoleIDCodeSystem;
    }

    public String getRoleIDCodeSystemName() {
        return ((String) values[7]);
    }

    public void setRoleIDCodeSystemName(String RoleIDCodeSystemName) {
        this.modified[7]=1;
        this.values[7] = RoleIDCodeSystemName;
    }

    public String getRoleIDDescription() {
        return ((String) values[8]);
    }

    public void setRoleIDDescription(String RoleIDDescription) {
        this.modified[8]=1;
        this.values[8] = RoleIDDescription;
    }

    public String getNetworkAccessPointTypeCode() {
        return ((String) values[9]);
    }

    public void setNetworkAccessPointTypeCode(String NetworkAccessPointTypeCode) {
        this.modified[9]=1;
        this.values[9] = NetworkAccessPointTypeCode;
    }

    public String getNetworkAccessPointID() {
        return ((String) values[10]);
    }

    public void setNetworkAccessPointID(String NetworkAccessPointID) {
        this.modified[10]=1;
        this.values[10] = NetworkAccessPointID;
    }

    public String getAudit_trail_pk() {
        return ((String) values[11]);
    }

    public void setAudit_trail_pk(String Audit_trail_pk) {
        this.modified[11]=1;
        this.values[11] = Audit_trail_pk;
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
        // For slot 4, a Boolean is stored directly. Anything else, including null or a string,
        // goes through setUserIsRequestor01. The other slots cast to String. An index such as 12
        // throws an Exception naming the index.
        if(index==Pk) setPk((String)value);
        else if(index==UserID) setUserID((String)value);
        else if(index==UserName) setUserName((String)value);
        else if(index==AlternateUserID) setAlternateUserID((String)value);
        else if(index==UserIsRequestor) { if(value instanceof Boolean) setUserIsRequestor((Boolean)value); else setUserIsRequestor01(value); }
        else if(index==RoleIDCode) setRoleIDCode((String)value);
        else if(index==RoleIDCodeSystem) setRoleIDCodeSystem((String)value);
        else if(index==RoleIDCodeSystemName) setRoleIDCodeSystemName((String)value);
        else if(index==RoleIDDescription) setRoleIDDescription((String)value);
        else if(index==NetworkAccessPointTypeCode) setNetworkAccessPointTypeCode((String)value);
        else if(index==NetworkAccessPointID) setNetworkAccessPointID((String)value);
        else if(index==Audit_trail_pk) setAudit_trail_pk((String)value);
        else throw new Exception("Unknown AuditParticipantClientDto Tag:"+index);
    }
}
