/*
 * Maps monitor log records onto the MONITOR1 table and persists them through inherited SQL
 * builders. The constructor declares five fields, whose positions are the indexes used by
 * setDtoValueFast, and registers the key field in the shared DtoKeyHolder. Each persistence method
 * acts only while handle number 4 is in dtoHandles and removes it once the statement runs or is
 * skipped, so repeated calls within one batch do nothing. The insert paths fill empty keys first,
 * then register the dto in refMap under "MonitorDto" so handles called later with the same map can
 * copy its key.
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
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * 4 - Monitor Log
 * 
 */

public class MonitorDtoHandle extends DTOBaseHandle {
    
    /**
     * Gives callers a fresh, independent handle of this type.
     */
    public DTOBaseHandle getNewHandle(){
        return new MonitorDtoHandle();
    }
    
    public MonitorDtoHandle() {
        // The 4 passed here is the handle number that every persistence method looks for in
        // dtoHandles. The position of each field definition must match the index used in
        // setDtoValueFast, for example device at 2. The final array names index 0, the Pk field,
        // as the key.
        super("MonitorDto","com.melvitro.dto.log","MONITOR1","****** Desc 111 ******",
              4,
              new Object[]{
new DTOFieldDef("Pk","MONITOR1_PK","java.lang.String","char",64,0,"","",true,"","desc","",false,1,"MONITOR1",-1,3,0,null),
new DTOFieldDef("time","MONITOR1_TIM","java.util.Date","Date",0,1,"","",false,"","desc","",false,6,"MONITOR1",-1,3,0,null),
new DTOFieldDef("device","MONITOR1_DEV","java.lang.String","varchar",128,2,"","",false,"","desc","",false,1,"MONITOR1",-1,3,0,null),
new DTOFieldDef("level","MONITOR1_LEVEL","java.lang.String","varchar",128,3,"","",false,"","desc","",false,1,"MONITOR1",-1,3,0,null),
new DTOFieldDef("logEventPK","MONITOR1_EVNT","java.lang.String","char",64,4,"","",false,"","desc","",false,1,"MONITOR1",-1,3,0,null),
              },
              new int[]{0});

        // Runs on every construction, so the key definition is registered before any handle is
        // used.
        initDtoKeyHolder();
    }

    public static void initDtoKeyHolder(){
        // Repeats the constructor's Pk definition and must be kept identical to it.
        DtoKeyHolder.getInstance().addPrimary("MonitorDto",new DTOFieldDef("Pk","MONITOR1_PK","java.lang.String","char",64,0,"","",true,"","desc","",false,1,"MONITOR1",-1,3,0,null));

    }

    /**
     * The key registration lives in the DtoKeyHolder singleton rather than in the handle's state,
     * so a deserialized handle registers it again in the receiving runtime.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        initDtoKeyHolder();
    }

     /**
      * Fills a new GUID key, the current time, and placeholder strings equal to each field's name,
      * in the constructor's field order.
      */
     public static void setDtoDefValues(MonitorDto dto) throws Exception{
        dto.setDtoValueFast(0,Utilities.generateGUID(new Object()));
        dto.setDtoValueFast(1,new java.util.Date());
        dto.setDtoValueFast(2,"device");
        dto.setDtoValueFast(3,"level");
        dto.setDtoValueFast(4,"logEventPK");

     }

    /**
     * Also stores the new instance in the inherited dto field, replacing any earlier one.
     */
    public DtoBase getNewDto() throws Exception{
        dto = new MonitorDto();
        return dto;
    }
    
    /**
     * A new empty map means no parent is found by name, so empty foreign keys can only come from
     * the dto's own parent.
     */
    public void insert(DBConnect dbconn,DtoBase dto,FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
        _insert(dbconn,dto,dtoHandles,baseHandles,new HashMap());
   }

   public void insertOrUpdate(DBConnect dbconn,DtoBase dto,FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
        _insertOrUpdate(dbconn,dto,dtoHandles,baseHandles,new HashMap());
    }

   
    @Override
    public void _insert(DBConnect dbconn,DtoBase dtoB,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles,HashMap refMap) throws Exception {
        MonitorDto dto = (MonitorDto)dtoB;
        // A missing handle number means this dto was already handled in this batch, so nothing
        // runs.
        if(!dtoHandles.contains(4)){ return; }// dto already saved
        long t1 = System.currentTimeMillis();
        fine("Start SQL-_insert at:MonitorDto");
        // A null key is replaced by a GUID. For example, a dto with a null Pk gets a generated key
        // before the insert is built.
        for(int i=0;i<pKIndexes.length;i++){
            if(dto.getDtoValue(pKIndexes[i]) == null){
                fine( "One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")" );
                dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
            }
        }
        

         
         // Each foreign field that is still null is copied from a parent's key. The parent is
         // looked up first in refMap by DTO name, then through getParentDto. A missing parent or a
         // null parent key throws before any SQL runs.
         for(int i=0;i<vecForeign.size();i++){
            ForeignHolder foreignHolder = (ForeignHolder)vecForeign.elementAt(i);
            if(dto.getDtoValue(foreignHolder.getMyIndex()) == null){
            	fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
            	fine("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex());
            	DtoBase parent = (DtoBase)refMap.get(foreignHolder.getDtoName());
            	if (parent == null){
            		fine("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex()+" try to get it from ParentDTO ...");
            		parent = dto.getParentDto(foreignHolder.getDtoDictIndex());	
            	}
                 if(parent==null){
                    throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
                }else{
                    Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
                    if(objForeign == null){throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty" );}
                    dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign );
                }

           }
        }
         
        // Clears the modified flags so that a later insertOrUpdate on the same dto sees no changes
        // unless it is edited again.
        dto.setAllModifiedFields(false);
        // Registered before the statement runs, so the entry stays in the map even if the insert
        // fails.
        refMap.put("MonitorDto", dto);

        PreparedStatement sql = createInsertSql(dbconn,dto.getValues(),getFields());
        dbconn.executeInsertUpdate( sql );

        // Reached only if executeInsertUpdate returns normally. If it throws, number 4 stays
        // pending.
        dtoHandles.remove(4); // removes the dto index from the vector
        long t2 = System.currentTimeMillis() - t1;
        fine("SQL-Execute: MonitorDto._insert in > "+t2);
    }
    
    @Override
    public void _insertOrUpdate(DBConnect dbconn,DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap refMap) throws Exception {
        MonitorDto dto = (MonitorDto)dtoB;
        if(!dtoHandles.contains(4)){ return; }
        long t1 = System.currentTimeMillis();
        // Becomes false as soon as any key is null or holds a PreferedInsertPkValue, which
        // switches the call from an update to an insert.
        boolean isUpdate = true;
        fine("Start SQL-_insertOrUpdate at:MonitorDto");
         for(int i=0;i<pKIndexes.length;i++){
            Object pkObj = dto.getDtoValue(pKIndexes[i]);
            // A PreferedInsertPkValue is swapped for the key it supplies through getPkFor. For
            // example, a Pk holding such a value is inserted as a new row under that key, not
            // updated.
            if( (pkObj == null) || (pkObj instanceof PreferedInsertPkValue) ){
                if(pkObj == null){
                    fine( "One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")" );
                    dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
                }else{
                    fine( "PreferedInsertPkValue found for (DTO.index >"+i+")" );
                    dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue)pkObj).getPkFor());
                }
                isUpdate = false;
            }
        }
        
