/*
 * Maps the log-event DTO onto the LOG_EVENT table and runs its insert, insert-or-update, update
 * and delete statements, then hands the attached LogExceptionDto to the matching handle. The
 * constructor passes sixteen field definitions and the primary-key index list {0} to the base
 * handle, and registers that key in the shared DtoKeyHolder; deserialization repeats the
 * registration. Each write method acts only while id 0 is still in the dtoHandles list and removes
 * it when done, then forwards a copy of the list to the handle found at the position of id 1 in
 * baseHandles. A HashMap passed along the calls keeps the last DTO written under each DTO name,
 * and missing foreign keys are copied from it.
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
 * DTOHandle Class: LogEventDtoHandle ==================================
 *
 */
public class LogEventDtoHandle extends DTOBaseHandle
{
    /**
     * Each call builds a complete new handle, so the constructor's key registration runs again
     * every time.
     */
    public DTOBaseHandle getNewHandle()
    {
        return new LogEventDtoHandle();
    }
    public LogEventDtoHandle()
    {
        //! init static Vars ! mySuper(dtoName, dtoPackage, dbTableName, dtoDesc, dtoDictIndex, dDef, pkIndexes);
        super("LogEventDto", "com.melvitro.dto.log", "LOG_EVENT", "****** Desc 111 ******", 0, 
        		new Object[]{new DTOFieldDef("Pk", "LOG_EVENT_PK", "java.lang.String", "char", 64, 0, "", "", true, "", "desc", "", false, 1, "LOG_EVENT", -1, 3, 0, null), 		new DTOFieldDef("level", "LOG_EVENT_LEVEL", "java.lang.String", "varchar", 128, 1, "", "", false, "", "desc", "", true, 1, "LOG_EVENT", -1, 3, 0, null), 		new DTOFieldDef("message", "LOG_EVENT_MESAGE", "java.lang.String", "varchar", 255, 2, "", "", false, "", "desc", "", true, 1, "LOG_EVENT", -1, 3, 0, null), 		new DTOFieldDef("action", "LOG_EVENT_ACTIO", "java.lang.String", "varchar", 128, 3, "", "", false, "", "desc", "", true, 1, "LOG_EVENT", -1, 3, 0, null), 		new DTOFieldDef("device", "LOG_EVENT_DEVICE", "java.lang.String", "varchar", 128, 4, "", "", false, "", "desc", "", true, 1, "LOG_EVENT", -1, 3, 0, null), 		new DTOFieldDef("time", "LOG_EVENT_TIM", "java.util.Date", "Date", 0, 5, "", "", false, "", "desc", "", true, 6, "LOG_EVENT", -1, 3, 0, null), 		new DTOFieldDef("source_class_name", "LOG_EVENT_SCN", "java.lang.String", "varchar", 128, 6, "", "", false, "", "desc", "", false, 1, "LOG_EVENT", -1, 3, 0, null), 		new DTOFieldDef("source_method_name", "LOG_EVENT_SMN", "java.lang.String", "varchar", 128, 7, "", "", false, "", "desc", "", false, 1, "LOG_EVENT", -1, 3, 0, null), 		new DTOFieldDef("thread_I_D", "LOG_EVENT_THREADID", "java.lang.Integer", "Integer", 0, 8, "", "", false, "", "desc", "", false, 2, "LOG_EVENT", -1, 3, 0, null), 		new DTOFieldDef("host_name", "LOG_EVENT_HOSTNAME", "java.lang.String", "varchar", 64, 9, "", "", false, "", "desc", "", true, 1, "LOG_EVENT", -1, 3, 0, null), 		new DTOFieldDef("host_address", "LOG_EVENT_HOSTADDRESS", "java.lang.String", "varchar", 32, 10, "", "", false, "", "desc", "", false, 1, "LOG_EVENT", -1, 3, 0, null), 		new DTOFieldDef("tid", "LOG_EVENT_TID", "java.lang.String", "varchar", 64, 11, "", "", false, "", "desc", "", false, 1, "LOG_EVENT", -1, 3, 0, null), 		new DTOFieldDef("wid", "LOG_EVENT_WID", "java.lang.String", "varchar", 128, 12, "", "", false, "", "desc", "", false, 1, "LOG_EVENT", -1, 3, 0, null), 		new DTOFieldDef("long_message", "LOG_EVENT_LM", "java.lang.String", "LongText", 0, 13, "", "", false, "", "desc", "", false, 1, "LOG_EVENT", -1, 3, 0, null), 		new DTOFieldDef("errMsg", "LOG_EVENT_ERRMSG", "java.lang.String", "varchar", 255, 14, "", "", false, "", "desc", "", true, 1, "LOG_EVENT", -1, 3, 0, null), 		new DTOFieldDef("LogExceptionDto", "", "com.melvitro.dto.log.LogExceptionDto", "", 0, 15, "", "", false, "", "ref to LogExceptionDto", "com.melvitro.dto.log.LogExceptionDto", false, 7, "LOG_EVENT", 1, 3, 3, null)}, 
        		new int[]{0}
        );
        // Because this runs from the constructor, every new handle adds the same primary-key
        // definition under the name LogEventDto again.
        initDtoKeyHolder();
    }
    public static void initDtoKeyHolder()
    {
        DtoKeyHolder.getInstance().addPrimary("LogEventDto", 
        new DTOFieldDef("Pk", "LOG_EVENT_PK", "java.lang.String", "char", 64, 0, "", "", true, "", "desc", "", false, 1, "LOG_EVENT", -1, 3, 0, null)
        );
    }
    /**
     * When the handle is deserialized, Java calls this private hook instead of the constructor, so
     * the key registration is repeated here for handles read back from a stream.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        initDtoKeyHolder();
    }

    /**
     * Fills fields 0 to 14 with placeholder values: a new GUID as the key, the current time at
     * index 5, Integer 0 at index 8, an empty string at index 13, and its own field name in each
     * remaining string field. Index 15, the LogExceptionDto reference, is left to fillAllDefault.
     */
    public static void setDtoDefValues(LogEventDto dto) throws Exception
    {
        dto.setDtoValueFast(0, Utilities.generateGUID(new Object()));
        dto.setDtoValueFast(1, "level");
        dto.setDtoValueFast(2, "message");
        dto.setDtoValueFast(3, "action");
        dto.setDtoValueFast(4, "device");
        dto.setDtoValueFast(5, new java.util.Date());
        dto.setDtoValueFast(6, "source_class_name");
        dto.setDtoValueFast(7, "source_method_name");
        dto.setDtoValueFast(8, new java.lang.Integer(0));
        dto.setDtoValueFast(9, "host_name");
        dto.setDtoValueFast(10, "host_address");
        dto.setDtoValueFast(11, "tid");
        dto.setDtoValueFast(12, "wid");
        dto.setDtoValueFast(13, "");
        dto.setDtoValueFast(14, "errMsg");
    }
    /**
     * The new DTO is stored in the inherited dto field as well as returned, so the handle keeps a
     * reference to the last DTO it created.
     */
    public DtoBase getNewDto() throws Exception
    {
        dto = new LogEventDto();
        return dto;
    }

