/*
 * Holds one audited participant object as sixteen slots in the inherited values array, with a
 * parallel modified array that each setter flags. Callers fill it through the typed setters or
 * through setDtoValue, whose integer tag matches both the public constants and the slot index.
 * createFilterElement turns the non-null slots into equality conditions on a Filter. The dump
 * methods render every slot as text. Externalizable serialization is handed entirely to DtoBase.
 */
package com.melvitro.dto.log;

import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.filter.Filter;
import com.melvitro.dto.filter.FilterElement;
import com.melvitro.dto.filter.FilterGroup;
import com.melvitro.dto.filter.FilterValue;

import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlType;

/**
 * Binds the class to a named XML schema type for JAXB, so the type name seen by XML clients comes
 * from this annotation and not from the Java class name.
 */
@XmlType(namespace = "http://server.wsdl.spirit.com/", name = "auditObjectDto")
public class AuditObjectDto extends DtoBase implements Externalizable {
    /**
     * Each constant is both the tag accepted by setDtoValue and the index into values and
     * modified, so the sixteen constants, running 0 to 15, must stay in step with the array size
     * of 16.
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

    /**
     * Externalizable needs this public no-arg constructor, because deserialization creates the
     * object here before readExternal fills it; both arrays start with every slot null or 0.
     */
    public AuditObjectDto()
    {
        values = new Object[16];
        modified = new byte[16];
        dtoDictIndex = 7;
        dtoGroupIndex = 3;
    }

    /**
     * Takes the given arrays as they are, so the caller must supply at least 16 slots of each.
     * Values must be laid out by the index constants, or the getters' casts will fail.
     */
    public AuditObjectDto(Object[] values, byte[] modified, Object[] childsParents)
    {

        this.values = values;
        this.modified = modified;

        // Both constructors set the same two index values, so any change to one must be made in
        // the other.
        dtoDictIndex = 7;
        dtoGroupIndex = 3;
    }

    public String getPk()
    {
        return (String) values[0];
    }

    public void setPk(String pk)
    {
        // The flag is set even when the new value is null or equal to the old one, so modified
        // records every setter call, not every actual change.
        modified[0] = 1;
        values[0] = pk;
    }

    public String getParticipantObjectID()
    {
        return (String) values[1];
    }

    public void setParticipantObjectID(String participantObjectID)
    {
        modified[1] = 1;
        values[1] = participantObjectID;
    }

    public String getParticipantObjectTypeCode()
    {
        return (String) values[2];
    }

    public void setParticipantObjectTypeCode(String participantObjectTypeCode)
    {
        modified[2] = 1;
        values[2] = participantObjectTypeCode;
    }

    public String getParticipantObjectTypeCodeRole()
    {
        return (String) values[3];
    }

    public void setParticipantObjectTypeCodeRole(String participantObjectTypeCodeRole)
    {
        modified[3] = 1;
        values[3] = participantObjectTypeCodeRole;
    }

    public String getParticipantObjectDataLifeCycle()
    {
        return (String) values[4];
    }

    public void setParticipantObjectDataLifeCycle(String participantObjectDataLifeCycle)
    {
        modified[4] = 1;
        values[4] = participantObjectDataLifeCycle;
    }

    public String getParticipantObjectSensitivity()
    {
        return (String) values[5];
    }

    public void setParticipantObjectSensitivity(String participantObjectSensitivity)
    {
        modified[5] = 1;
        values[5] = participantObjectSensitivity;
    }

    public String getParticipantObjectIDTypeCode()
    {
        return (String) values[6];
    }

    public void setParticipantObjectIDTypeCode(String participantObjectIDTypeCode)
    {
        modified[6] = 1;
        values[6] = participantObjectIDTypeCode;
    }

    public String getParticipantObjectIDTypeCodeSystem()
    {
        return (String) values[7];
    }

    public void setParticipantObjectIDTypeCodeSystem(String participantObjectIDTypeCodeSystem)
    {
        modified[7] = 1;
        values[7] = participantObjectIDTypeCodeSystem;
    }

    public String getParticipantObjectIDTypeCodeSystemName()
    {
        return (String) values[8];
    }

    public void setParticipantObjectIDTypeCodeSystemName(String participantObjectIDTypeCodeSystemName)
    {
        modified[8] = 1;
        values[8] = participantObjectIDTypeCodeSystemName;
    }

    public String getParticipantObjectIDTypeDescription()
    {
        return (String) values[9];
    }

    public void setParticipantObjectIDTypeDescription(String participantObjectIDTypeDescription)
    {
        modified[9] = 1;
        values[9] = participantObjectIDTypeDescription;
    }

    public String getParticipantObjectName()
    {
        return (String) values[10];
    }

    public void setParticipantObjectName(String participantObjectName)
    {
        modified[10] = 1;
        values[10] = participantObjectName;
    }

    public String getParticipantObjectQuery()
    {
        return (String) values[11];
    }