        for(int i=0;i<vecForeign.size();i++){
            ForeignHolder foreignHolder = (ForeignHolder)vecForeign.elementAt(i);
            if(dto.getDtoValue(foreignHolder.getMyIndex()) == null){
            	
                fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
                fine("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex());
                DtoBase parent = (DtoBase)refMap.get(foreignHolder.getDtoName());
                if (parent == null){
                    fine("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex()+" try to get it from ParentDTO ...");
                    parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
                }
                if(parent==null){throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. "); }
                Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
                if(objForeign == null){throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty" );}
                dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign );
            }
        }

       
        refMap.put("MonitorDto", dto);

        // The update runs only when the keys are non-null and some field is modified, and it
        // writes only the modified fields. Either way, number 4 is removed.
        if(isUpdate){
            if( areKeysNotNull(dto.getValues(),"MonitorDto") && dto.isDtoModified() ){
                PreparedStatement sql = createUpdateSql(dbconn,dto.getValues(),getFields(),dto.getAllModifiedFields());
                dbconn.executeInsertUpdate( sql );
            }else{ fine("No MonitorDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! "); }
            dtoHandles.remove(4);// removes the dto index from the vector
        }else{
            // Flags are cleared before the insert, as in _insert.
            dto.setAllModifiedFields(false);
            PreparedStatement sql = createInsertSql(dbconn,dto.getValues(),getFields());
            dbconn.executeInsertUpdate( sql );
             dtoHandles.remove(4);
        }

        long t2 = System.currentTimeMillis() - t1;
        fine("SQL-Execute: MonitorDto._insertOrUpdate in > "+t2);
    }
    
   
    @Override
    public void updateWithPk(DBConnect dbconn,DtoBase dtoB,FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
        MonitorDto dto = (MonitorDto)dtoB;
        if(!dtoHandles.contains(4)){ return; }
        long t1 = System.currentTimeMillis();
        fine("Start SQL-updateWithPk at:MonitorDto");
         // Checks only the primary keys, unlike the areKeysNotNull check in _insertOrUpdate. A dto
         // with a null key or no changes is dropped from the batch without any SQL.
         if(arePrimaryKeysNotNull(dto.getValues(),"MonitorDto") && dto.isDtoModified() ){
            PreparedStatement sql = createUpdateSql(dbconn,dto.getValues(),getFields(),dto.getAllModifiedFields());
            dbconn.executeInsertUpdate( sql );
            dtoHandles.remove(4);// removes the dto index from the vector
            long t2 = System.currentTimeMillis() - t1;
            fine("SQL-Execute: MonitorDto.updateWithPk in > "+t2);
         }else{
            fine("No MonitorDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
            dtoHandles.remove(4);
         }

    }
    
   
    @Override
    public void deleteWithPk(DBConnect dbconn,DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
        MonitorDto dto = (MonitorDto)dtoB;
        if(!dtoHandles.contains(4)){ return; }
        long t1 = System.currentTimeMillis();
        fine("Start SQL-deleteWithPk at:MonitorDto");
        // A dto with a null key is removed from the batch and no delete is issued.
        if(!arePrimaryKeysNotNull(dto.getValues(),"MonitorDto")){
            fine("No MonitorDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
            dtoHandles.remove(4);
            
        }else{
            PreparedStatement sql = createDeleteSql(dbconn,dto.getValues(),getFields());
            dbconn.executeInsertUpdate( sql );
            dtoHandles.remove(4);// removes the dto index from the vector
            long t2 = System.currentTimeMillis() - t1;
            fine("SQL-Execute: MonitorDto.deleteWithPk in > "+t2);
        }
    }

    /**
     * Applies the static defaults and records the DTO name in the caller's vector.
     */
    public void fillAllDefault(MonitorDto dto,Vector vec) throws Exception{
        this.setDtoDefValues(dto);
        vec.add("MonitorDto");
    }

}
