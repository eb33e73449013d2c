/*
 * Maps ActionDto to table ACTION1 and runs its insert, insert-or-update, update and delete SQL
 * through the inherited statement builders. The constructor passes the column definitions and
 * primary-key index list to the base handle and registers the key with the DtoKeyHolder singleton.
 * Each persistence method acts only while dtoHandles still contains 5, ActionDto's dictionary
 * index, and removes 5 once the DTO has been handled, so repeated calls in one pass do nothing. A
 * HashMap passed between calls maps DTO names to DTOs already stored, and empty foreign-key slots
 * are filled from the parent found there.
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

public class ActionDtoHandle extends DTOBaseHandle
{
	public com.melvitro.dto.base.DTOBaseHandle getNewHandle()
	{
		return new ActionDtoHandle();
	}

	public ActionDtoHandle()
	{	
  	    // Passes the DTO name, package, table name, a description string, dictionary index 5, one
  	    // DTOFieldDef per column (ACTION1_PK as char of 64, ACTION1_ACTNA as varchar of 128) and
  	    // the primary-key index list {0}.
  	    super ("ActionDto",
		"com.melvitro.dto.log",
		"ACTION1",
		"****** Desc 111 ******",
		5, 
		new Object[] {
 new DTOFieldDef("Pk","ACTION1_PK","java.lang.String","char",64,0, "", "",true, "","desc","",false,1,"ACTION1",-1,3,0,null),
 new DTOFieldDef("ActionName","ACTION1_ACTNA","java.lang.String","varchar",128,1, "", "",false, "","desc","",false,1,"ACTION1",-1,3,0,null),

		},new int [] {0});

		initDtoKeyHolder();		
	}    

	public static void initDtoKeyHolder()
	{
		 // Registers the same definition as field 0 as the primary key of "ActionDto". It is
		 // called from both the constructor and readObject, so a deserialized handle registers it
		 // too.
		 DtoKeyHolder.getInstance().addPrimary("ActionDto",new DTOFieldDef("Pk","ACTION1_PK","java.lang.String","char",64,0, "", "",true, "","desc","",false,1,"ACTION1",-1,3,0,null));
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		initDtoKeyHolder();			
	}
	

	
	
	public static void setDtoDefValues(ActionDto dto) throws Exception
	{

 // Gives a new DTO a generated GUID as its key and the literal "actionName" as its name.
 dto.setDtoValueFast(0,Utilities.generateGUID(new Object()));/* Pk */

 dto.setDtoValueFast(1,"actionName");/* ActionName */
	}
	
	public com.melvitro.dto.base.DtoBase getNewDto() throws Exception 
	{
		// Also stores the new DTO in the inherited dto field before returning it.
		dto = new ActionDto();
		return dto;
	}

	public void insert(com.melvitro.dto.db.DBConnect dbconn,com.melvitro.dto.base.DtoBase dto,com.melvitro.dto.base.FastVecInt dtoHandles,com.melvitro.dto.base.DTOBaseHandle[] baseHandles) throws Exception
	{
		// Each top-level call starts with an empty name-to-DTO map.
		_insert(dbconn,dto,dtoHandles,baseHandles,new HashMap());
	}

	public void insertOrUpdate(com.melvitro.dto.db.DBConnect dbconn,com.melvitro.dto.base.DtoBase dto,com.melvitro.dto.base.FastVecInt dtoHandles,com.melvitro.dto.base.DTOBaseHandle[] baseHandles) throws Exception
	{
		_insertOrUpdate(dbconn,dto,dtoHandles,baseHandles,new HashMap());
	}

	public void _insert(com.melvitro.dto.db.DBConnect dbconn,com.melvitro.dto.base.DtoBase dtoB,com.melvitro.dto.base.FastVecInt dtoHandles,com.melvitro.dto.base.DTOBaseHandle[] baseHandles,HashMap map) throws Exception
	{
		ActionDto dto=(ActionDto)dtoB;
		// If 5 is missing, the DTO was already handled in this pass and the method does nothing.
		if(dtoHandles.contains(5))
		{
			long stop=System.currentTimeMillis();
			fine("Start SQL-_insert at:"+"ActionDto");

			// Any null primary-key slot gets a fresh GUID; the log prints the loop position i
			// rather than the slot index.
			for (int i=0; i < pKIndexes.length; i++)
			{
				if (dto.getDtoValue(pKIndexes[i]) == null)
				{
					fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i +")");

					dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID(new Object()));
				}
			}

			// For each empty foreign-key slot, the parent is looked up first in the map by DTO
			// name, then through getParentDto. The value at the parent's key index is copied into
			// the slot. A missing parent or an empty parent key throws, and no SQL runs.
			for (int i=0; i < vecForeign.size(); i++)
			{
				ForeignHolder foreignHolder = (ForeignHolder)vecForeign.elementAt(i);


				if (dto.getDtoValue(foreignHolder.getMyIndex()) == null)
				{
					fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() +")");
					fine("Try to get ForeignKey from refMap: >" +	foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());


				        DtoBase parent =(DtoBase)map.get(foreignHolder.getDtoName());
						if (parent == null)
						{
							fine("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
							parent=dto.getParentDto(foreignHolder.getDtoDictIndex());
						}

						if (parent == null)
							throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
				    	

						Object objForeign=parent.getValues()[foreignHolder.getParentIndex()]; /* try to get Pk*/

						if (objForeign == null)
							throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");

				        dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign) ;


				}
			}


			// Flags are cleared before the insert statement is built, so the stored DTO counts as
			// unmodified afterwards.
			dto.setAllModifiedFields(false);
			// Registered before executing, so children processed later in the same pass can take
			// their foreign keys from this DTO.
			map.put("ActionDto",dto);

			PreparedStatement sql=createInsertSql(dbconn,dto.getValues(),getFields());
			dbconn.executeInsertUpdate(sql);
			// Removing 5 makes later calls with the same list skip this DTO.
			dtoHandles.remove(5);
			fine("SQL-Execute: ActionDto._insert in > "+(System.currentTimeMillis()-stop));
		}
	}

	public void _insertOrUpdate(com.melvitro.dto.db.DBConnect dbconn,com.melvitro.dto.base.DtoBase dtoB,com.melvitro.dto.base.FastVecInt dtoHandles,com.melvitro.dto.base.DTOBaseHandle[] baseHandles,HashMap map) throws Exception
	{
		ActionDto dto=(ActionDto)dtoB;
		if(dtoHandles.contains(5))
		{
			long stop=System.currentTimeMillis();
			// Starts as an update and switches to an insert if any key has to be produced.
			// Example: Pk null gives a GUID and an insert; Pk "abc" gives an update.
			boolean isUpdate=true;

			fine("Start SQL-_insertOrUpdate at:"+"ActionDto");

			for (int i=0; i < pKIndexes.length; i++)
			{
				Object pkObj = dto.getDtoValue(pKIndexes[i]);

				if (pkObj == null)
				{
					fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i +")");
					dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID(new Object()));
					isUpdate=false;
				}else
				if (pkObj instanceof PreferedInsertPkValue)
				{
					fine("PreferedInsertPkValue found for (DTO.index >" + i +")");
					dto.setDtoValueFast(pKIndexes[i],((PreferedInsertPkValue)pkObj).getPkFor());
					isUpdate=false;
				}
			}

			for (int i=0; i < vecForeign.size(); i++)
			{
				ForeignHolder foreignHolder = (ForeignHolder)vecForeign.elementAt(i);

				if (dto.getDtoValue(foreignHolder.getMyIndex()) == null)
				{
					fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() +")");
					fine("Try to get ForeignKey from refMap: >" +	foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());


				        DtoBase parent =(DtoBase)map.get(foreignHolder.getDtoName());
						if (parent == null)
						{
							fine("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
							parent=dto.getParentDto(foreignHolder.getDtoDictIndex());
						}

						if (parent == null)
							throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
				    	

						Object objForeign=parent.getValues()[foreignHolder.getParentIndex()]; /* try to get Pk*/

						if (objForeign == null)
							throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");

				        dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign) ;
				}
			}
			map.put("ActionDto",dto);

			if (isUpdate)
			{
				// Issues an update only when the keys are non-null and some field is flagged as
				// changed; otherwise no SQL runs, but 5 is still removed.
				if (areKeysNotNull(dto.getValues(),"ActionDto") && dto.isDtoModified())
				{
					PreparedStatement sql=createUpdateSql(dbconn,dto.getValues(),getFields(),dto.getAllModifiedFields());
					dbconn.executeInsertUpdate(sql);
					dtoHandles.remove(5);
				}else
				{		
						fine("No ActionDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
						dtoHandles.remove(5);			
				}
			}else
			{
				// The insert path clears the flags exactly as _insert does.
				dto.setAllModifiedFields(false);
				PreparedStatement sql=createInsertSql(dbconn,dto.getValues(),getFields());
				dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(5);				
			}
			fine("SQL-Execute: ActionDto._insertOrUpdate in > "+(System.currentTimeMillis()-stop));		
		}
	}


	public void updateWithPk(com.melvitro.dto.db.DBConnect dbconn,com.melvitro.dto.base.DtoBase dtoB,com.melvitro.dto.base.FastVecInt dtoHandles,com.melvitro.dto.base.DTOBaseHandle[] baseHandles)throws Exception
	{		
		ActionDto dto=(ActionDto)dtoB;
		if(dtoHandles.contains(5))
		{	
			long stop=System.currentTimeMillis();
			fine("Start SQL-updateWithPk at:"+"ActionDto");
			// Unlike _insertOrUpdate, this neither generates keys nor resolves foreign keys; a DTO
			// with a null key or no changes is dropped from dtoHandles without SQL.
			if (arePrimaryKeysNotNull(dto.getValues(),"ActionDto")&& dto.isDtoModified())
			{
				PreparedStatement sql=createUpdateSql(dbconn,dto.getValues(),getFields(),dto.getAllModifiedFields());
				dbconn.executeInsertUpdate(sql);			
				dtoHandles.remove(5);				
				fine("SQL-Execute: ActionDto.updateWithPk in > "+(System.currentTimeMillis()-stop));		
			}else
			{		
				fine("No ActionDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove(5);			
			}
		}		  		  
	}
	
	public void deleteWithPk(com.melvitro.dto.db.DBConnect dbconn,com.melvitro.dto.base.DtoBase dtoB,com.melvitro.dto.base.FastVecInt dtoHandles,com.melvitro.dto.base.DTOBaseHandle[] baseHandles)throws Exception
	{		
		ActionDto dto=(ActionDto)dtoB;
		if(dtoHandles.contains(5))
		{
			long stop=System.currentTimeMillis();
			fine("Start SQL-deleteWithPk at:"+"ActionDto");
			// Deletes only when the primary key is present; in both branches 5 is removed from
			// dtoHandles.
			if (!arePrimaryKeysNotNull(dto.getValues(),"ActionDto"))
			{		
				fine("No ActionDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove(5);			
			}else
			{	
				PreparedStatement sql=createDeleteSql(dbconn,dto.getValues(),getFields());
				dbconn.executeInsertUpdate(sql);			
				dtoHandles.remove(5);				
				fine("SQL-Execute: ActionDto.deleteWithPk in > "+(System.currentTimeMillis()-stop));		
			}
		}		  		  
	}	
	
	/**
	 * Applies the default values and appends the DTO name to vec, as a record that this type was
	 * filled.
	 */
	public void fillAllDefault(ActionDto dto,Vector vec) throws Exception
	{
			setDtoDefValues(dto);
			vec.add("ActionDto");
	}
}
