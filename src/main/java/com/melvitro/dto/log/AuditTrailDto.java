/*
 * Holds one audit-trail record as a generic DTO: its 21 scalar fields live in the inherited values
 * array, addressed by the int tag constants, and every setter raises the matching flag in the
 * parallel modified array. Two child lists, participants and objects, sit in childsParents and are
 * reached either through typed accessors or through the dictionary indexes 8 and 7 used by getDto,
 * addOrSetDto and setDto. The same values feed three outputs: equality filters in
 * createFilterElement, a text dump, and Externalizable streaming, which writes the superclass
 * state and then the two lists in a fixed order.
 */
package com.melvitro.dto.log;

import com.melvitro.cldto.base.shared.DtoUtil;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.bind.annotation.XmlType;

/**
 * JAXB type binding for this DTO; the tag constants below are positions in values, so tag N is
 * both the array slot and the column index passed to FilterValue.
 */
@XmlType(namespace = "http://server.wsdl.spirit.com/", name = "auditTrailDto")
public class AuditTrailDto extends DtoBase 
		implements Externalizable { 
	/**
	 * Tags 0 to 20 cover every slot of the 21-element values and modified arrays; adding a field
	 * means growing both arrays in each constructor and extending setDtoValue and dumpDto.
	 */
	public static final int Pk = 0;
	public static final int HostName = 1;
	public static final int EventIDCode = 2;
	public static final int EventIDCodeSystem = 3;
	public static final int EventIDDescription = 4;
	public static final int EventIDCodeSystemName = 5;
	public static final int EventActionCode = 6;
	public static final int EventDateTime = 7;
	public static final int EventOutcomeIndicator = 8;
	public static final int EventTypeCode = 9;
	public static final int EventTypeCodeSystem = 10;
	public static final int EventTypeCodeSystemnName = 11;
	public static final int EventTypeDescription = 12;
	public static final int AuditSourceID = 13;
	public static final int AuditEnterpriseSiteID = 14;
	public static final int AuditSourceTypeCode = 15;
	public static final int AuditSourceTypeCodeSystem = 16;
	public static final int AuditSourceTypeCodeSystemName = 17;
	public static final int AuditSourceTypeDescription = 18;
	public static final int Xml = 19;
	public static final int Failure = 20;
	/**
	 * Child constants index childsParents, not values: slot 0 is the participant list and slot 1
	 * the object list.
	 */
	public static final int Child_AuditParticipantDto = 0;
	public static final int Child_AuditObjectDto = 1;
	/**
	 * Public no-arg constructor, which Externalizable needs to recreate the object before
	 * readExternal runs; childsParentsDictMap {8,7} pairs slot 0 with dictionary index 8 and slot
	 * 1 with 7, the same pairing getDto and setDto hard-code.
	 */
	public AuditTrailDto() {
			values = new Object[21];
			modified = new byte[21];
			childsParents = new Object[2];
			childsParents[0] =  new ArrayList<AuditParticipantDto>();
			childsParents[1] =  new ArrayList<AuditObjectDto>();
			childsParentsDictMap =  new short[]{8,7};
			childEndIndex = 2;
			dtoDictIndex = 6;
			dtoGroupIndex = 3;
	} 
 	/**
 	 * Adopts the given arrays by reference rather than copying them, so later setters write into
 	 * the caller's arrays; values and modified must hold at least 21 entries or the accessors
 	 * throw ArrayIndexOutOfBoundsException. A null childsParents is replaced by two fresh empty
 	 * lists.
 	 */
 	public AuditTrailDto(Object[] values, byte[] modified,Object[] childsParents) {
		this.values = values;
		this.modified = modified;
		if (childsParents != null) {
			this.childsParents = childsParents;
		} else {
			this.childsParents = new Object[2];
			this.childsParents[0] =  new ArrayList<AuditParticipantDto>();
			this.childsParents[1] =  new ArrayList<AuditObjectDto>();
		}
		this.childsParentsDictMap =  new short[]{8,7};
		this.childEndIndex = 2;
		this.dtoDictIndex = 6;
		this.dtoGroupIndex = 3;
	}
	/**
	 * Each getter casts its slot, so a value of the wrong type placed in values, for example
	 * through setValues, surfaces here as a ClassCastException.
	 */
	public String getPk() {
		return (String)values[0];
	}
	/**
	 * Each setter flags the slot as modified before storing; a null argument is stored as null and
	 * still counts as a change.
	 */
	public void setPk(String pk) {
		modified[0] = 1;
		values[0] = pk;
	}
	public String getHostName() {
		return (String)values[1];
	}
	public void setHostName(String hostName) {
		modified[1] = 1;
		values[1] = hostName;
	}
	public String getEventIDCode() {
		return (String)values[2];
	}
	public void setEventIDCode(String eventIDCode) {
		modified[2] = 1;
		values[2] = eventIDCode;
	}
	public String getEventIDCodeSystem() {
		return (String)values[3];
	}
	public void setEventIDCodeSystem(String eventIDCodeSystem) {
		modified[3] = 1;
		values[3] = eventIDCodeSystem;
	}
	public String getEventIDDescription() {
		return (String)values[4];
	}
	public void setEventIDDescription(String eventIDDescription) {
		modified[4] = 1;
		values[4] = eventIDDescription;
	}
	public String getEventIDCodeSystemName() {
		return (String)values[5];
	}
	public void setEventIDCodeSystemName(String eventIDCodeSystemName) {
		modified[5] = 1;
		values[5] = eventIDCodeSystemName;
	}
	public String getEventActionCode() {
		return (String)values[6];
	}
	public void setEventActionCode(String eventActionCode) {
		modified[6] = 1;
		values[6] = eventActionCode;
	}
	/**
	 * Slot 7 is the only Date field; every other scalar except Failure is a String.
	 */
	public Date getEventDateTime() {
		return (Date)values[7];
	}
	public void setEventDateTime(Date eventDateTime) {
		modified[7] = 1;
		values[7] = eventDateTime;
	}
	public String getEventOutcomeIndicator() {
		return (String)values[8];
	}
	public void setEventOutcomeIndicator(String eventOutcomeIndicator) {
		modified[8] = 1;
		values[8] = eventOutcomeIndicator;
	}
	public String getEventTypeCode() {
		return (String)values[9];
	}
	public void setEventTypeCode(String eventTypeCode) {
		modified[9] = 1;
		values[9] = eventTypeCode;
	}
	public String getEventTypeCodeSystem() {
		return (String)values[10];
	}
	public void setEventTypeCodeSystem(String eventTypeCodeSystem) {
		modified[10] = 1;
		values[10] = eventTypeCodeSystem;
	}
	public String getEventTypeCodeSystemnName() {
		return (String)values[11];
	}
	public void setEventTypeCodeSystemnName(String eventTypeCodeSystemnName) {
		modified[11] = 1;
		values[11] = eventTypeCodeSystemnName;
	}
	public String getEventTypeDescription() {
		return (String)values[12];
	}
	public void setEventTypeDescription(String eventTypeDescription) {
		modified[12] = 1;
		values[12] = eventTypeDescription;
	}
	public String getAuditSourceID() {
		return (String)values[13];
	}
	public void setAuditSourceID(String auditSourceID) {
		modified[13] = 1;
		values[13] = auditSourceID;
	}
	public String getAuditEnterpriseSiteID() {
		return (String)values[14];
	}
	public void setAuditEnterpriseSiteID(String auditEnterpriseSiteID) {
		modified[14] = 1;
		values[14] = auditEnterpriseSiteID;
	}
	public String getAuditSourceTypeCode() {
		return (String)values[15];
	}
	public void setAuditSourceTypeCode(String auditSourceTypeCode) {
		modified[15] = 1;
		values[15] = auditSourceTypeCode;
	}
	public String getAuditSourceTypeCodeSystem() {
		return (String)values[16];
	}
	public void setAuditSourceTypeCodeSystem(String auditSourceTypeCodeSystem) {
		modified[16] = 1;
		values[16] = auditSourceTypeCodeSystem;
	}
	public String getAuditSourceTypeCodeSystemName() {
		return (String)values[17];
	}
	public void setAuditSourceTypeCodeSystemName(String auditSourceTypeCodeSystemName) {
		modified[17] = 1;
		values[17] = auditSourceTypeCodeSystemName;
	}
	public String getAuditSourceTypeDescription() {
		return (String)values[18];
	}
	public void setAuditSourceTypeDescription(String auditSourceTypeDescription) {
		modified[18] = 1;
		values[18] = auditSourceTypeDescription;
	}
	public String getXml() {
		return (String)values[19];
	}
	public void setXml(String xml) {
		modified[19] = 1;
		values[19] = xml;
	}
	// Failure
	public boolean isFailureBooleanValue() {
		// Failure is kept in slot 20 as a Boolean; the three readers convert it through DtoUtil
		// into a primitive boolean, an int, or a Boolean.
		return DtoUtil.toBoolean01( values[20]);
	}
	public int isFailureIntValue() {
		return DtoUtil.getIntBoolean01(values[20]);
	}
	public Boolean isFailure() {
		return DtoUtil.getBigBoolean01(values[20]);
	}
	/**
	 * All setFailure variants flag slot 20; every variant except the Boolean overload converts its
	 * input through DtoUtil before storing.
	 */
	public void setFailure(boolean bool) {
		modified[20] = 1;
		values[20] = DtoUtil.getBigBoolean(bool);
	}
	public void setFailure(int bool) {
		modified[20] = 1;
		values[20] = DtoUtil.getBigBoolean(bool);
	}
	public void setFailure01(Object bool) {
		modified[20] = 1;
		values[20] = DtoUtil.getBigBoolean01(bool);
	}
	public void setFailureTrueFalse(Object bool) {
		modified[20] = 1;
		values[20] = DtoUtil.getBigBooleanTrueFalse(bool);
	}
	/**
	 * Stores the Boolean unchanged, including null.
	 */
	public void setFailure(Boolean failure) {
		modified[20] = 1;
		values[20] = failure;
	}
	@Override
	public Object[] getValues() {
		return values;
	}
	/**
	 * Flags every field as modified before adopting the new array by reference; the array must
	 * still have 21 slots and the types the getters expect.
	 */
	public void setValues(Object[] values) {
		this.setAllModifiedFields(true);
		this.values = values;
	}
	/**
	 * Generic setter that maps a tag to its typed setter, for example setDtoValue(7, someDate)
	 * calls setEventDateTime; a value of the wrong type throws ClassCastException, and any tag
	 * outside 0 to 20 throws an Exception naming the tag.
	 */
	public void setDtoValue(int tag, Object value) throws Exception {
		if (tag == Pk) {
			this.setPk((String)value);
		} else if (tag == HostName) {
			this.setHostName((String)value);
		} else if (tag == EventIDCode) {
			this.setEventIDCode((String)value);
		} else if (tag == EventIDCodeSystem) {
			this.setEventIDCodeSystem((String)value);
		} else if (tag == EventIDDescription) {
			this.setEventIDDescription((String)value);
		} else if (tag == EventIDCodeSystemName) {
			this.setEventIDCodeSystemName((String)value);
		} else if (tag == EventActionCode) {
			this.setEventActionCode((String)value);
		} else if (tag == EventDateTime) {
			this.setEventDateTime((Date)value);
		} else if (tag == EventOutcomeIndicator) {
			this.setEventOutcomeIndicator((String)value);
		} else if (tag == EventTypeCode) {
			this.setEventTypeCode((String)value);
		} else if (tag == EventTypeCodeSystem) {
			this.setEventTypeCodeSystem((String)value);
		} else if (tag == EventTypeCodeSystemnName) {
			this.setEventTypeCodeSystemnName((String)value);
		} else if (tag == EventTypeDescription) {
			this.setEventTypeDescription((String)value);
		} else if (tag == AuditSourceID) {
			this.setAuditSourceID((String)value);
		} else if (tag == AuditEnterpriseSiteID) {
			this.setAuditEnterpriseSiteID((String)value);
		} else if (tag == AuditSourceTypeCode) {
			this.setAuditSourceTypeCode((String)value);
		} else if (tag == AuditSourceTypeCodeSystem) {
			this.setAuditSourceTypeCodeSystem((String)value);
		} else if (tag == AuditSourceTypeCodeSystemName) {
			this.setAuditSourceTypeCodeSystemName((String)value);
		} else if (tag == AuditSourceTypeDescription) {
			this.setAuditSourceTypeDescription((String)value);
		} else if (tag == Xml) {
			this.setXml((String)value);
		} else if (tag == Failure) {
			// Failure accepts a Boolean directly; anything else is converted by setFailure01.
			if (value instanceof Boolean) {
				this.setFailure((Boolean)value);
			} else {
				this.setFailure01(value);
			}
		} else {
			throw new Exception("Unknown AuditTrailDto Tag:"+tag);
		}
	}
	@SuppressWarnings("unchecked")
	public ArrayList<AuditParticipantDto> getAuditParticipantDto() {
		return (ArrayList<AuditParticipantDto>)childsParents[Child_AuditParticipantDto];
	}
	/**
	 * Replaces the whole list reference; passing null makes the add and remove methods below throw
	 * NullPointerException.
	 */
	public void setAuditParticipantDto(ArrayList<AuditParticipantDto> auditParticipantDto) {
		childsParents[Child_AuditParticipantDto] = auditParticipantDto;
	}
	@SuppressWarnings("unchecked")
	public void addAuditParticipantDto(AuditParticipantDto auditParticipantDto) {
		((ArrayList<AuditParticipantDto>)childsParents[Child_AuditParticipantDto]).add(auditParticipantDto);
	}
	@SuppressWarnings("unchecked")
	public void removeAuditParticipantDto(AuditParticipantDto auditParticipantDto) {
		((ArrayList<AuditParticipantDto>)childsParents[Child_AuditParticipantDto]).remove(auditParticipantDto);
	}
	/**
	 * Removes by position, unlike the object overload above, and throws IndexOutOfBoundsException
	 * for a bad index.
	 */
	@SuppressWarnings("unchecked")
	public void removeAuditParticipantDto(int index) {
		((ArrayList<AuditParticipantDto>)childsParents[Child_AuditParticipantDto]).remove(index);
	}
	@SuppressWarnings("unchecked")
	public ArrayList<AuditObjectDto> getAuditObjectDto() {
		return (ArrayList<AuditObjectDto>)childsParents[Child_AuditObjectDto];
	}
	public void setAuditObjectDto(ArrayList<AuditObjectDto> auditObjectDto) {
		childsParents[Child_AuditObjectDto] = auditObjectDto;
	}
	@SuppressWarnings("unchecked")
	public void addAuditObjectDto(AuditObjectDto auditObjectDto) {
		((ArrayList<AuditObjectDto>)childsParents[Child_AuditObjectDto]).add(auditObjectDto);
	}
	@SuppressWarnings("unchecked")
	public void removeAuditObjectDto(AuditObjectDto auditObjectDto) {
		((ArrayList<AuditObjectDto>)childsParents[Child_AuditObjectDto]).remove(auditObjectDto);
	}
	@SuppressWarnings("unchecked")
	public void removeAuditObjectDto(int index) {
		((ArrayList<AuditObjectDto>)childsParents[Child_AuditObjectDto]).remove(index);
	}
	/**
	 * Resolves a child's dictionary index to its list: 8 returns the participant list in slot 0
	 * and 7 the object list in slot 1; any other index throws.
	 */
	public Object getDto(int dtoDictIndex) throws Exception {
		if (dtoDictIndex == 8) {
			return childsParents[0];
		} else if (dtoDictIndex == 7) {
			return childsParents[1];
		} else {
			throw new Exception("getDto .. Unknown dtoDictIndex"+ dtoDictIndex);
		}
	}
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void addOrSetDto(DtoBase obj) throws Exception {
		short dtoDictIndex = obj.getDtoDictIndex();
		if (dtoDictIndex  == 8) {
			((ArrayList)childsParents[0]).add(obj);
		} else if (dtoDictIndex  == 7) {
			((ArrayList)childsParents[1]).add(obj);
		} else {
			throw new Exception("addDto .. Unknown dtoDictIndex"+ dtoDictIndex);
		}
	}
	/**
	 * Replaces an entire child list, null included, chosen by the same 8 and 7 mapping as getDto.
	 */
	public void setDto(int dtoDictIndex, Object obj) throws Exception {
		if (dtoDictIndex == 8) {
			childsParents[0] = obj;
			if (obj == null) return;
		} else if (dtoDictIndex  == 7) {
			childsParents[1] = obj;
			if (obj == null) return;
		} else {
			throw new Exception("addDto .. Unknown dtoDictIndex"+ dtoDictIndex);
		}
	}
	/**
	 * Builds a filter matching this DTO's non-null fields by equality, joined under parentfel when
	 * one is given. The first non-null field opens the group, OR or AND depending on isORRelation,
	 * and each later one is added with setANDValue. For example, with only HostName "h" and
	 * EventDateTime set, the group starts with column 1 = "h" and then ANDs column 7. If every
	 * field is null, no group is created and the bare element is returned.
	 */
	public FilterElement createFilterElement(Filter f,FilterElement parentfel,boolean isORRelation) {
		FilterGroup fgrp = null;
		FilterElement fel;
		if (parentfel != null) {
			fel = f.createFetchResultAndRelationJoin(parentfel,new AuditTrailDtoHandle());
		} else {
			fel = f.createFetchResultAndRelation(new AuditTrailDtoHandle());
		}
		for ( int i = 0; i< values.length;i++)  {
			if (values[i] != null) {
				FilterValue fv = new FilterValue(i,"=",values[i]);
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
		return toStringDto(false,false);
	}
	/**
	 * Dumps into an in-memory buffer; any exception is printed and whatever was written before it
	 * is still returned, decoded with the platform default charset.
	 */
	public String toStringDto(boolean dumpChilds,boolean dumpAll) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
				try {
				this.dumpDto(out,dumpChilds,dumpAll);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out.toString();
	}
	/**
	 * Starts a dump with an empty visited map and prints rather than propagates any failure.
	 */
	public void dumpDto(OutputStream out,boolean dumpChilds,boolean dumpAll) {
		try {
			dumpDto(out,dumpChilds,dumpAll,new HashMap());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Writes one line per slot, so a null field prints as 'null'. The map records DTO type names
	 * already on the current path, and a child list is skipped when its type name is already
	 * present, which stops cycles between parent and child types.
	 */
	public  void dumpDto(OutputStream out,boolean dumpChilds,boolean dumpAll,HashMap map) throws Exception {
		out.write("*********************** d u m p D t o AuditTrailDto ****** S T A R T ******\n".getBytes());
		out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
		out.write(("********  HostName = '" + values[1] + "'\n").getBytes());
		out.write(("********  EventIDCode = '" + values[2] + "'\n").getBytes());
		out.write(("********  EventIDCodeSystem = '" + values[3] + "'\n").getBytes());
		out.write(("********  EventIDDescription = '" + values[4] + "'\n").getBytes());
		out.write(("********  EventIDCodeSystemName = '" + values[5] + "'\n").getBytes());
		out.write(("********  EventActionCode = '" + values[6] + "'\n").getBytes());
		out.write(("********  EventDateTime = '" + values[7] + "'\n").getBytes());
		out.write(("********  EventOutcomeIndicator = '" + values[8] + "'\n").getBytes());
		out.write(("********  EventTypeCode = '" + values[9] + "'\n").getBytes());
		out.write(("********  EventTypeCodeSystem = '" + values[10] + "'\n").getBytes());
		out.write(("********  EventTypeCodeSystemnName = '" + values[11] + "'\n").getBytes());
		out.write(("********  EventTypeDescription = '" + values[12] + "'\n").getBytes());
		out.write(("********  AuditSourceID = '" + values[13] + "'\n").getBytes());
		out.write(("********  AuditEnterpriseSiteID = '" + values[14] + "'\n").getBytes());
		out.write(("********  AuditSourceTypeCode = '" + values[15] + "'\n").getBytes());
		out.write(("********  AuditSourceTypeCodeSystem = '" + values[16] + "'\n").getBytes());
		out.write(("********  AuditSourceTypeCodeSystemName = '" + values[17] + "'\n").getBytes());
		out.write(("********  AuditSourceTypeDescription = '" + values[18] + "'\n").getBytes());
		out.write(("********  Xml = '" + values[19] + "'\n").getBytes());
		out.write(("********  Failure = '" + values[20] + "'\n").getBytes());
		// Marks this type as visited before the children are dumped, so any child that checks for
		// "AuditTrailDto" will not dump back up into this record.
		map.put("AuditTrailDto", null);
		if (dumpChilds || dumpAll) {
			// When only dumpChilds is set, children are dumped with both flags false; with dumpAll
			// set, both flags pass through unchanged.
			if (dumpAll == false) {
				dumpChilds = false;
			}
			if (map.containsKey("AuditParticipantDto") == false) {
			Iterator<AuditParticipantDto> auditParticipantDtoIt = ((ArrayList<AuditParticipantDto>)childsParents[0]).iterator();
			while (auditParticipantDtoIt.hasNext()) {
				AuditParticipantDto aDto;
				try {
					aDto = auditParticipantDtoIt.next();
					// Each child gets its own copy of the map, so one sibling's visited marks do
					// not suppress dumping in another branch.
					aDto.dumpDto(out,dumpChilds,dumpAll,(HashMap)map.clone());
				} catch (Exception e) {
					out.write(("Err.... object null ?? AuditParticipantDto\n").getBytes());
					continue;
				}
			}
			}
			if (map.containsKey("AuditObjectDto") == false) {
			Iterator<AuditObjectDto> auditObjectDtoIt = ((ArrayList<AuditObjectDto>)childsParents[1]).iterator();
			while (auditObjectDtoIt.hasNext()) {
				AuditObjectDto aDto;
				try {
					aDto = (AuditObjectDto)auditObjectDtoIt.next();
					aDto.dumpDto(out,dumpChilds,dumpAll,(HashMap)map.clone());
				} catch (Exception e) {
					out.write(("Err.... object null ?? AuditObjectDto\n").getBytes());
					continue;
				}
			}
			}
		}
	}
	@Override
	public void writeExternal(ObjectOutput out) throws IOException 
	{
		// Superclass state goes first, then slot 0 and slot 1; readExternal must read in exactly
		// this order.
		super.writeExternal(out);
		out.writeObject((ArrayList<AuditParticipantDto>)childsParents[0]);
		out.writeObject((ArrayList<AuditObjectDto>)childsParents[1]);
		out.flush();
	}
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException 
	{
		super.readExternal(in);
		// childsParents already exists here because deserialization goes through the no-arg
		// constructor; the two lists are read in the order writeExternal wrote them.
		childsParents[0] = (ArrayList<AuditParticipantDto>)in.readObject();
		childsParents[1] = (ArrayList<AuditObjectDto>)in.readObject();
	}
}
