/*
 * Describes DeviceDto's two fields to the base handle under the name DEVICE1, and runs its insert,
 * insert-or-update, update and delete statements through DBConnect. Each write method acts only
 * while dtoHandles contains 2, the dtoDictIndex of DeviceDto, and removes 2 once its statement has
 * run or been skipped. Before a write, empty primary key slots are filled with generated GUIDs,
 * and empty foreign key slots are copied from a parent DTO. The parent is looked up first in the
 * per-call map, then through the DTO itself. The map also receives this DTO under "DeviceDto" so
 * later lookups can find it.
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

public class DeviceDtoHandle extends DTOBaseHandle
{

  /**
   * Each call runs the constructor, so the Pk definition is registered again.
   */
  public DTOBaseHandle getNewHandle(){return new DeviceDtoHandle();}

  public DeviceDtoHandle()
  {
    // The two field definitions follow the DTO's slot order, Pk then DeviceName. The int array
    // lists only slot 0, the Pk slot.
    super("DeviceDto", "com.melvitro.dto.log", "DEVICE1", "****** Desc 111 ******", 2
      , new Object[]{
        new DTOFieldDef("Pk","DEVICE1_PK","java.lang.String","char",64,0,"","",true,"","desc","",false,1,"DEVICE1",-1,3,0,null)
        ,new DTOFieldDef("DeviceName","DEVICE1_DEVNA","java.lang.String","varchar",128,1,"","",false,"","desc","",false,1,"DEVICE1",-1,3,0,null)
      }
      , new int[]{0}
    );
    // Every construction leaves the Pk definition registered under "DeviceDto" in the shared
    // DtoKeyHolder instance.
    initDtoKeyHolder();
  }

  public static void initDtoKeyHolder()
  {
    // The definition repeats the Pk entry passed to the super constructor.
    DtoKeyHolder.getInstance().addPrimary("DeviceDto",
      new DTOFieldDef("Pk","DEVICE1_PK","java.lang.String","char",64,0,"","",true,"","desc","",false,1,"DEVICE1",-1,3,0,null)
    );
  }

  // At a serialisation reload the Field-Index Information
  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    // Java serialization calls this private hook when a handle is read back, so a reloaded handle
    // registers the key just as the constructor does.
    initDtoKeyHolder();
  }

  public static void setDtoDefValues(DeviceDto dto) throws Exception
  {
    // Pk gets a new GUID and DeviceName a fixed placeholder. Both are written through
    // setDtoValueFast rather than the typed setters.
    dto.setDtoValueFast(0, Utilities.generateGUID(new Object()));
    dto.setDtoValueFast(1, "deviceName");
  }

  public DtoBase getNewDto() throws Exception
  {
    // The new DTO is stored in the inherited dto field before it is returned, and each call
    // replaces the previous one.
    dto = new DeviceDto();
    return dto;
  }

  public void insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
  {
    // Each top-level call starts with an empty map, so parent lookups see only DTOs registered
    // during this call chain.
    _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, Object>());
  }


  public void insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
  {
    _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, Object>());
  }

  public void _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap map) throws Exception
  {
    DeviceDto dto = (DeviceDto) dtoB;
    // 2 is DeviceDto's dtoDictIndex. If it is absent, the DTO was already handled or was never
    // queued, and nothing happens.
    if(dtoHandles.contains(2))
    {
      // stop holds the start time for the elapsed time logged at the end.
      long stop = System.currentTimeMillis();
      fine("Start SQL-_insert at:DeviceDto");
      // Every null primary key slot gets a generated GUID, so the insert never carries a null key.
      for(int i=0; i<pKIndexes.length; i++){
        if(dto.getDtoValue(pKIndexes[i])== null){
          fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
          dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
        }
      }
      // For each foreign key whose own slot is empty, the parent comes from map by DTO name,
      // falling back to getParentDto by dict index. A missing parent, or a parent whose key slot
      // is null, throws and leaves 2 in dtoHandles.
      for(int i=0; i< vecForeign.size(); i++){
        ForeignHolder foreignHolder = (ForeignHolder) vecForeign.elementAt(i);
        if(dto.getDtoValue(foreignHolder.getMyIndex())== null){
          fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
          fine("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex());
          DtoBase parent = (DtoBase)map.get(foreignHolder.getDtoName());
          if(parent==null){
            fine("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+
              " with index >"+foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
            parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
          }
          Object objForeign;
          if(parent==null) throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
          objForeign = parent.getValues()[foreignHolder.getParentIndex()];
          if(objForeign==null)throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+
            ") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
          dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
        }
      }
      // The flags are cleared before the insert; createInsertSql receives all values and field
      // definitions but no flags.
      dto.setAllModifiedFields(false);
      // Registered before the SQL runs, so DTOs written later with the same map can take their
      // foreign keys from it.
      map.put("DeviceDto",dto);
      PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
      dbconn.executeInsertUpdate(sql);
      // Reached only after executeInsertUpdate returns, so a failing statement leaves 2 in place.
      dtoHandles.remove(2);
      fine("SQL-Execute: DeviceDto._insert in > "+ (System.currentTimeMillis()-stop));
    }
  }

  public void _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap map) throws Exception
  {
    DeviceDto dto = (DeviceDto) dtoB;
    if(dtoHandles.contains(2))
    {
      long stop = System.currentTimeMillis();
      // Starts as an update and turns into an insert once any primary key slot is null or holds a
      // PreferedInsertPkValue.
      boolean isUpdate = true;
      fine("Start SQL-_insertOrUpdate at:DeviceDto");
      for(int i=0; i<pKIndexes.length; i++){
        Object pkObj = dto.getDtoValue(pKIndexes[i]);
        // Example: a Pk holding a PreferedInsertPkValue is replaced by its getPkFor() result and
        // the row is inserted. A null Pk gets a GUID and is also inserted, while a plain String Pk
        // leaves isUpdate true.
        if(pkObj == null || pkObj instanceof PreferedInsertPkValue){
          if(pkObj == null){
            fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
            dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
          }else{
             fine("PreferedInsertPkValue found for (DTO.index >"+i+")");
             dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue) pkObj).getPkFor());
          }
          isUpdate = false;
        }
      }
      for(int i=0; i< vecForeign.size(); i++){
        ForeignHolder foreignHolder = (ForeignHolder) vecForeign.elementAt(i);
        if(dto.getDtoValue(foreignHolder.getMyIndex())== null){
          fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
          fine("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex());
          DtoBase parent = (DtoBase)map.get(foreignHolder.getDtoName());
          if(parent==null){
            fine("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+
              " with index >"+foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
            parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
          }
          Object objForeign;
          if(parent==null) throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
          objForeign = parent.getValues()[foreignHolder.getParentIndex()];
          if(objForeign==null)throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+
            ") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
          dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
        }
      }
      map.put("DeviceDto",dto);
      if(isUpdate)
      {
        // The update runs only when the keys are non-null and the DTO reports a change. Either way
        // 2 is removed, so an unmodified DTO is dropped without SQL. Unlike the insert branch,
        // this branch does not clear the modified flags.
        if(areKeysNotNull(dto.getValues(),"DeviceDto") && dto.isDtoModified())
        {
           PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
           dbconn.executeInsertUpdate(sql);
           dtoHandles.remove(2);
        }else{
           fine("No DeviceDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
           dtoHandles.remove(2);
        }
      }else{
        dto.setAllModifiedFields(false);
        PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
        dbconn.executeInsertUpdate(sql);
        dtoHandles.remove(2);
      }
      fine("SQL-Execute: DeviceDto._insertOrUpdate in > "+ (System.currentTimeMillis()-stop));
    }
  }

  public void updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
  {
     DeviceDto dto = (DeviceDto) dtoB;
     if(dtoHandles.contains(2))
     {
        long stop = System.currentTimeMillis();
        fine("Start SQL-updateWithPk at:DeviceDto");
        // Unlike _insertOrUpdate, no keys are generated or copied here, and only primary keys are
        // checked. A null Pk therefore skips the statement but still removes 2.
        if(arePrimaryKeysNotNull(dto.getValues(),"DeviceDto") && dto.isDtoModified()){
           PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
           dbconn.executeInsertUpdate(sql);
           dtoHandles.remove(2);
           fine("SQL-Execute: DeviceDto.updateWithPk in > "+ (System.currentTimeMillis()-stop));
        }else{
           fine("No DeviceDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
           dtoHandles.remove(2);
        }
     }
  }

  public void deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
  {
    DeviceDto dto = (DeviceDto) dtoB;
    if(dtoHandles.contains(2))
    {
      long stop = System.currentTimeMillis();
      fine("Start SQL-deleteWithPk at:DeviceDto");
      // A null primary key skips the delete but still removes 2, so the DTO counts as handled.
      if(!arePrimaryKeysNotNull(dto.getValues(),"DeviceDto"))
      {
        fine("No DeviceDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
        dtoHandles.remove(2);
      }
      else
      {
        PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
        dbconn.executeInsertUpdate(sql);
        dtoHandles.remove(2);
        fine("SQL-Execute: DeviceDto.deleteWithPk in > "+ (System.currentTimeMillis()-stop));
      }
    }
  }

  public void fillAllDefault(DeviceDto dto, Vector vec) throws Exception
  {
    // Fills the defaults, then appends the DTO name to vec.
    setDtoDefValues(dto);
    vec.add("DeviceDto");
  }

}
