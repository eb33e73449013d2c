/*
 * Holds one exception record as five values in a fixed-index array, with a matching byte array
 * that flags which fields were set. Setters store the value and set its flag, and setDtoValue
 * sends an index to the matching setter. The DTO has no child DTOs, so all three child accessors
 * throw. It can also turn its non-null fields into an equality filter, print itself as text, and
 * serialize through the base class.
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
 * DTO Class:&nbsp; LogExceptionDto <BR>
 */
@XmlType(namespace="http://server.wsdl.spirit.com/",name = "logExceptionDto")
public class LogExceptionDto extends DtoBase implements Externalizable
{
    /**
     * Column indexes into values and modified; the dump and the filter builder both depend on this
     * order.
     */
    public static final int Pk = 0;
    public static final int Message = 1;
    public static final int Class_type = 2;
    public static final int Fk_exception = 3;
    public static final int Stack_trace = 4;

    /**
     * Dictionary index 1 is the id that LogEventDtoHandle looks for in dtoHandles before handing
     * this DTO to its handle.
     */
    public LogExceptionDto()
    {
        values = new Object[5];
        modified = new byte[5];
        dtoDictIndex = 1;
        dtoGroupIndex = 3;
    }
    public LogExceptionDto(Object[] values, byte[] modified, Object[] childsParents)
    {
        // The given arrays are kept as they are, not copied, so setters write into the caller's
        // arrays.
        this.values = values;
        this.modified = modified;
        this.dtoDictIndex = 1;
        this.dtoGroupIndex = 3;
    }

    public String getPk()
    {
        return (String)values[0];
    }
    public void setPk(String pk)
    {
        modified[0] = 1;
        values[0] = pk;
    }
    public String getMessage()
    {
        return (String)values[1];
    }
    public void setMessage(String message)
    {
        modified[1] = 1;
        values[1] = message;
    }
    public String getClass_type()
    {
        return (String)values[2];
    }
    public void setClass_type(String class_type)
    {
        modified[2] = 1;
        values[2] = class_type;
    }
    public String getFk_exception()
    {
        return (String)values[3];
    }
    public void setFk_exception(String fk_exception)
    {
        modified[3] = 1;
        values[3] = fk_exception;
    }
    public String getStack_trace()
    {
        return (String)values[4];
    }
    public void setStack_trace(String stack_trace)
    {
        modified[4] = 1;
        values[4] = stack_trace;
    }
    /**
     * Returns the live array, so writes into it change the DTO without setting any modified flag.
     */
    public Object[] getValues()
    {
        return values;
    }
    public void setValues(Object[] values)
    {
        // Every field is flagged as changed before the new array is swapped in; the flags stay in
        // the existing modified array.
        setAllModifiedFields(true);
        this.values = values;
    }
    /**
     * A value that is not a String fails with ClassCastException, and a tag outside 0 to 4 throws
     * a plain Exception.
     */
    public void setDtoValue(int tag, Object value) throws Exception
    {
               if(tag == Pk) { setPk((String)value); }
        else if(tag == Message) { setMessage((String)value); }
        else if(tag == Class_type) { setClass_type((String)value); }
        else if(tag == Fk_exception) { setFk_exception((String)value); }
        else if(tag == Stack_trace) { setStack_trace((String)value); }
        else throw new Exception("Unknown LogExceptionDto Tag:" + tag);
    }

    /**
     * No child DTO types exist, so each lookup throws and reports the index it was given.
     */
    public Object getDto(int dtoDictIndex) throws Exception
    {
        throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
    }

    public void addOrSetDto(DtoBase obj) throws Exception
    {
        short dtoDictIndex = obj.getDtoDictIndex();
        throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
    }
    public void setDto(int dtoDictIndex, Object obj) throws Exception
    {
        throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
    }

    /**
     * Builds a query that matches this DTO's filled fields. It joins to parentfel when one is
     * given, otherwise it starts a new root, then adds one equality test per non-null field. Only
     * the first test decides the group type; the others are added as AND. Example: with message
     * 'boom' and stack_trace 'x' set and isORRelation true, an OR group starts with field 1 =
     * 'boom' and field 4 = 'x' is added as AND. If every field is null, no group is created.
     */
    public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation)
    {
        FilterElement fel;
        if (parentfel != null)
            fel = f.createFetchResultAndRelationJoin(parentfel, new LogExceptionDtoHandle());
        else
            fel = f.createFetchResultAndRelation(new LogExceptionDtoHandle());
        FilterGroup fgrp = null;
        for(int i = 0;i < values.length;i++)
        {
            if (values[i] != null)
            {
                FilterValue fv = new FilterValue(i, "=", values[i]);
                if (fgrp == null)
                {
                    if (isORRelation)
                        fgrp = fel.createORFilterGroup(fv);
                    else
                        fgrp = fel.createANDFilterGroup(fv);
                }
                else
                    fgrp.setANDValue(fv);
            }
        }

        return fel;
    }

    public String toString()
    {
        return toStringDto(false, false);
    }
    /**
     * Exceptions from the dump are printed, not thrown, and whatever text was written before the
     * failure is still returned.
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
        catch (Exception e )
        {
            e.printStackTrace();
        }
        // The bytes are decoded with the platform default charset, the same one getBytes() used to
        // encode them in dumpDto.
        return out.toString();
    }
    public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll)
    {
         try
        {
            dumpDto(out, dumpChilds, dumpAll, new HashMap());
        }
        catch (Exception e )
        {
            e.printStackTrace();
        }

    }
    /**
     * Writes a header, then one line per field; a null field prints as 'null'.
     */
    public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap map) throws Exception
    {
        out.write("*********************** d u m p D t o LogExceptionDto ****** S T A R T ******\n".getBytes());
        out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
        out.write(("********  message = '" + values[1] + "'\n").getBytes());
        out.write(("********  class_type = '" + values[2] + "'\n").getBytes());
        out.write(("********  fk_exception = '" + values[3] + "'\n").getBytes());
        out.write(("********  stack_trace = '" + values[4] + "'\n").getBytes());
        map.put("LogExceptionDto", null);
        if ((dumpChilds || dumpAll) && !dumpAll)
            dumpChilds = false;
    }

    /**
     * The base class writes all field data, and the only step added here is the flush.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        super.writeExternal(out);
        out.flush();
    }
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        super.readExternal(in);
    }
}
