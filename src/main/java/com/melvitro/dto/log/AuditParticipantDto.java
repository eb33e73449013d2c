/*
 * Holds one participant of an audit record as twelve positional slots in the inherited values
 * array, with a parallel modified array of flags. Typed getters and setters reach each slot by a
 * fixed index, and the setters raise that slot's flag; setDtoValue routes a numeric tag to the
 * matching setter. createFilterElement turns the non-null slots into equality conditions on a
 * query node, and the dump methods render every slot as text. The type has no nested DTOs, so its
 * child-access methods always throw, and externalization is handed to DtoBase.
 */
package com.melvitro.dto.log;

import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.filter.Filter;
import com.melvitro.dto.filter.FilterElement;
import com.melvitro.dto.filter.FilterGroup;
import com.melvitro.dto.filter.FilterValue;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://server.wsdl.spirit.com/", name = "auditParticipantDto")
public class AuditParticipantDto extends DtoBase implements Externalizable {

    /**
     * These constants are the slot indices used by the accessors, so setDtoValue tags and the
     * column indices in createFilterElement line up with them; renumbering one means changing the
     * matching getter, setter and dump line too.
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

    /**
     * Allocates one slot and one flag for each index from 0 to 11; dtoDictIndex 8 and
     * dtoGroupIndex 3 are set identically in both constructors.
     */
    public AuditParticipantDto() {
        values = new Object[12];
        modified = new byte[12];
        dtoDictIndex = 8;
        dtoGroupIndex = 3;
    }

    /**
     * Adopts the given arrays by reference, so later setter calls write into the caller's arrays;
     * childsParents is not read. Arrays shorter than 12 make the higher-index accessors throw
     * ArrayIndexOutOfBoundsException.
     */
    public AuditParticipantDto(Object[] values, byte[] modified, Object[] childsParents) {
        this.values = values;
        this.modified = modified;
        dtoDictIndex = 8;
        dtoGroupIndex = 3;
    }

    /**
     * String getters cast the slot, so an unset slot yields null and a slot holding another type
     * throws ClassCastException.
     */
    public String getPk() {
        return (String) values[0];
    }

    public void setPk(String pk) {
        modified[0] = 1;
        values[0] = pk;
    }

    public String getUserID() {
        return (String) values[1];
    }

    public void setUserID(String userID) {
        modified[1] = 1;
        values[1] = userID;
    }

    public String getUserName() {
        return (String) values[2];
    }

    public void setUserName(String userName) {
        modified[2] = 1;
        values[2] = userName;
    }

    public String getAlternateUserID() {
        return (String) values[3];
    }

    public void setAlternateUserID(String alternateUserID) {
        modified[3] = 1;
        values[3] = alternateUserID;
    }

    /**
     * The three readers of slot 4 pass the stored object to DtoUtil helpers, giving a primitive
     * boolean, an int or a Boolean view of the same slot.
     */
    public boolean isUserIsRequestorBooleanValue() {
        return com.melvitro.cldto.base.shared.DtoUtil.toBoolean01(values[4]);
    }

    public int isUserIsRequestorIntValue() {
        return com.melvitro.cldto.base.shared.DtoUtil.getIntBoolean01(values[4]);
    }

    public Boolean isUserIsRequestor() {
        return com.melvitro.cldto.base.shared.DtoUtil.getBigBoolean01(values[4]);
    }

    /**
     * Each setUserIsRequestor variant raises flag 4 and stores a value produced by a DtoUtil
     * conversion; only the Boolean overload stores its argument as is, null included.
     */
    public void setUserIsRequestor(boolean userIsRequestor) {
        modified[4] = 1;
        values[4] = com.melvitro.cldto.base.shared.DtoUtil.getBigBoolean(userIsRequestor);
    }

    public void setUserIsRequestor(int userIsRequestor) {
        modified[4] = 1;
        values[4] = com.melvitro.cldto.base.shared.DtoUtil.getBigBoolean(userIsRequestor);
    }

    public void setUserIsRequestor01(Object userIsRequestor) {
        modified[4] = 1;
        values[4] = com.melvitro.cldto.base.shared.DtoUtil.getBigBoolean01(userIsRequestor);
    }