    public void setParticipantObjectQuery(String participantObjectQuery)
    {
        modified[11] = 1;
        values[11] = participantObjectQuery;
    }

    public String getParticipantObjectDetailType()
    {
        return (String) values[12];
    }

    public void setParticipantObjectDetailType(String participantObjectDetailType)
    {
        modified[12] = 1;
        values[12] = participantObjectDetailType;
    }

    public String getParticipantObjectDetailValue()
    {
        return (String) values[13];
    }

    public void setParticipantObjectDetailValue(String participantObjectDetailValue)
    {
        modified[13] = 1;
        values[13] = participantObjectDetailValue;
    }

    /**
     * Unboxes slot 14, so it throws NullPointerException while NumberOfInstances is unset; use
     * getNumberOfInstances when null is possible.
     */
    public int getNumberOfInstancesIntValue()
    {
        return ((Integer) values[14]).intValue();
    }

    public Integer getNumberOfInstances()
    {
        return (Integer) values[14];
    }

    public void setNumberOfInstances(int numberOfInstances)
    {
        modified[14] = 1;
        // Boxes the primitive so slot 14 always holds an Integer, which is the type both getters
        // cast to.
        values[14] = new Integer(numberOfInstances);
    }

    public void setNumberOfInstances(Integer numberOfInstances)
    {
        modified[14] = 1;
        values[14] = numberOfInstances;
    }

    public String getAudit_trail_pk()
    {
        return (String) values[15];
    }

    public void setAudit_trail_pk(String audit_trail_pk)
    {
        modified[15] = 1;
        values[15] = audit_trail_pk;
    }

    public Object[] getValues()
    {
        return values;
    }

    /**
     * Calls the inherited setAllModifiedFields(true) before swapping in the array. The getters
     * cast by position, so the new array needs a String at every index except 14, which needs an
     * Integer.
     */
    public void setValues(Object[] values)
    {
        setAllModifiedFields(true);
        this.values = values;
    }

    /**
     * Dispatches on tag to the matching setter, so a generic caller gets the same modified flag as
     * a typed call. Every slot except NumberOfInstances is cast to String, and a value of another
     * type throws ClassCastException.
     */
    public void setDtoValue(int tag, Object value) throws Exception
    {
        if (tag == Pk)
        {
            setPk((String) value);
        }
        else if (tag == ParticipantObjectID)
        {
            setParticipantObjectID((String) value);
        }
        else if (tag == ParticipantObjectTypeCode)
        {
            setParticipantObjectTypeCode((String) value);
        }
        else if (tag == ParticipantObjectTypeCodeRole)
        {
            setParticipantObjectTypeCodeRole((String) value);
        }
        else if (tag == ParticipantObjectDataLifeCycle)
        {
            setParticipantObjectDataLifeCycle((String) value);
        }
        else if (tag == ParticipantObjectSensitivity)
        {
            setParticipantObjectSensitivity((String) value);
        }
        else if (tag == ParticipantObjectIDTypeCode)
        {
            setParticipantObjectIDTypeCode((String) value);
        }
        else if (tag == ParticipantObjectIDTypeCodeSystem)
        {
            setParticipantObjectIDTypeCodeSystem((String) value);
        }
        else if (tag == ParticipantObjectIDTypeCodeSystemName)
        {
            setParticipantObjectIDTypeCodeSystemName((String) value);
        }
        else if (tag == ParticipantObjectIDTypeDescription)
        {
            setParticipantObjectIDTypeDescription((String) value);
        }
        else if (tag == ParticipantObjectName)
        {
            setParticipantObjectName((String) value);
        }
        else if (tag == ParticipantObjectQuery)
        {
            setParticipantObjectQuery((String) value);
        }
        else if (tag == ParticipantObjectDetailType)
        {
            setParticipantObjectDetailType((String) value);
        }
        else if (tag == ParticipantObjectDetailValue)
        {
            setParticipantObjectDetailValue((String) value);
        }
        else if (tag == NumberOfInstances)
        {
            // Null and Integer are stored directly. Any other value is converted through its
            // string form, so a Long 5 becomes "5" and then Integer 5, while "abc" or 5.0 throws
            // NumberFormatException.
            if (value == null || value instanceof Integer)
            {
                setNumberOfInstances((Integer) value);
            }
            else
            {
                setNumberOfInstances(new Integer(value + ""));
            }
        }
        else if (tag == Audit_trail_pk)
        {
            setAudit_trail_pk((String) value);
        }
        else
        {
            // Any tag outside 0 to 15 ends here, for example 16 or -1.
            throw new Exception("Unknown AuditObjectDto Tag:" + tag);
        }
    }

    /**
     * The class has no child DTOs, so this lookup throws for every index.
     */
    public Object getDto(int dtoDictIndex) throws Exception
    {
        throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
    }

    /**
     * The index is read from the passed DTO only to build the error text; the call always throws.
     */
    public void addOrSetDto(DtoBase obj) throws Exception
    {
        short dtoDictIndex = obj.getDtoDictIndex();
        throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
    }

