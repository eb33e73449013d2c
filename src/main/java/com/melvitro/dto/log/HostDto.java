/*
 * Holds one host record as two positional slots in the inherited values array: Pk at index 0 and
 * HostName at index 1. A parallel modified byte array is flagged by each typed setter. Fields are
 * reached through typed accessors, or by index through setDtoValue, which routes to the same
 * setters. createFilterElement turns the non-null slots into equality conditions of a query filter
 * bound to a new HostDtoHandle. The dump methods render the slots for debugging, and externalized
 * state is handled by the base class.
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

@XmlType(name="hostDto", namespace="http://server.wsdl.vendor.example/")
public class HostDto extends DtoBase implements Externalizable
{

  // Start DTObject members

  /**
   * Index of the Field Pk
   */
  public static final int Pk = 0;
  /**
   * Index of the Field HostName
   */
  public static final int HostName = 1;
  // End DTObject members



  // Start Constructors

  public HostDto()
  {
    // Two entries each, one per field constant; any index other than 0 or 1 throws
    // ArrayIndexOutOfBoundsException.
    values = new Object[2];
    modified = new byte[2];

    // dtoDictIndex 3 identifies this DTO type, and dtoGroupIndex 3 is also used by DeviceDto.
    dtoDictIndex = 3;
    dtoGroupIndex = 3;

  }

  public HostDto(Object[] values, byte[] modified, Object[] childsParents
    )
  {
    // The arrays are stored as given, not copied, and need at least two entries for the accessors.
    this.values = values;
    this.modified = modified;
    dtoDictIndex = 3;
    dtoGroupIndex = 3;

  }

  // End Constructors

  // Start Get DTObject members

  public String getPk()
  {
    return (String)values[0];
  }

  public String getHostName()
  {
    return (String)values[1];
  }

  // End Get DTObject members

  // Start Set DTObject members

  public void setPk(String pk)
  {

    // Setting the flag at index 0 marks Pk as changed for later update statements.
    modified[0] = 1;
    values[0] = pk;
  }

  public void setHostName(String hostName)
  {

    modified[1] = 1;
    values[1] = hostName;
  }

  // End Set DTObject members

  // For a full setAll i need a fast access to the Objectarray

  public Object[] getValues()
  {
    // Returns the live array, so writes into it bypass the modified flags.
    return values;
  }

  public void setValues(Object[] values)
  {
    // The base class is told that all fields are modified before the new array is stored. The
    // setters still index both arrays at 0 and 1, so the new array needs two entries.
    setAllModifiedFields(true);
    this.values = values;
  }

  // Set a DTOObject-Value by the field index

  public void setDtoValue(int tag, Object value) throws Exception
  {
    // value must be a String or null, otherwise the cast throws ClassCastException.
    switch(tag)
    {
      case Pk : setPk((String)value);break;
      case HostName : setHostName((String)value);break;
      default :
        throw new Exception("Unknown HostDto Tag:" + tag);
    }
  }

  public void setDto(int dtoDictIndex, Object obj) throws Exception
  {
    // HostDto has no child DTO slots, so every dtoDictIndex falls to default and throws. getDto
    // and addOrSetDto below behave the same way.
    switch(dtoDictIndex)
    {
      default :
         throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
    }
  }

  public Object getDto(int dtoDictIndex) throws Exception
  {
    switch(dtoDictIndex){
      default :
         throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
    }
  }

  public void addOrSetDto(DtoBase obj) throws Exception
  {
    short dtoDictIndex = obj.getDtoDictIndex();
    switch(dtoDictIndex)
    {
      default :
         throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
    }
  }

  public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation)
  {
    FilterElement fel;
    // With a parent element the new element is joined to it; without one it starts its own fetch.
    if(parentfel != null)
      fel = f.createFetchResultAndRelationJoin(parentfel,new HostDtoHandle());
    else
      fel = f.createFetchResultAndRelation(new HostDtoHandle());

    FilterGroup fgrp = null;
    // Each non-null slot becomes an equality condition on its index. The first condition creates
    // the group, OR or AND per isORRelation, and later ones join through setANDValue. Example: Pk
    // "h1" and HostName "srv" give one group holding Pk = h1 and HostName = srv. With both slots
    // null, no group is created.
    for(int i=0;i < values.length;i++)
    {
      if(values[i] != null)
      {
        FilterValue fv = new FilterValue(i,"=",values[i]);
        if(fgrp==null)
        {
          if(isORRelation)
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

  /**
   * Dump the content for debugging.
   */
  public String toString()
  {
    return toStringDto(false, false);
  }

  public String toStringDto(boolean dumpChilds, boolean dumpAll)
  {
    // Exceptions are printed, not thrown, so the result holds whatever was written before a
    // failure.
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try
    {
      try
      {dumpDto(out, dumpChilds, dumpAll);}
      finally
      {out.close();}
    }
    catch (Exception e) {e.printStackTrace();}
    // Decodes with the platform default charset, the same one the getBytes calls in dumpDto encode
    // with.
    return out.toString();
  }

  public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll)
  {
      try
      {
        // Each top-level dump gets a fresh map.
        dumpDto(out, dumpChilds, dumpAll, new HashMap());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }                                                                                     
  }    

  public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap map) throws Exception
  {
    // Values go through string concatenation, so a null slot prints as 'null'.
    out.write("*********************** d u m p D t o HostDto ****** S T A R T ******\n".getBytes());
    out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
    out.write(("********  HostName = '" + values[1] + "'\n").getBytes());
    // Records HostDto in the map under its name, with a null value.
    map.put("HostDto",null);
    if(dumpChilds || dumpAll)
    {
      if(!dumpAll) dumpChilds = false;

    }
    
  }


  /**
   * Serializeable. Fields must be manually initialised.
   */
  public void writeExternal(ObjectOutput out) throws IOException
  {
    // Flushes once the base class has written its state.
    super.writeExternal(out);
    out.flush();
  }

  /*
   * Serializeable. Fields must be manually initialised.
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    super.readExternal(in);
  }
}
