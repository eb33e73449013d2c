/*
 * Maps AuditParticipantDto's twelve fields to columns of table AUDIT_PART and writes one DTO to
 * the database by insert, insert-or-update, update or delete. The constructor passes the field
 * definitions to the base class and records one foreign link to AuditTrailDto. The static
 * initDtoKeyHolder registers the same keys in the DtoKeyHolder singleton. Each write method acts
 * only while handle number 8 is in dtoHandles, and on a normal return it removes 8, so a second
 * call on the same list does nothing. The insert paths first fill null keys, and they share a map
 * that lets later handles find this DTO's key.
 */
package com.melvitro.dto.log;

import com.melvitro.cldto.base.shared.DTOFieldDef;
import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.base.DtoKeyHolder;
import com.melvitro.dto.base.FastVecInt;
import com.melvitro.dto.base.ForeignHolder;
import com.melvitro.dto.base.PreferedInsertPkValue;
import com.melvitro.dto.base.Utilities;
import com.melvitro.dto.db.DBConnect;

import java.sql.PreparedStatement;
import java.util.HashMap;

public class AuditParticipantDtoHandle extends DTOBaseHandle { 
  public DTOBaseHandle getNewHandle() {return new AuditParticipantDtoHandle();}
  public AuditParticipantDtoHandle() {
// The 8 passed here is the same number each write method looks for in dtoHandles. The trailing int
// array marks field index 0, Pk, as the primary key.
super("AuditParticipantDto","com.melvitro.dto.log","AUDIT_PART","",8,
				new Object[] {
					new DTOFieldDef("Pk", "AUDIT_PART_PK", "java.lang.String", "varchar", 32, 0, "", "", true, "", "desc", "", false, 1, "AUDIT_PART", -1, 3, 0, null),
					new DTOFieldDef("UserID", "AUDIT_PART_USERID", "java.lang.String", "varchar", 128, 1, "", "", false, "", "desc", "", true, 1, "AUDIT_PART", -1, 3, 0, null),
					new DTOFieldDef("UserName", "AUDIT_PART_USERNAME", "java.lang.String", "varchar", 128, 2, "", "", false, "", "desc", "", false, 1, "AUDIT_PART", -1, 3, 0, null),
					new DTOFieldDef("AlternateUserID", "AUDIT_PART_ALTUSERID", "java.lang.String", "varchar", 128, 3, "", "", false, "", "desc", "", false, 1, "AUDIT_PART", -1, 3, 0, null),
					new DTOFieldDef("UserIsRequestor", "AUDIT_PART_REQUESTOR", "java.lang.Boolean", "varchar", 5, 4, "", "", false, "", "desc", "", false, 3, "AUDIT_PART", -1, 3, 0, null),
					new DTOFieldDef("RoleIDCode", "AUDIT_PART_ROLEIDC", "java.lang.String", "varchar", 128, 5, "", "", false, "", "desc", "", false, 1, "AUDIT_PART", -1, 3, 0, null),
					new DTOFieldDef("RoleIDCodeSystem", "AUDIT_PART_ROLEIDCS", "java.lang.String", "varchar", 128, 6, "", "", false, "", "desc", "", false, 1, "AUDIT_PART", -1, 3, 0, null),
					new DTOFieldDef("RoleIDCodeSystemName", "AUDIT_PART_ROLEIDCSN", "java.lang.String", "varchar", 128, 7, "", "", false, "", "desc", "", false, 1, "AUDIT_PART", -1, 3, 0, null),
					new DTOFieldDef("RoleIDDescription", "AUDIT_PART_ROLEIDDESC", "java.lang.String", "varchar", 128, 8, "", "", false, "", "desc", "", false, 1, "AUDIT_PART", -1, 3, 0, null),
					new DTOFieldDef("NetworkAccessPointTypeCode", "AUDIT_PART_NETWORKAP", "java.lang.String", "varchar", 128, 9, "", "", false, "", "desc", "", false, 1, "AUDIT_PART", -1, 3, 0, null),
					new DTOFieldDef("NetworkAccessPointID", "AUDIT_PART_NETWORKAPID", "java.lang.String", "varchar", 128, 10, "", "", false, "", "desc", "", false, 1, "AUDIT_PART", -1, 3, 0, null),
					new DTOFieldDef("audit_trail_pk", "AUDIT_PART_AUDITTRAILPK", "java.lang.String", "varchar", 32, 11, "", "", false, "AuditTrailDto.Pk", "desc", "", true, 1, "AUDIT_PART", -1, 3, 4, null),
				},new int[]{0});//pk

		// The key string joins my index 11, the parent name and parent index 0, the same numbers
		// given to the ForeignHolder. The guard adds this link at most once per mapEquals.
		if (!mapEquals.containsKey("11AuditTrailDto0"))
			{vecForeign.addElement(new ForeignHolder("AuditTrailDto",0 ,11, 6));
			mapEquals.put("11AuditTrailDto0","");}

		initDtoKeyHolder();
}
/**
 * Registers Pk as the primary key and audit_trail_pk as a foreign key, using the same definitions
 * as entries 0 and 11 of the constructor array. If nothing is registered yet under
 * "AuditTrailDto.Pk", the parent handle registers its own keys, so the parent key is known before
 * this link is used.
 */
public static void initDtoKeyHolder() {
DtoKeyHolder.getInstance().addPrimary("AuditParticipantDto", 
					new DTOFieldDef(
					"Pk",
					"AUDIT_PART_PK", "java.lang.String", "varchar", 32, 0, "", "", true, "", "desc", "", false, 1, "AUDIT_PART", -1, 3, 0, null ) );

DtoKeyHolder.getInstance().addForeign("AuditParticipantDto", 
					new DTOFieldDef(
					"audit_trail_pk",
					"AUDIT_PART_AUDITTRAILPK", "java.lang.String", "varchar", 32, 11, "", "", false, "AuditTrailDto.Pk", "desc", "", true, 1, "AUDIT_PART", -1, 3, 4, null ) );
if(DtoKeyHolder.getInstance().getMapParentForeign("AuditTrailDto.Pk")==null) AuditTrailDtoHandle.initDtoKeyHolder();
}