    public void setUserIsRequestorTrueFalse(Object userIsRequestor) {
        modified[4] = 1;
        values[4] = com.melvitro.cldto.base.shared.DtoUtil.getBigBooleanTrueFalse(userIsRequestor);
    }

    public void setUserIsRequestor(Boolean userIsRequestor) {
        modified[4] = 1;
        values[4] = userIsRequestor;
    }

    public String getRoleIDCode() {
        return (String) values[5];
    }

    public void setRoleIDCode(String roleIDCode) {
        modified[5] = 1;
        values[5] = roleIDCode;
    }

    public String getRoleIDCodeSystem() {
        return (String) values[6];
    }

    public void setRoleIDCodeSystem(String roleIDCodeSystem) {
        modified[6] = 1;
        values[6] = roleIDCodeSystem;
    }

    public String getRoleIDCodeSystemName() {
        return (String) values[7];
    }

    public void setRoleIDCodeSystemName(String roleIDCodeSystemName) {
        modified[7] = 1;
        values[7] = roleIDCodeSystemName;
    }

    public String getRoleIDDescription() {
        return (String) values[8];
    }

    public void setRoleIDDescription(String roleIDDescription) {
        modified[8] = 1;
        values[8] = roleIDDescription;
    }

    public String getNetworkAccessPointTypeCode() {
        return (String) values[9];
    }

    public void setNetworkAccessPointTypeCode(String networkAccessPointTypeCode) {
        modified[9] = 1;
        values[9] = networkAccessPointTypeCode;
    }

    public String getNetworkAccessPointID() {
        return (String) values[10];
    }

    public void setNetworkAccessPointID(String networkAccessPointID) {
        modified[10] = 1;
        values[10] = networkAccessPointID;
    }

    public String getAudit_trail_pk() {
        return (String) values[11];
    }

    public void setAudit_trail_pk(String audit_trail_pk) {
        modified[11] = 1;
        values[11] = audit_trail_pk;
    }

    @Override
    public Object[] getValues() {
        return values;
    }

    /**
     * Marks every field modified through the inherited helper, then adopts the given array by
     * reference rather than copying it.
     */
    public void setValues(Object[] values) {
        setAllModifiedFields(true);
        this.values = values;
    }

    /**
     * Dispatches by tag to the typed setter, so each assignment also raises its flag; for example
     * tag 5 with "abc" calls setRoleIDCode("abc"). String slots cast value, so a wrong type throws
     * ClassCastException, while tag 4 takes a Boolean directly and passes anything else to
     * setUserIsRequestor01. Any tag outside 0 to 11 throws.
     */
    public void setDtoValue(int tag, Object value) throws Exception {
        if (tag == Pk) {
            setPk((String) value);
        } else if (tag == UserID) {
            setUserID((String) value);
        } else if (tag == UserName) {
            setUserName((String) value);
        } else if (tag == AlternateUserID) {
            setAlternateUserID((String) value);
        } else if (tag == UserIsRequestor) {
            if (value instanceof Boolean) {
                setUserIsRequestor((Boolean) value);
            } else {
                setUserIsRequestor01(value);
            }
        } else if (tag == RoleIDCode) {
            setRoleIDCode((String) value);
        } else if (tag == RoleIDCodeSystem) {
            setRoleIDCodeSystem((String) value);
        } else if (tag == RoleIDCodeSystemName) {
            setRoleIDCodeSystemName((String) value);
        } else if (tag == RoleIDDescription) {
            setRoleIDDescription((String) value);
        } else if (tag == NetworkAccessPointTypeCode) {
            setNetworkAccessPointTypeCode((String) value);
        } else if (tag == NetworkAccessPointID) {
            setNetworkAccessPointID((String) value);
        } else if (tag == Audit_trail_pk) {
            setAudit_trail_pk((String) value);
        } else {
            throw new Exception("Unknown AuditParticipantDto Tag:" + tag);
        }
    }

    /**
     * No nested DTOs belong to this type, so this lookup and both setters below always throw,
     * naming the index they were given.
     */
    public Object getDto(int dtoDictIndex) throws Exception {
        throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
    }

