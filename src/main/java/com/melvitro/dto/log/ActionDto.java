/*
 * Represents one action record as two string fields, Pk and ActionName, kept by position in an
 * Object array with a parallel byte array of change flags. Setters write a slot and raise its
 * flag, and setDtoValue lets callers reach the same setters by tag number (0 or 1).
 * createFilterElement turns the non-null slots into equality conditions for a query filter, and
 * toString and dumpDto render the slots as text. The number 5 set as dtoDictIndex is the value
 * ActionDtoHandle looks for in its dtoHandles list.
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

@XmlType(namespace = "http://server.wsdl.vendor.example/", name = "actionDto")
public class ActionDto extends DtoBase implements  Externalizable
{


/**
 * Tag 0 is the index of Pk in both values and modified; setDtoValue compares incoming tags against
 * these constants.
 */
public static final int Pk = 0;

public static final int ActionName = 1;



       /**
        * Allocates one slot per field, so both values start null and both flags start at zero.
        */
       public ActionDto() {
 		values = new Object[2];
		modified = new byte[2];
        dtoDictIndex = 5;
        dtoGroupIndex = 3;
	   }

              
       /**
        * Keeps references to the given arrays rather than copying them, so later changes by the
        * caller show up here; childsParents is not used.
        */
       public ActionDto(Object values[],byte modified[],Object childsParents[]) {
		this.values = values;
		this.modified = modified;
        dtoDictIndex = 5;
        dtoGroupIndex = 3;
       }         

	   /**
	    @Size:64
	   */


       public String getPk() 
       {
          // The cast throws ClassCastException if something other than a String was placed in slot
          // 0, for example through setValues.
          return (String)values[0];
       }
	   
	   public void setPk(String Pk) 
       {
		  // Marks slot 0 as changed; only the setters and setValues set these flags.
		  modified[0] = 1;
		  values[0] = Pk;
	   }
	   /**
	    @Size:128
	   */


       public String getActionName() 
       {
          return (String)values[1];
       }
	   
	   public void setActionName(String ActionName) 
       {
		  modified[1] = 1;
		  values[1] = ActionName;
	   }

	   
	   public Object[] getValues()
	   {
	      return values;
	   }
	   
	   public void setValues(Object[] values)
	   {  
	      // Every field is flagged as changed before the array is swapped in; the getters read
	      // indexes 0 and 1, so the new array needs at least two elements.
	      setAllModifiedFields(true);
	      this.values = values; 
	   }
	   
	   /**
	    * Dispatches by tag: setDtoValue(1, "x") calls setActionName, which sets values[1] and
	    * modified[1]; any other tag throws, and a non-String value fails the cast.
	    */
	   public void setDtoValue(int tag,Object value) throws Exception
	   {
          if (tag == Pk) 
          {
  	         setPk((String)value);
             return;
          }

          if (tag == ActionName) 
          {
  	         setActionName((String)value);
             return;
          }

	      throw new Exception("Unknown ActionDto Tag:"+tag);
	   }



	   /**
	    * This DTO has no child DTOs, so every index ends in an exception.
	    */
	   public  Object getDto(int dtoDictIndex) throws Exception 
	   {
          throw new Exception("getDto .. Unknown dtoDictIndex"+dtoDictIndex);
	   }
	   
	   public void addOrSetDto(DtoBase obj) throws Exception 
	   {
          // The index is read only to build the error message.
          short dtoDictIndex = obj.getDtoDictIndex(); 
          throw new Exception("addDto .. Unknown dtoDictIndex"+dtoDictIndex);
	   }
	   
	   public void setDto(int dtoDictIndex,Object obj) throws Exception 
	   {
          throw new Exception("addDto .. Unknown dtoDictIndex"+dtoDictIndex);
	   }
	   
	   /**
	    * Each non-null slot i becomes an equality condition (i, "=", value). The first one opens
	    * an OR or AND group depending on isORRelation, and later ones are added with setANDValue.
	    * Example: Pk null and ActionName "x" gives one group holding (1, "=", "x"). If every slot
	    * is null, the element comes back with no group.
	    */
	   public FilterElement createFilterElement(Filter filter,FilterElement parentfel,boolean isORRelation)
	   {
		  int i;
		  FilterElement fel;
		  if (parentfel != null)
			fel = filter.createFetchResultAndRelationJoin(parentfel,new ActionDtoHandle());
		  else
			fel = filter.createFetchResultAndRelation(new ActionDtoHandle());

   		  FilterGroup fgrp = null;

		  for (i=0;i < values.length;i++)
		  {
   		      if (values[i] == null)
			     continue;
			
			  FilterValue fv = new FilterValue (i,"=",values[i]);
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
		
		  return fel;
       }


       public String toString()
       {
          return toStringDto(false,false);
       }

       /**
        * Writes into an in-memory buffer; if dumping fails, the stack trace is printed and
        * whatever text was written so far is returned.
        */
       public String toStringDto(boolean dumpChilds,boolean dumpAll)
       {
          ByteArrayOutputStream out = new ByteArrayOutputStream();
          try
          {
              dumpDto(out,dumpChilds,dumpAll);
          }
          catch(Exception ex)
          {
             ex.printStackTrace();
          }
          finally
          {
             try{out.close();}catch(Exception ex){}
          }
          return out.toString();
       }
	   
       public void dumpDto(OutputStream out,boolean dumpChilds,boolean dumpAll) 
       {
          try
          {
             dumpDto(out,dumpChilds,dumpAll,new HashMap());
          }
          catch(Exception ex)
          {
             ex.printStackTrace();
          }
       }

       /**
        * Prints the raw slot values, so an unset field appears as 'null'. The map records the name
        * "ActionDto" with a null value.
        */
       public void dumpDto(OutputStream out,boolean dumpChilds,boolean dumpAll,HashMap map) throws Exception
       {

          out.write(("*********************** d u m p D t o ActionDto ****** S T A R T ******\n").getBytes());
          out.write(("********  Pk = '"+values[0]+"'\n").getBytes());
          out.write(("********  ActionName = '"+values[1]+"'\n").getBytes());

          map.put("ActionDto",null);
          if (dumpChilds||dumpAll)
          {
             if (!dumpAll)
                dumpChilds=false;
          }
       }
       
   /**
    * All field state is written by DtoBase; this class only flushes the stream afterwards.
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
