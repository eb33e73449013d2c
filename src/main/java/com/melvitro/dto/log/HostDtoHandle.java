/*
 * Persists HostDto records: the constructor gives the base handle the table name, two field
 * definitions, dictionary index 3 and the key list, and registers the primary key in the shared
 * DtoKeyHolder. Each write method acts only while 3 is still in the caller's dtoHandles set. It
 * fills any missing keys, builds a prepared statement through the inherited create*Sql helpers,
 * runs it with DBConnect.executeInsertUpdate, and then removes 3 so the same pass does not handle
 * this type again. The map passed through _insert and _insertOrUpdate collects each written dto
 * under its type name, so dtos written later can copy foreign key values from parents written
 * earlier.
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

import java.util.HashMap;
import java.util.Vector;

public class HostDtoHandle extends DTOBaseHandle
{
	/**
	 * Returns a fresh handle instead of this one, so each caller gets its own instance with its
	 * own inherited dto field.
	 */
	public DTOBaseHandle getNewHandle() { return new HostDtoHandle(); }

	public HostDtoHandle(){
		// Field 0 is the char(64) key and field 1 the varchar(64) host name; the final array {0}
		// marks field 0 as the key, matching the single primary key registered in
		// initDtoKeyHolder.
		super( "HostDto",
			   "com.melvitro.dto.log" ,
			   "HOST1",
			   "****** Desc 111 ******",
			   3,			//DtoDictIndex
			   new Object[]{	//DtoFields
				new DTOFieldDef("Pk", "HOST1_PK", "java.lang.String" , "char", 64, 0, "", "", true,  "", "desc", "", false, 1, "HOST1", -1, 3, 0, null),
				new DTOFieldDef("HostName", "HOST1_HOSTNA", "java.lang.String" , "varchar", 64, 1, "", "", false,  "", "desc", "", false, 1, "HOST1", -1, 3, 0, null)
			},
			   new int[]{0}
			 );
		initDtoKeyHolder();
	}
	/**
	 * Repeats the Pk field definition from the constructor, so a change to one must be copied to
	 * the other.
	 */
	public static void initDtoKeyHolder(){
		DtoKeyHolder.getInstance().addPrimary( "HostDto",
				new DTOFieldDef("Pk", "HOST1_PK", "java.lang.String" , "char", 64, 0, "", "", true, "", "desc", "", false, 1, "HOST1", -1, 3, 0, null)
			);
	}
	/**
	 * Called when a handle is deserialized; it registers the key again because the static
	 * DtoKeyHolder registry is not carried in the stream.
	 */
	private void readObject(java.io.ObjectInputStream in)
		 throws java.io.IOException, ClassNotFoundException {
		 initDtoKeyHolder();
	 }

	/**
	 * Positions 0 and 1 follow the constructor's field order: a new GUID for the key and a fixed
	 * host name.
	 */
	public static void setDtoDefValues( HostDto dto ) throws Exception{
		dto.setDtoValueFast( 0, Utilities.generateGUID( new Object() ) );
		dto.setDtoValueFast( 1, "hostName" );
	}
	/**
	 * Keeps the new dto in the inherited dto field as well as returning it.
	 */
	public DtoBase getNewDto() throws Exception{ dto = new HostDto(); return dto; }

	/**
	 * Starts with an empty map, so in a standalone call each parent for a foreign key has to come
	 * from dto.getParentDto.
	 */
	public void insert( DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles )
	throws Exception{ _insert( dbconn, dto, dtoHandles, baseHandles,  new HashMap() ); }

	public void insertOrUpdate( DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles )
	throws Exception{ _insertOrUpdate( dbconn, dto, dtoHandles, baseHandles,  new HashMap() ); }

	@Override
	public void _insert( DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap map )
	throws Exception{
		HostDto dto = ( HostDto ) dtoB;
		// 3 is this type's dictionary index; if the caller has already removed it, the method does
		// nothing.
		if( dtoHandles.contains( 3 ) ){
			long stop = java.lang.System.currentTimeMillis();
			fine( "Start SQL-_insert at:HostDto" );
			// Only a null key gets a new GUID; a key the caller set is kept as it is.
			for( int i = 0; i < pKIndexes.length; i++ ){
				// check if primarykey values are set
				if( dto.getDtoValue( pKIndexes[ i ] ) == null ){
					fine( "One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")" );
					dto.setDtoValueFast( pKIndexes[ i ], Utilities.generateGUID( new Object() ) );
			}	}
			// Fills each empty foreign key from its parent: first from the map by dto name, then
			// from getParentDto. It throws if no parent is found or if the parent's value is null.
			// For example, a holder with myIndex 1 and parentIndex 0 copies parent.getValues()[0]
			// into position 1.
			for( int i = 0; i < vecForeign.size(); i++ ){
				ForeignHolder foreignHolder = ( ForeignHolder ) vecForeign.elementAt( i );
				if( dto.getDtoValue( foreignHolder.getMyIndex()) == null ){
					fine( "One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")" );
					// get parentPrimarykey from map
					DtoBase parent = null;
					fine( "Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() );
					parent = ( DtoBase )map.get( foreignHolder.getDtoName() );
					if( parent == null ){
						fine( "Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ..." );
						parent = dto.getParentDto( foreignHolder.getDtoDictIndex() );
					}
					if( parent == null ){
						throw new Exception( "ParentDTO (" + foreignHolder.getDtoName() + ") not found. " );
					}
					else{
						Object objForeign  = parent.getValues()[ foreignHolder.getParentIndex() ];
						if( objForeign == null ){
							throw new Exception( "ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty" );
						}
						else{
							dto.setDtoValueFast( foreignHolder.getMyIndex(), objForeign );
					}	}
			}	}
			// setting all modified fields to false
			dto.setAllModifiedFields( false );

			// Put in the map before the insert runs, so dtos handled later in the same pass can
			// find this parent and its keys.
			map.put( "HostDto", dto );  // all keys are set just put on map
			java.sql.PreparedStatement sql = createInsertSql( dbconn, dto.getValues(), getFields() );
			dbconn.executeInsertUpdate( sql );
			// This runs only after executeInsertUpdate returns; if the statement throws, 3 stays
			// in dtoHandles.
			dtoHandles.remove( 3 );
			fine( "SQL-Execute: HostDto._insert in > " + ( java.lang.System.currentTimeMillis() - stop ) );
	} }

	@Override
	public void _insertOrUpdate( DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap map )
	throws Exception{
		HostDto dto = ( HostDto ) dtoB;
		if( dtoHandles.contains( 3 ) ){
			long stop = java.lang.System.currentTimeMillis();
			// Starts as an update; any key that is null or wrapped in PreferedInsertPkValue
			// switches the call to an insert.
			boolean isUpdate = true;
			fine( "Start SQL-_insertOrUpdate at:HostDto" );
			for( int i = 0; i < pKIndexes.length; i++ ){
				// check if primarykey values are set
				Object pkObj = dto.getDtoValue( pKIndexes[ i ] );
				// A PreferedInsertPkValue is replaced by its getPkFor() value, and the row is then
				// inserted rather than updated.
				if( pkObj == null || pkObj instanceof PreferedInsertPkValue ){
					if( pkObj ==  null ){
						fine( "One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")" );
						dto.setDtoValueFast( pKIndexes[ i ], Utilities.generateGUID( new Object() ) );
					}
					else{
						fine( "PreferedInsertPkValue found for (DTO.index >" + i + ")" );
						dto.setDtoValueFast( pKIndexes[ i ], ( ( PreferedInsertPkValue )pkObj ).getPkFor()  );
					}
					isUpdate = false;
			}	}
			for( int i = 0; i < vecForeign.size(); i++ ){
				ForeignHolder foreignHolder = ( ForeignHolder ) vecForeign.elementAt( i );
				if( dto.getDtoValue( foreignHolder.getMyIndex()) == null ){
					fine( "One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")" );
					// get parentPrimarykey from map
					DtoBase parent = null;
					fine( "Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() );
					parent = ( DtoBase )map.get( foreignHolder.getDtoName() );
					if( parent == null ){
						fine( "Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ..." );
						parent = dto.getParentDto( foreignHolder.getDtoDictIndex() );
					}
					if( parent == null ){
						throw new Exception( "ParentDTO (" + foreignHolder.getDtoName() + ") not found. " );
					}
					else{
						Object objForeign  = parent.getValues()[ foreignHolder.getParentIndex() ];
						if( objForeign == null ){
							throw new Exception( "ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty" );
						}
						else{
							dto.setDtoValueFast( foreignHolder.getMyIndex(), objForeign );
					}	}
			}	}
			map.put( "HostDto", dto );  // all keys are set just put on map
			// if a primary key or a foreign key is null -> do not perform this update
			if( isUpdate ){
				// The update needs every key set and at least one modified field; the modified
				// flags go to createUpdateSql and, unlike in the insert branch, are not cleared
				// here.
				if( areKeysNotNull( dto.getValues(), "HostDto" ) && dto.isDtoModified() ){
					java.sql.PreparedStatement sql = createUpdateSql( dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields() );
					dbconn.executeInsertUpdate( sql );
					dtoHandles.remove( 3 );
				}
				else{
					fine( "No HostDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! " );
					// 3 is removed even when nothing is written, so a skipped dto is not tried
					// again in the same pass.
					dtoHandles.remove( 3 );  // remove the dto so that nothing has to be done for this type
				}
			}
			else{
				// setting all modified fields to false
				dto.setAllModifiedFields( false );
				// The modified flags are cleared just before this insert, so the dto counts as
				// unmodified once it is written.
				java.sql.PreparedStatement sql = createInsertSql( dbconn, dto.getValues(), getFields() );
				dbconn.executeInsertUpdate( sql );
				dtoHandles.remove( 3 );
			}
			fine( "SQL-Execute: HostDto._insertOrUpdate in > " + ( java.lang.System.currentTimeMillis() - stop ) );
	} }

	@Override
	public void updateWithPk( DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles )
	throws Exception{
		HostDto dto = ( HostDto ) dtoB;
		// Unlike _insertOrUpdate, this method generates no keys and resolves no foreign keys; it
		// writes only when every primary key is set and the dto is modified.
		if( dtoHandles.contains( 3 ) ){
			long stop = java.lang.System.currentTimeMillis();
			fine( "Start SQL-updateWithPk at:HostDto" );
			// if a primary key is null or the dto is unmodified -> do not perform this update
			if( arePrimaryKeysNotNull( dto.getValues(), "HostDto" ) &&  dto.isDtoModified() ){
				java.sql.PreparedStatement sql = createUpdateSql( dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields() );
				dbconn.executeInsertUpdate( sql );
				dtoHandles.remove( 3 );
				fine( "SQL-Execute: HostDto.updateWithPk in > " + ( java.lang.System.currentTimeMillis() - stop ) );
			}
			else{
				fine( "No HostDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! " );
				dtoHandles.remove( 3 );  // remove the dto so that nothing has to be done for this type
	} }	}

	@Override
	public void deleteWithPk( DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles )
	throws Exception{
		HostDto dto = ( HostDto ) dtoB;
		// A delete needs only the primary keys; with any of them null it is skipped and 3 is still
		// removed.
		if( dtoHandles.contains( 3 ) ){
			long stop = java.lang.System.currentTimeMillis();
			fine( "Start SQL-deleteWithPk at:HostDto" );
			// if a primary key is null -> do not perform this delete
			if( !arePrimaryKeysNotNull( dto.getValues(), "HostDto" ) ){
				fine( "No HostDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! " );
				dtoHandles.remove( 3 );  // remove the dto so that nothing has to be done for this type
			}
			else{
				java.sql.PreparedStatement sql = createDeleteSql( dbconn, dto.getValues(), getFields() );
				dbconn.executeInsertUpdate( sql );
				dtoHandles.remove( 3 );
				fine( "SQL-Execute: HostDto.deleteWithPk in > " + ( java.lang.System.currentTimeMillis() - stop ) );
	}	} }

	/**
	 * Fills in the default values and appends the type name to vec, so the caller can track which
	 * types were given defaults.
	 */
	public void fillAllDefault( HostDto dto, Vector vec )
	throws Exception{
		setDtoDefValues( dto );
		vec.add( "HostDto" );
	}
}