    /**
     * A fresh map is created, so foreign keys can be taken only from DTOs written during this one
     * call chain.
     */
    public void insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
    {
        _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap());
    }
    public void insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
    {
        _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap());
    }
    
    /**
     * Writes this DTO as a new row, then passes its LogExceptionDto on. Example: with Pk null and
     * id 0 in dtoHandles, index 0 gets a GUID, the row is inserted and 0 is removed from the list.
     * With id 0 absent, nothing is written here, but the child may still be processed.
     */
    public void _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap map) throws Exception
    {
        LogEventDto dto = (LogEventDto)dtoB;
        // Id 0 is this DTO's dictionary index; it is missing when the caller left this DTO out or
        // it has already been written.
        if (dtoHandles.contains(0))
        {
            long stop = System.currentTimeMillis();
            fine("Start SQL-_insert at:LogEventDto");
            //! check PrimaryKeys which cannot be empty
            for (int i = 0; i < pKIndexes.length; i++)
            {
                // A null key is replaced by a generated GUID; any non-null value is kept as given.
                if (dto.getDtoValue(pKIndexes[i]) == null)
                {
                    fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
                    dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
                }
            }

            //! check Foreigns ! from parentDto (refrenced) or HashMap (last active ParentDtos)
            for (int i = 0; i < vecForeign.size(); i++)
            {
                ForeignHolder foreignHolder = (ForeignHolder)vecForeign.elementAt(i);
                // Only empty foreign-key fields are filled; a value that is already set is never
                // overwritten.
                if (dto.getDtoValue(foreignHolder.getMyIndex()) == null)
                {
                    fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
                    fine("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
                    // The map is checked first, so a parent written earlier in this call chain
                    // takes precedence over the DTO's own parent link.
                    DtoBase parent = (DtoBase)map.get(foreignHolder.getDtoName());
                    if (parent == null)
                    {
                        fine("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
                        parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
                    }
                    // Both lookups failed, and the row cannot be written without its foreign key.
                    if (parent == null)
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
                    // The key is read directly from the parent's value array, at the column index
                    // named by the holder.
                    Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
                    if (objForeign == null)
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");
                    dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
                }
            }

            // Clears the change flags before the insert, which writes every field from getValues
            // whatever its flag.
            dto.setAllModifiedFields(false);
            // Registered before the child call below, so a handle that later writes with this same
            // map can copy foreign keys from this DTO.
            map.put("LogEventDto", dto);
            PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
            dbconn.executeInsertUpdate(sql);
            // Removing id 0 keeps this DTO from being written a second time if the same list
            // reaches this handle again.
            dtoHandles.remove(0);
            fine("SQL-Execute: LogEventDto._insert in > " + (System.currentTimeMillis() - stop));
        }

        // The position of id 1 in dtoHandles selects the handle in baseHandles, so both must be in
        // the same order. The child gets a copy of the list, so its removals leave the caller's
        // list unchanged.
        if (dto.getLogExceptionDto() != null && dtoHandles.contains(1))
            baseHandles[dtoHandles.indexOf(1)]._insert(dbconn, dto.getLogExceptionDto(), dtoHandles.cloneMe(), baseHandles, map);
    }

    /**
     * Chooses insert or update from the primary-key value. Example with pKIndexes {0}: a null Pk
     * gets a GUID and is inserted; a PreferedInsertPkValue is replaced by its getPkFor() result
     * and inserted; any other value keeps isUpdate true and leads to an update.
     */
    public void _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap map) throws Exception
    {
        LogEventDto dto = (LogEventDto)dtoB;
        if (dtoHandles.contains(0))
        {
            long stop = System.currentTimeMillis();
            // Stays true only if every key field already holds an ordinary value.
            boolean isUpdate = true;
            fine("Start SQL-_insertOrUpdate at:LogEventDto");
            //! check PrimaryKeys which cannot be empty
            for (int i = 0; i < pKIndexes.length; i++)
            {
                Object pkObj = dto.getDtoValue(pKIndexes[i]);
                // Both cases mean the row is new. The marker object itself never reaches the SQL,
                // because it is replaced before the statement is built.
                if (pkObj == null || pkObj instanceof PreferedInsertPkValue)
                {
                    if (pkObj == null)
                    {
                        fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
                        dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
                    }
                    else
                    {
                        fine("PreferedInsertPkValue found for (DTO.index >" + i + ")");
                        dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue)pkObj).getPkFor());
                    }
                    isUpdate = false;
                }
            }

            //! check Foreigns ! from parentDto (refrenced) or HashMap (last active ParentDtos)
            for (int i = 0; i < vecForeign.size(); i++)
            {
                ForeignHolder foreignHolder = (ForeignHolder)vecForeign.elementAt(i);
                if (dto.getDtoValue(foreignHolder.getMyIndex()) == null)
                {
                    fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
                    fine("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
                    DtoBase parent = (DtoBase)map.get(foreignHolder.getDtoName());
                    if (parent == null)
                    {
                        fine("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
                        parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
                    }
                    if (parent == null)
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
                    Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
                    if (objForeign == null)
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");
                    dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
                }
            }

            map.put("LogEventDto", dto);
            if (isUpdate)
            {
                // The update is skipped when areKeysNotNull rejects the values or no field is
                // flagged as modified. Id 0 is removed in both branches, so a skipped DTO is not
                // tried again.
                if (areKeysNotNull(dto.getValues(), "LogEventDto") && dto.isDtoModified())
                {

                    // Unlike the insert branch, this branch leaves the change flags set after the
                    // update.
                    PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
                    dbconn.executeInsertUpdate(sql);
                    dtoHandles.remove(0);
                }
                else
                {
                    fine("No LogEventDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
                    dtoHandles.remove(0);
                }
            }
            else
            {
                dto.setAllModifiedFields(false);
                PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
                dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(0);
            }
            fine("SQL-Execute: LogEventDto._insertOrUpdate in > " + (System.currentTimeMillis() - stop));
        }

        // Same dispatch as in _insert, but it calls the child's _insertOrUpdate and passes on the
        // same map.
        if (dto.getLogExceptionDto() != null && dtoHandles.contains(1))
            baseHandles[dtoHandles.indexOf(1)]._insertOrUpdate(dbconn, dto.getLogExceptionDto(), dtoHandles.cloneMe(), baseHandles, map);
    }

    /**
     * Updates the row found by its primary key, without generating keys or filling foreign keys,
     * then passes the child on. No foreign-key map is passed.
     */
    public void updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
    {
        LogEventDto dto = (LogEventDto)dtoB;
        if (dtoHandles.contains(0))
        {
            long stop = System.currentTimeMillis();
            fine("Start SQL-updateWithPk at:LogEventDto");
            // Id 0 is removed whether or not the update runs, so a DTO with a null key or no
            // changes is only logged and dropped.
            if (arePrimaryKeysNotNull(dto.getValues(), "LogEventDto") && dto.isDtoModified())
            {
                PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
                dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(0);
                fine("SQL-Execute: LogEventDto.updateWithPk in > " + (System.currentTimeMillis() - stop));
            }
            else
            {
                fine("No LogEventDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
                dtoHandles.remove(0);
            }
        }

        if (dto.getLogExceptionDto() != null && dtoHandles.contains(1))
            baseHandles[dtoHandles.indexOf(1)].updateWithPk(dbconn, dto.getLogExceptionDto(), dtoHandles.cloneMe(), baseHandles);
    }

    /**
     * Deletes the row by its primary key. Unlike updateWithPk, it does not require any field to be
     * modified.
     */
    public void deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
    {
        LogEventDto dto = (LogEventDto)dtoB;
        if (dtoHandles.contains(0))
        {
            long stop = System.currentTimeMillis();
            fine("Start SQL-deleteWithPk at:LogEventDto");
            if (!arePrimaryKeysNotNull(dto.getValues(), "LogEventDto"))
            {
                fine("No LogEventDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
                dtoHandles.remove(0);
            }
            else
            {
                PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
                dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(0);
                fine("SQL-Execute: LogEventDto.deleteWithPk in > " + (System.currentTimeMillis() - stop));
            }
        }

        // The child's delete runs after this row's delete, using the same copied-list dispatch.
        if (dto.getLogExceptionDto() != null && dtoHandles.contains(1))
            baseHandles[dtoHandles.indexOf(1)].deleteWithPk(dbconn, dto.getLogExceptionDto(), dtoHandles.cloneMe(), baseHandles);
    }

    /**
     * Fills this DTO, and recursively its LogExceptionDto, with defaults. vec lists the DTO names
     * already filled, so a name that is already present stops the recursion, and a cycle in the
     * DTO graph cannot loop forever.
     */
    public void fillAllDefault(LogEventDto dto, Vector vec) throws Exception
    {
        setDtoDefValues(dto);
        vec.add("LogEventDto");

                if(!vec.contains("LogExceptionDto"))
        {
            LogExceptionDtoHandle logExceptionDtoHandle = new LogExceptionDtoHandle();
            LogExceptionDto logExceptionDto = new LogExceptionDto();
            // The name is added before recursing, so any nested call that checks vec for it will
            // not create another LogExceptionDto.
            vec.addElement("LogExceptionDto");
            logExceptionDtoHandle.fillAllDefault(logExceptionDto, vec);
            dto.setLogExceptionDto(logExceptionDto);
        }
    }
}