  /**
   * Java serialization calls this when a handle is read from a stream, so the restored handle
   * registers its keys in the DtoKeyHolder singleton just as the constructor does.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException {
  initDtoKeyHolder();
}

/**
 * Fills all twelve slots by the indexes used in the constructor array. Pk gets a fresh GUID, the
 * Boolean gets Utilities.TRUE, and the strings get fixed placeholder text.
 */
public static void setDtoDefValues(com.melvitro.dto.log.AuditParticipantDto dto) throws java.lang.Exception {

					dto.setDtoValueFast(0, Utilities.generateGUID(new Object()));/*Pk*/
					dto.setDtoValueFast(1, "userID");/*UserID*/
					dto.setDtoValueFast(2, "userName");/*UserName*/
					dto.setDtoValueFast(3, "alternateUserID");/*AlternateUserID*/
					dto.setDtoValueFast(4, Utilities.TRUE);/*UserIsRequestor*/
					dto.setDtoValueFast(5, "roleIDCode");/*RoleIDCode*/
					dto.setDtoValueFast(6, "roleIDCodeSystem");/*RoleIDCodeSystem*/
					dto.setDtoValueFast(7, "roleIDCodeSystemName");/*RoleIDCodeSystemName*/
					dto.setDtoValueFast(8, "roleIDDescription");/*RoleIDDescription*/
					dto.setDtoValueFast(9, "networkAccessPointTypeCode");/*NetworkAccessPointTypeCode*/
					dto.setDtoValueFast(10, "networkAccessPointID");/*NetworkAccessPointID*/
					// The key is left null on purpose, so a later insert copies it from the parent
					// AuditTrailDto.
					dto.setDtoValueFast(11, null);/*audit_trail_pk*/
}
/**
 * The new DTO is also kept in the inherited dto field.
 */
public DtoBase getNewDto() throws java.lang.Exception {return dto=new AuditParticipantDto();}
/**
 * Starts with an empty map, so the parent lookup falls through to getParentDto.
 */
public void insert(DBConnect dbconn,DtoBase dto,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles) throws Exception 
	{this._insert(dbconn,dto,dtoHandles,baseHandles,new HashMap());}
/**
 * Starts with an empty map as well, for the same reason.
 */
public void insertOrUpdate(DBConnect dbconn,DtoBase dto,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles) throws Exception 
	{this._insertOrUpdate(dbconn,dto,dtoHandles,baseHandles,new HashMap());}
public void _insert(DBConnect dbconn,DtoBase dtoBase,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles,HashMap map) throws Exception 
	{AuditParticipantDto dto=(AuditParticipantDto)dtoBase;
	// If handle 8 is already gone, the method returns without touching the DTO or the database.
	if(dtoHandles.contains(8)){
		long stop = System.currentTimeMillis();
		ForeignHolder foreignHolder =null;
		Object objForeign =null;
		DtoBase parent=null;
		this.fine("Start SQL-_insert at:AuditParticipantDto");
		// Any null primary-key slot gets a generated GUID. A key that is already set is kept as it
		// is.
		for (int i=0;i<this.pKIndexes.length;i++) {
			if (dto.getDtoValue(this.pKIndexes[i])==null)
				{this.fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
				dto.setDtoValueFast(this.pKIndexes[i],Utilities.generateGUID(new Object()));} 
		}
		// Example: audit_trail_pk at index 11 is null. The code looks up "AuditTrailDto" in the
		// map, or else asks the DTO for its parent, and copies the parent's value at index 0 (its
		// Pk) into index 11. A missing parent, or a parent with a null key, throws before any SQL
		// runs.
		for(int i=0;i<vecForeign.size();i++){
		foreignHolder =(ForeignHolder)vecForeign.elementAt(i);
			if (dto.getDtoValue(foreignHolder.getMyIndex())==null) {
				this.fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
				this.fine("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex());
				parent=(DtoBase)map.get(foreignHolder.getDtoName());
				if (parent==null) {
					this.fine("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex()+" try to get it from ParentDTO ...");
					parent=dto.getParentDto(foreignHolder.getDtoDictIndex()); 
					if (parent==null) throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
				}
				objForeign=parent.getValues()[foreignHolder.getParentIndex()];
				if (objForeign==null)  throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
				dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign);	
			}
		}
		// Clears the modified flags because the whole row is written now, so change tracking
		// starts from the inserted state.
		dto.setAllModifiedFields(false);
		// Child handles called later with the same map take this DTO's key from here. There is one
		// entry per DTO name, so a second AuditParticipantDto replaces the first.
		map.put("AuditParticipantDto",dto);
		PreparedStatement sql =createInsertSql(dbconn,dto.getValues(),getFields());
		dbconn.executeInsertUpdate(sql);
		// Removed only after the SQL succeeds. If executeInsertUpdate throws, handle 8 stays
		// pending.
		dtoHandles.remove(8); // wurde in der DB ausgefuehrt
		this.fine("SQL-Execute: AuditParticipantDto._insert in > "+(System.currentTimeMillis()-stop));
		}
	}
public void _insertOrUpdate(DBConnect dbconn,DtoBase dtoBase,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles,HashMap map)  throws Exception 
	{
	AuditParticipantDto dto=(AuditParticipantDto)dtoBase;
	if(dtoHandles.contains(8)){long stop = System.currentTimeMillis();
		ForeignHolder foreignHolder=null;
		// Stays true, meaning UPDATE, only if every primary key was already a plain value. For
		// example, a null Pk gets a GUID and leads to an INSERT, while Pk "abc" leads to an
		// UPDATE.
		boolean isUpdate =true;
		Object objForeign =null;
		DtoBase parent=null;
		Object pkObj=null;
		this.fine("Start SQL-_insertOrUpdate at:AuditParticipantDto");
		for (int i=0;i<this.pKIndexes.length;i++) {
			pkObj=dto.getDtoValue(this.pKIndexes[i]);
			// A PreferedInsertPkValue is unwrapped through getPkFor into the real key, and it
			// forces an insert just as a null key does.
			if (pkObj==null || pkObj instanceof PreferedInsertPkValue) {
				if(pkObj==null) {
					this.fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
					dto.setDtoValueFast(this.pKIndexes[i],Utilities.generateGUID(new Object())); 
				} else {
					this.fine("PreferedInsertPkValue found for (DTO.index >"+i+")");
					dto.setDtoValueFast(this.pKIndexes[i],((PreferedInsertPkValue)pkObj).getPkFor());}
					isUpdate=false;
				}
		}
		for(int i=0;i<vecForeign.size();i++){foreignHolder =(ForeignHolder)vecForeign.elementAt(i);
			// Foreign keys are resolved exactly as in _insert, and the same exceptions stop the
			// method before any SQL.
			if (dto.getDtoValue(foreignHolder.getMyIndex())==null) {			
				this.fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
				this.fine("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex());
				parent=(DtoBase)map.get(foreignHolder.getDtoName());
				if (parent==null) {
				 	this.fine("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex()+" try to get it from ParentDTO ...");
					parent=dto.getParentDto(foreignHolder.getDtoDictIndex());
					if (parent==null)  throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");				
				}
				objForeign=parent.getValues()[foreignHolder.getParentIndex()];
				if (objForeign==null)  throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
				dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign);		  
			}
		}
		// Unlike _insert, the modified flags are still intact here, because the update branch
		// needs them.
		map.put("AuditParticipantDto",dto);
		if (isUpdate) {
			// An UPDATE runs only when areKeysNotNull passes and the DTO reports changes. The
			// modified-field flags go to createUpdateSql.
			if (this.areKeysNotNull(dto.getValues(),("AuditParticipantDto")) && dto.isDtoModified()) {
				PreparedStatement sql =createUpdateSql(dbconn,dto.getValues(),getFields(),dto.getAllModifiedFields());
       			dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(8); // wurde in der DB ausgefuehrt
			} // PrimaryKeys oder ForeignKey = null   -> DTO aus den vecDtos(vecDtoHandles).remove
			else {
				fine("No AuditParticipantDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");				
 				dtoHandles.remove(8);
			}
		} else {
			// The insert branch clears the flags before writing, as _insert does.
			dto.setAllModifiedFields(false);
			PreparedStatement sql =createInsertSql(dbconn,dto.getValues(),getFields());
			dbconn.executeInsertUpdate(sql);
			dtoHandles.remove(8); // wurde in der DB ausgefuehrt
		}
		this.fine("SQL-Execute: AuditParticipantDto._insertOrUpdate in > "+(System.currentTimeMillis()-stop));
		}
	}
	public void updateWithPk(DBConnect dbconn,DtoBase dtoBase,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles) throws Exception 
	{	AuditParticipantDto dto=(AuditParticipantDto)dtoBase;
	if(dtoHandles.contains(8)){
		long stop = System.currentTimeMillis();
		this.fine("Start SQL-updateWithPk at:AuditParticipantDto");
		// Checks only the primary keys. It generates no keys and no foreign values, and uses no
		// map, so a null Pk or an unmodified DTO just drops handle 8.
		if (this.arePrimaryKeysNotNull(dto.getValues(),("AuditParticipantDto")) && dto.isDtoModified()) {
			PreparedStatement sql =createUpdateSql(dbconn,dto.getValues(),getFields(),dto.getAllModifiedFields());
       	       	dbconn.executeInsertUpdate(sql);
			dtoHandles.remove(8); // wurde in der DB ausgefuehrt
			this.fine("SQL-Execute: AuditParticipantDto.updateWithPk in > "+(System.currentTimeMillis()-stop));
		}
		else {
			fine("No AuditParticipantDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");				
 			dtoHandles.remove(8);
			}
		}
	}
public void deleteWithPk(DBConnect dbconn,DtoBase dtoBase,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles) throws Exception 
	{	AuditParticipantDto dto=(AuditParticipantDto)dtoBase;
	if(dtoHandles.contains(8)){
		long stop = System.currentTimeMillis();
		this.fine("Start SQL-deleteWithPk at:AuditParticipantDto");
		// A null primary key means no DELETE is issued, but handle 8 is still removed.
		if (!this.arePrimaryKeysNotNull(dto.getValues(),("AuditParticipantDto"))) {
			fine("No AuditParticipantDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");				
 			dtoHandles.remove(8);
		}
		else {
			// The DELETE is built from the current values and field definitions.
			PreparedStatement sql =createDeleteSql(dbconn,dto.getValues(),getFields());
			dbconn.executeInsertUpdate(sql);
			dtoHandles.remove(8); // wurde in der DB ausgefuehrt
			this.fine("SQL-Execute: AuditParticipantDto.deleteWithPk in > "+(System.currentTimeMillis()-stop));
			}
		}
	}
/**
 * Sets the defaults, then records the DTO name in vec, which the caller supplies.
 */
public void fillAllDefault(AuditParticipantDto dto,java.util.Vector vec) throws java.lang.Exception  
	{ setDtoDefValues(dto);
	  vec.add("AuditParticipantDto");}
}
