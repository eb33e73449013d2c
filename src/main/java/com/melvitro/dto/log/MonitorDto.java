/*
 * A monitor record held as a five-slot values array with a parallel array of modified flags; the
 * index constants name the slots, and each typed setter marks its flag before storing. setDtoValue
 * sends a slot index to the matching setter, while the child-DTO methods always throw.
 * createFilterElement turns every non-null value into an equality filter, and dumpDto writes the
 * text that toString returns. Externalization is left to DtoBase.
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
import java.util.Date;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlType;

@XmlType (namespace ="http://server.wsdl.spirit.com/", name="monitorDto")
public class MonitorDto extends DtoBase implements Externalizable {

	// These constants are the indices into values and modified used by the getters, setters and
	// setDtoValue.
	public static final int Pk                = 0; 
	public static final int Time              = 1; 
	public static final int Device            = 2; 
	public static final int Level             = 3; 
	public static final int LogEventPK        = 4; 

	/** 
	*   Default Constructor 
	*/
	public MonitorDto() {
		values = new Object[5];
		modified = new byte[5];
		// Both constructors set the same dict and group index, so they are fixed for every
		// instance.
		dtoDictIndex = 4;
		dtoGroupIndex = 3;
	}

	/** 
	*   Constructor with given values and modified flags
	*/
	public MonitorDto( Object[] values, byte[] modified, Object[] parents) {
		// Adopts the given arrays as they are; their modified flags are kept, not reset.
		this.values = values;
		this.modified = modified;
		dtoDictIndex = 4;
		dtoGroupIndex = 3;
	}

	public String getPk(){
		return  (String)values[0];
	}
	public void setPk(String pk ){
		modified[0] = 1;
		values[0] = pk;
	}

	public Date getTime(){
		return  (Date)values[1];
	}
	public void setTime(Date time ){
		modified[1] = 1;
		values[1] = time;
	}

	public String getDevice(){
		return  (String)values[2];
	}
	public void setDevice(String device ){
		modified[2] = 1;
		values[2] = device;
	}
	public String getLevel(){
		return  (String)values[3];
	}
	public void setLevel(String level ){
		modified[3] = 1;
		values[3] = level;
	}

	public String getLogEventPK(){
		return  (String)values[4];
	}
	public void setLogEventPK(String logEventPK ){
		modified[4] = 1;
		values[4] = logEventPK;
	}

	/** 
	*   get all DTO Values
	*/
	public Object[] getValues() {
		return values;
	}

	public void setValues(Object[] values) {
		// Flags are set before the array is replaced, so every field of the new values counts as
		// modified.
		setAllModifiedFields(true);
		this.values = values;
	}


	/**
	* Set DTO value with specific tag
	*
	* @param tag
	* @param value
	* @exception Throws Exception
	*/

	public void setDtoValue(int tag, Object value) throws Exception {
		// The value is cast to the slot's type, so e.g. a String passed for Time throws
		// ClassCastException; an index outside 0..4 throws.
		if (tag == Pk ) {
			setPk((String)value);
		} else if (tag == Time ) {
			setTime((Date)value);
		} else if (tag == Device ) {
			setDevice((String)value);
		} else if (tag == Level ) {
			setLevel((String)value);
		} else if (tag == LogEventPK ) {
			setLogEventPK((String)value);
		} else {
			throw new Exception("Unknown MonitorDto Tag:"+tag);	}
	}


	// Always throws, since this DTO holds no child DTOs.
	public Object getDto( int dtoDictIndex ) throws Exception {
		throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}



	public void addOrSetDto( DtoBase obj ) throws Exception {
		short dtoDictIndex = obj.getDtoDictIndex();
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	public void setDto( int dtoDictIndex, Object obj ) throws Exception {
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	*  Be careful with this one !
	*/
	public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation) {

		FilterElement fel;
		// With a parent element the new element is joined to it; otherwise it starts a top-level
		// fetch.
		if (parentfel != null)
			fel = f.createFetchResultAndRelationJoin(parentfel, new MonitorDtoHandle()); 
		else
			fel = f.createFetchResultAndRelation(new MonitorDtoHandle()); 

		FilterGroup fgrp = null;

		// Get attributes from myself where value is not null
		for (int i=0;i< values.length; ++i) {
			if (values[i] != null) {
				FilterValue fv = new FilterValue(i, "=", values[i]);
				if (fgrp == null)
					if (isORRelation)
						fgrp = fel.createORFilterGroup(fv);	// Start with a simple filtervalue in a new filtergroup inside this filterelement
					else
						fgrp = fel.createANDFilterGroup(fv);	// Start with a simple filtervalue in a new filtergroup inside this filterelement
				else
					fgrp.setANDValue(fv);			// add the value to the fgrp in this filterelement
			}
		}
		return fel;
	}

	public String toString() {
		return toStringDto(false,false);
	}

	public String toStringDto( boolean dumpChilds, boolean dumpAll ) {
		// Exceptions from dumping are printed, and whatever was written so far is still returned.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			try {
				dumpDto(out, dumpChilds, dumpAll);
	
			} finally {
				out.close();
			}
	
		}
	
		 catch (Exception e) {
			e.printStackTrace();
		}
	
		return out.toString();
	}
	public void dumpDto( OutputStream out,boolean dumpChilds, boolean dumpAll ) {
		try {
			dumpDto(out, dumpChilds,dumpAll,new HashMap());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dumpDto( OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap map ) throws Exception {
		out.write("*********************** d u m p D t o MonitorDto ****** S T A R T ******\n".getBytes());
		out.write( ("********  Pk = '" + values[0] + "'\n").getBytes()); 
		out.write( ("********  time = '" + values[1] + "'\n").getBytes()); 
		out.write( ("********  device = '" + values[2] + "'\n").getBytes()); 
		out.write( ("********  level = '" + values[3] + "'\n").getBytes()); 
		out.write( ("********  logEventPK = '" + values[4] + "'\n").getBytes()); 
		// Records this DTO's name in the map with a null value.
		map.put("MonitorDto",null);
		if ((dumpChilds || dumpAll) && !dumpAll) {
			dumpChilds = false;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		// Field data is written by DtoBase; the stream is then flushed.
		super.writeExternal(out);
		out.flush();
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
	}
}