    public void addOrSetDto(DtoBase dto) throws Exception {
        short _dtoDictIndex = dto.getDtoDictIndex();
        throw new Exception("addDto .. Unknown dtoDictIndex" + _dtoDictIndex);
    }

    public void setDto(int dtoDictIndex, Object dto) throws Exception {
        throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
    }

    /**
     * Creates a fetch node for this type, joined under parentfel when one is given, then adds an
     * equality test for each non-null slot with the slot index as the column. The first value
     * opens the group as OR or AND depending on isORRelation, and every later value is appended
     * with setANDValue. For example, UserID "u1" and RoleIDCode "r" give a group on 1 = u1
     * followed by AND 5 = r. With all slots null no group is created and the node carries no
     * conditions.
     */
    public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation) {
        FilterElement fel = null;
        if (parentfel != null) {
            fel = f.createFetchResultAndRelationJoin(parentfel, new AuditParticipantDtoHandle());
        } else {
            fel = f.createFetchResultAndRelation(new AuditParticipantDtoHandle());
        }
        FilterGroup fgrp = null;
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                FilterValue fv = new FilterValue(i, "=", values[i]);
                if (fgrp == null) {
                    if (isORRelation) {
                        fgrp = fel.createORFilterGroup(fv);
                    } else {
                        fgrp = fel.createANDFilterGroup(fv);
                    }
                } else {
                    fgrp.setANDValue(fv);
                }
            }
        }
        return fel;
    }

    @Override
    public String toString() {
        return toStringDto(false, false);
    }

    /**
     * Dumps into an in-memory buffer, closing it in finally; any exception is printed and
     * swallowed, so the caller still receives whatever text was written before the failure.
     */
    public String toStringDto(boolean dumpChilds, boolean dumpAllReferencedObjects) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            try {
                dumpDto(out, dumpChilds, dumpAllReferencedObjects);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out.toString();
    }

    /**
     * Starts a fresh dumpedSet for each top-level dump and prints rather than rethrows any
     * exception.
     */
    public void dumpDto(java.io.OutputStream out, boolean dumpChilds, boolean dumpAllReferencedObjects) {
        try {
            dumpDto(out, dumpChilds, dumpAllReferencedObjects, new HashMap());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a header and then one line per slot in index order; concatenation renders an unset
     * slot as 'null', and getBytes uses the platform default charset.
     */
    public void dumpDto(java.io.OutputStream out, boolean dumpChilds, boolean dumpAllReferencedObjects, HashMap dumpedSet) throws Exception {
        out.write(("*********************** d u m p D t o AuditParticipantDto ****** S T A R T ******\n").getBytes());
        out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
        out.write(("********  UserID = '" + values[1] + "'\n").getBytes());
        out.write(("********  UserName = '" + values[2] + "'\n").getBytes());
        out.write(("********  AlternateUserID = '" + values[3] + "'\n").getBytes());
        out.write(("********  UserIsRequestor = '" + values[4] + "'\n").getBytes());
        out.write(("********  RoleIDCode = '" + values[5] + "'\n").getBytes());
        out.write(("********  RoleIDCodeSystem = '" + values[6] + "'\n").getBytes());
        out.write(("********  RoleIDCodeSystemName = '" + values[7] + "'\n").getBytes());
        out.write(("********  RoleIDDescription = '" + values[8] + "'\n").getBytes());
        out.write(("********  NetworkAccessPointTypeCode = '" + values[9] + "'\n").getBytes());
        out.write(("********  NetworkAccessPointID = '" + values[10] + "'\n").getBytes());
        out.write(("********  audit_trail_pk = '" + values[11] + "'\n").getBytes());
        // Records this type's name as a key in the shared map.
        dumpedSet.put("AuditParticipantDto", null);
        if (dumpChilds || dumpAllReferencedObjects) {
            if (!dumpAllReferencedObjects) {
                dumpChilds = false;
            }
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // All field state is written by DtoBase, then the stream is flushed; readExternal also
        // delegates to DtoBase, so writing and reading stay symmetric only while neither side adds
        // its own fields.
        super.writeExternal(out);
        out.flush();
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
    }

}