    /**
     * Like addOrSetDto, this rejects every child, whatever the index.
     */
    public void setDto(int dtoDictIndex, Object obj) throws Exception
    {
        throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
    }

    /**
     * Builds a query element from this object used as an example. If parentfel is given, the
     * element is joined to it; otherwise it becomes a top-level fetch. Each non-null slot adds an
     * equality condition keyed by its slot index.
     */
    public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation)
    {

        FilterElement fel = null;

        if (parentfel != null)
        {
            fel = f.createFetchResultAndRelationJoin(parentfel, new com.melvitro.dto.log.AuditObjectDtoHandle());
        }
        else
        {
            fel = f.createFetchResultAndRelation(new com.melvitro.dto.log.AuditObjectDtoHandle());
        }

        FilterGroup fgrp = null;
        FilterValue fv;

        // Example: if only Pk (0) and ParticipantObjectName (10) are set, slot 0 creates the group
        // and slot 10 is added with setANDValue. If every slot is null, no group is created and
        // the element comes back with no conditions.
        for (int i = 0; i < values.length; i++)
        {
            if (values[i] != null)
            {
                fv = new FilterValue(i, "=", values[i]);
                // isORRelation only chooses which group-creating call gets the first value; every
                // later value is added with setANDValue either way.
                if (fgrp == null)
                {
                    if (isORRelation)
                    {
                        fgrp = fel.createORFilterGroup(fv);
                    }
                    else
                    {
                        fgrp = fel.createANDFilterGroup(fv);
                    }
                }
                else
                {
                    fgrp.setANDValue(fv);
                }
            }
        }

        return fel;

    }

    /**
     * Uses the short form: no children and no full dump.
     */
    public String toString()
    {
        return toStringDto(false, false);
    }

    /**
     * Collects the dump in memory and returns whatever was written before any error. Exceptions
     * are printed, not thrown, so the result may be partial. Bytes and string both use the
     * platform default charset.
     */
    public String toStringDto(boolean dumpChilds, boolean dumpAll)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try
        {
            try
            {
                dumpDto(out, dumpChilds, dumpAll);
            }
            finally
            {
                out.close();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return out.toString();
    }

    /**
     * Starts the recursive dump with an empty visited map and prints exceptions instead of
     * throwing them.
     */
    public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll)
    {
        try
        {
            dumpDto(out, dumpChilds, dumpAll, new HashMap());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Writes a header and then one line per slot in index order. Unset slots appear as 'null'
     * because string concatenation turns null into the text null.
     */
    public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap map) throws Exception
    {
        out.write("*********************** d u m p D t o AuditObjectDto ****** S T A R T ******\n".getBytes());
        out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
        out.write(("********  ParticipantObjectID = '" + values[1] + "'\n").getBytes());
        out.write(("********  ParticipantObjectTypeCode = '" + values[2] + "'\n").getBytes());
        out.write(("********  ParticipantObjectTypeCodeRole = '" + values[3] + "'\n").getBytes());
        out.write(("********  ParticipantObjectDataLifeCycle = '" + values[4] + "'\n").getBytes());
        out.write(("********  ParticipantObjectSensitivity = '" + values[5] + "'\n").getBytes());
        out.write(("********  ParticipantObjectIDTypeCode = '" + values[6] + "'\n").getBytes());
        out.write(("********  ParticipantObjectIDTypeCodeSystem = '" + values[7] + "'\n").getBytes());
        out.write(("********  ParticipantObjectIDTypeCodeSystemName = '" + values[8] + "'\n").getBytes());
        out.write(("********  ParticipantObjectIDTypeDescription = '" + values[9] + "'\n").getBytes());
        out.write(("********  ParticipantObjectName = '" + values[10] + "'\n").getBytes());
        out.write(("********  ParticipantObjectQuery = '" + values[11] + "'\n").getBytes());
        out.write(("********  ParticipantObjectDetailType = '" + values[12] + "'\n").getBytes());
        out.write(("********  ParticipantObjectDetailValue = '" + values[13] + "'\n").getBytes());
        out.write(("********  NumberOfInstances = '" + values[14] + "'\n").getBytes());
        out.write(("********  audit_trail_pk = '" + values[15] + "'\n").getBytes());

        // Records this class name in the map shared across a recursive dump.
        map.put("AuditObjectDto", null);

        if (dumpChilds || dumpAll)
        {
            if (!dumpAll)
            {
                dumpChilds = false;
            }
        }
    }

  /**
   * All slot data goes through DtoBase. The flush only pushes out buffered bytes and writes
   * nothing of its own.
   */
  public void writeExternal(ObjectOutput out) throws IOException
  {
    super.writeExternal(out);
    out.flush();
  }
  /**
   * Reads exactly what DtoBase.writeExternal wrote, so both sides must stay symmetric. It runs on
   * an instance built by the no-arg constructor.
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    super.readExternal(in);
  }

}
