/*
 * Persistence handle for LogExceptionDto that hands its superclass the table name, five column
 * definitions and primary-key index list, then registers one foreign key to LogEventDto and loads
 * key metadata into the shared DtoKeyHolder. insert and insertOrUpdate only wrap the underscore
 * methods with a fresh map. Those methods fill null primary keys with GUIDs and fill a null
 * foreign key from a parent DTO. They store the DTO in the map so later handles sharing it can use
 * it as a parent, then build and execute SQL. Every write method acts only while dtoHandles
 * contains 1, and removes 1 once it has run.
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

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Vector;

public class LogExceptionDtoHandle extends DTOBaseHandle {

   	public DTOBaseHandle getNewHandle() {
   		return new LogExceptionDtoHandle();
   		
   	}

	/**
	*   Constructor
	*/
	public LogExceptionDtoHandle( ) {
		super(
			"LogExceptionDto",
			"com.melvitro.dto.log",
			"LOG_EXCEPTION",
			"****** Desc 111 ******",
			1,
			new Object[]{new DTOFieldDef("Pk","LOG_EXCEPTION_PK","java.lang.String","char",64,0,"","",true,"","desc","",false,1,"LOG_EXCEPTION",-1,3,0,null),new DTOFieldDef("message","LOG_EXCEPTION_MESSAGE","java.lang.String","varchar",255,1,"","",false,"","desc","",false,1,"LOG_EXCEPTION",-1,3,0,null),new DTOFieldDef("class_type","LOG_EXCEPTION_CT","java.lang.String","varchar",128,2,"","",false,"","desc","",false,1,"LOG_EXCEPTION",-1,3,0,null),new DTOFieldDef("fk_exception","LOG_EXCEPTION_FKEXC","java.lang.String","char",64,3,"","",false,"LogEventDto.Pk","desc","",true,1,"LOG_EXCEPTION",-1,3,4,null),new DTOFieldDef("stack_trace","LOG_EXCEPTION_ST","java.lang.String","LongText",0,4,"","",false,"","desc","",false,1,"LOG_EXCEPTION",-1,3,0,null)}, 
			new int[] {  
				0
			});


		// The key joins field index 3, the parent name and parent index 0, giving "3LogEventDto0";
		// while mapEquals holds it, the same ForeignHolder is not added to vecForeign a second
		// time.
		String idx = "3LogEventDto" + "0" ;
		if (!	 mapEquals.containsKey(idx)) {
			// Field 3 (fk_exception) is the column whose definition references LogEventDto.Pk, so
			// this holder is what the insert methods use to fill it from a parent.
			vecForeign.addElement( new ForeignHolder( "LogEventDto", 0, 3, 0));
			mapEquals.put(idx,"");
		}
		// Runs on every construction, so the key holder is filled before any handle is used.
		initDtoKeyHolder();
	}


	/**
	 * Registers this DTO's primary and foreign key definitions under "LogExceptionDto", then
	 * initialises LogEventDto's keys only if the holder has no parent-foreign entry for
	 * "LogEventDto.Pk", so the referenced table's metadata is present too.
	 */
	public static void initDtoKeyHolder() {
		DtoKeyHolder.getInstance().addPrimary(
			"LogExceptionDto",
			new DTOFieldDef("Pk","LOG_EXCEPTION_PK","java.lang.String","char",64,0,"","",true,"","desc","",false,1,"LOG_EXCEPTION",-1,3, 0,null));

		DtoKeyHolder.getInstance().addForeign(
			"LogExceptionDto",
			new DTOFieldDef("fk_exception","LOG_EXCEPTION_FKEXC","java.lang.String","char",64,3,"","",false,"LogEventDto.Pk","desc","",true,1,"LOG_EXCEPTION",-1,3, 4,null));
		// ********  init imported key here ********
		if (DtoKeyHolder.getInstance().getMapParentForeign("LogEventDto.Pk") == null)
			LogEventDtoHandle.initDtoKeyHolder();
	}

	/**
	 * Java serialization calls this on deserialization, so a handle read from a stream
	 * re-registers its keys in the receiving JVM.
	 */
	private void readObject ( ObjectInputStream in ) throws IOException, ClassNotFoundException {
		initDtoKeyHolder();		// init DTOKeyHolder if not ready
	}



	/**
	 * Defaults: a fresh GUID as Pk, the literal texts "message" and "class_type", a null
	 * fk_exception (left for the insert methods to fill from a parent) and an empty stack trace.
	 */
	public static void setDtoDefValues( LogExceptionDto dto ) throws Exception {

		dto.setDtoValueFast( 0, com.melvitro.dto.base.Utilities.generateGUID(new Object()));
		dto.setDtoValueFast( 1, "message");
		dto.setDtoValueFast( 2, "class_type");
		dto.setDtoValueFast( 3, null);
		dto.setDtoValueFast( 4, "");
	}

	/**
	* Be sure to return correct corresponding Type of this Handle
	*
	* @return DTOBase
	*/
	public DtoBase getNewDto() throws Exception {
		// Assigns the inherited dto field as well as returning the new instance.
		dto = new LogExceptionDto( );
		return dto;
	}

   public void insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		// The empty map means no parent is known yet, so a null foreign key can only come from
		// dto.getParentDto.
		_insert( dbconn, dto, dtoHandles, baseHandles, new HashMap() );
	}


   public void insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		_insertOrUpdate( dbconn, dto, dtoHandles, baseHandles, new HashMap() );
	}


	public void _insert(DBConnect dbconn, DtoBase baseDto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap map) throws Exception {
		LogExceptionDto dto = (LogExceptionDto) baseDto;

		// 1 is the entry this handle checks and removes in dtoHandles; without it the method does
		// nothing, and after a successful insert a repeated call is a no-op.
		if ( dtoHandles.contains(1) ) {
			long stop = System.currentTimeMillis();

			fine("Start SQL-_insert at:LogExceptionDto");

			// check pKIndexes for not null, generate if needed
			for (int i=0; i<pKIndexes.length; ++i) {
				// pKIndexes is {0} here, so only Pk is checked; the log message prints loop
				// counter i, not the field index.
				if( dto.getDtoValue(pKIndexes[i]) == null ) {
					fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i +")" );
					dto.setDtoValueFast(pKIndexes[i], com.melvitro.dto.base.Utilities.generateGUID(new Object()));
				}
			}

			// check vecForeign for not null, generate if needed
			for (int i=0; i<vecForeign.size(); ++i) {
				ForeignHolder foreignHolder =(ForeignHolder) vecForeign.elementAt(i);

				if( dto.getDtoValue(foreignHolder.getMyIndex()) == null ) {
					fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() +")" );
					fine("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() );
					// A handle that ran earlier with the same map may have stored the parent under
					// its DTO name, as this method does for itself further down.
					DtoBase parent = (DtoBase) map.get(foreignHolder.getDtoName());
					if (parent == null) {
						fine("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ..." );
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					if (parent == null)
						throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. " );
					// The parent's value at the holder's parent index becomes this foreign key; if
					// it is null the insert is aborted rather than writing a null reference.
					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
					if (objForeign == null)
						throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
					dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
				}
			}

			// The full row is inserted, so modified flags are cleared; a later update then only
			// sees changes made after this insert.
			dto.setAllModifiedFields(false);
			// key not null, sql insert
			map.put("LogExceptionDto", dto);
			PreparedStatement sql = createInsertSql( dbconn, dto.getValues(), getFields() );
			dbconn.executeInsertUpdate(sql);
			// Removed only after executeInsertUpdate returns, so a failed insert leaves 1 in
			// dtoHandles.
			dtoHandles.remove(1);
			fine("SQL-Execute: LogExceptionDto._insert in > " + (System.currentTimeMillis() - stop));
		}
	}

	public void _insertOrUpdate(DBConnect dbconn, DtoBase baseDto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap map) throws Exception {
		LogExceptionDto dto = (LogExceptionDto) baseDto;

	    if ( dtoHandles.contains(1) ) {
			long stop = System.currentTimeMillis();
			boolean isUpdate = true;

			fine("Start SQL-_insertOrUpdate at:LogExceptionDto");

			// check pKIndexes for not null, generate if needed
			for (int i=0; i<pKIndexes.length; ++i) {
				Object pkObj = dto.getDtoValue(pKIndexes[i]); 
				// A PreferedInsertPkValue is a wrapper for a wanted key: it is replaced by
				// getPkFor(), and like a generated GUID it forces the insert path.
				if( pkObj == null || pkObj instanceof PreferedInsertPkValue ) {
					if( pkObj == null) {
						fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i +")" );
						dto.setDtoValueFast(pKIndexes[i], com.melvitro.dto.base.Utilities.generateGUID(new Object()));
					} else {
						fine("PreferedInsertPkValue found for (DTO.index >" + i +")" );
						dto.setDtoValueFast(pKIndexes[i],  ((PreferedInsertPkValue) pkObj).getPkFor());						
					}
					isUpdate = false;
				}
			}

			// check vecForeign for not null, generate if needed
			for (int i=0; i<vecForeign.size(); ++i) {
				ForeignHolder foreignHolder =(ForeignHolder) vecForeign.elementAt(i);

				if( dto.getDtoValue(foreignHolder.getMyIndex()) == null ) {
					fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() +")" );
					fine("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() );
					DtoBase parent = (DtoBase) map.get(foreignHolder.getDtoName());
					if (parent == null) {
						fine("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ..." );
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					if (parent == null)
						throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. " );
					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
					if (objForeign == null)
						throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
					dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
				}
			}
			// key not null, sql insert or update
			map.put("LogExceptionDto", dto);
			// isUpdate stays true only if every primary key already held a real value; e.g. Pk
			// "abc" leads to an update, while a null Pk becomes a GUID and an insert.
			if (isUpdate) {
				// If a key is null or nothing was modified, no SQL runs, but 1 is still removed so
				// the DTO is treated as handled.
				if ( areKeysNotNull(dto.getValues(),"LogExceptionDto") && dto.isDtoModified()) {
					// The modified flags are passed along with the values and field definitions
					// for the update statement.
					PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(),dto.getAllModifiedFields());
					dbconn.executeInsertUpdate(sql);
					dtoHandles.remove(1);
				} else {
					fine("No LogExceptionDto.update   Dto " + 
					"Primary or Foreign null or DTO has not been modified. " + 
					" and remove Dto from vecDtoHandles !!!! ");
					dtoHandles.remove(1);
				}
			} else {
				dto.setAllModifiedFields(false);
				PreparedStatement sql = createInsertSql( dbconn, dto.getValues(), getFields() );
				dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(1);
			}
			fine("SQL-Execute: LogExceptionDto._insertOrUpdate in > " + (System.currentTimeMillis() - stop));
	    }
	}

   public void updateWithPk(DBConnect dbconn, DtoBase baseDto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		LogExceptionDto dto = (LogExceptionDto) baseDto;

	    if ( dtoHandles.contains(1) ) {
			long stop = System.currentTimeMillis();
			fine("Start SQL-updateWithPk at:LogExceptionDto");
			// Needs every primary key non-null and at least one modified field; otherwise the
			// entry is dropped without SQL.
			if ( arePrimaryKeysNotNull(dto.getValues(), "LogExceptionDto" ) && dto.isDtoModified()) {
				PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
				dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(1);
				fine("SQL-Execute: LogExceptionDto.updateWithPk in > " + (System.currentTimeMillis() - stop));
			} else {
				fine("No LogExceptionDto.updateWithPk   Dto " +
				"Primary or Foreign null or DTO has not been modified. " + 
				" and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove(1);
			}
	    }
	}

   public void deleteWithPk(DBConnect dbconn, DtoBase baseDto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		LogExceptionDto dto = (LogExceptionDto) baseDto;

	    if ( dtoHandles.contains(1) ) {
			long stop = System.currentTimeMillis();

			fine("Start SQL-deleteWithPk at:LogExceptionDto");

			// Without a primary key no delete statement is built; the entry is removed either way.
			if (! arePrimaryKeysNotNull(dto.getValues(), "LogExceptionDto")) {
				fine("No LogExceptionDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove(1);
			} else {
				PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
				dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(1);
				fine("SQL-Execute: LogExceptionDto.deleteWithPk in > " + (System.currentTimeMillis() - stop));
			}
	    }
	}

	/**
	 * Applies setDtoDefValues to dto, then appends its name to vec.
	 */
	public void fillAllDefault( LogExceptionDto dto, Vector vec ) throws Exception {

		LogExceptionDtoHandle.setDtoDefValues(dto);

		vec.add("LogExceptionDto");

	}

}
