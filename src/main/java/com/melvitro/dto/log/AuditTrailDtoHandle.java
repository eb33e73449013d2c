/*
 * Maps AuditTrailDto objects to rows of the AUDIT_TRAIL table and carries each write down to the
 * attached AuditParticipantDto and AuditObjectDto collections. The constructor gives the
 * superclass a field table, and the slot indexes in that table are the numbers every method below
 * reads and writes. Each write method takes a FastVecInt of handle ids. It writes its own row only
 * while id 6 is in that list, removes 6 once done, then walks each child collection and calls the
 * matching child handle with a copy of the list. The insert paths also pass along a HashMap keyed
 * by DTO name, and a child uses it to find the parent whose key it needs as a foreign key.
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
import java.util.Iterator;
import java.util.Vector;

public class AuditTrailDtoHandle extends DTOBaseHandle {

    /**
     * Returns a fresh handle of this same type rather than sharing this instance, so each caller
     * gets its own handle with its own inherited state.
     */
    public DTOBaseHandle getNewHandle() {
        return new AuditTrailDtoHandle();
    }

    /**
     * Builds the field table once per handle and registers the primary key definition with the
     * shared DtoKeyHolder, so other code can look up the key of AuditTrailDto by name.
     */
    public AuditTrailDtoHandle() {
        // The 6 passed here is the handle id this class later tests with dtoHandles.contains(6).
        // Each DTOFieldDef pairs a property name with an AUDIT_TRAIL column, a Java type and an
        // SQL type, and its sixth argument is the slot index used by setDtoValueFast. Slots 0 to
        // 20 are scalar columns. Slots 21 and 22 are ArrayList collections with no column,
        // carrying the child handle ids 8 and 7 that the write methods below test for. The
        // trailing array names slot 0, the Pk field. Failure holds a Boolean but is stored in a
        // varchar of length 5.
        super("AuditTrailDto", "com.melvitro.dto.log", "AUDIT_TRAIL", "", 6,new Object[] {
                new DTOFieldDef("Pk", "AUDIT_TRAIL_PK",
                    "java.lang.String", "varchar", 32, 0, "", "", true, "",
                    "desc", "", false, 1, "AUDIT_TRAIL", -1, 3, 0, null),       
                new DTOFieldDef("HostName", "AUDIT_TRAIL_HOST",
                    "java.lang.String", "varchar", 64, 1, "", "", false, "",
                    "desc", "", true, 1, "AUDIT_TRAIL", -1, 3, 0, null),
                new DTOFieldDef("EventIDCode", "AUDIT_TRAIL_EIDCODE", 
                    "java.lang.String", "varchar", 128, 2, "", "", false, "",
                    "desc", "", false, 1, "AUDIT_TRAIL", -1, 3, 0, null),
                new DTOFieldDef("EventIDCodeSystem", "AUDIT_TRAIL_EIDCODES",
                    "java.lang.String", "varchar",128 , 3, "", "", false, "",
                    "desc", "", false, 1, "AUDIT_TRAIL", -1, 3, 0, null),
                new DTOFieldDef("EventIDDescription", "AUDIT_TRAIL_EIDDESC",
                    "java.lang.String", "varchar",128, 4, "", "", false, "",
                    "desc", "", false, 1, "AUDIT_TRAIL", -1, 3, 0, null),                 
                new DTOFieldDef("EventIDCodeSystemName", "AUDIT_TRAIL_EIDCODESN", 
                    "java.lang.String", "varchar", 128, 5, "", "", false, "",
                    "desc", "", false, 1, "AUDIT_TRAIL", -1, 3, 0, null),                     
                new DTOFieldDef("EventActionCode", "AUDIT_TRAIL_EACTIONCODE",
                    "java.lang.String", "varchar", 128, 6, "", "", false, "",
                    "desc", "", false, 1, "AUDIT_TRAIL", -1, 3, 0, null),              
                new DTOFieldDef("EventDateTime", "AUDIT_TRAIL_EDATETIME",
                    "java.util.Date", "Date", 0, 7, "", "", false, "",
                    "desc", "", true, 6, "AUDIT_TRAIL", -1, 3, 0, null), 
                new DTOFieldDef("EventOutcomeIndicator", "AUDIT_TRAIL_EOUTCOME",
                    "java.lang.String", "varchar", 10, 8, "", "", false, "",
                    "desc", "", false, 1, "AUDIT_TRAIL", -1, 3, 0, null),  
                new DTOFieldDef("EventTypeCode", "AUDIT_TRAIL_ETYPECODE",
                    "java.lang.String", "varchar", 128, 9, "", "", false, "",
                    "desc", "", false, 1, "AUDIT_TRAIL", -1, 3, 0, null),
                new DTOFieldDef("EventTypeCodeSystem", "AUDIT_TRAIL_ETYPECODES",
                    "java.lang.String", "varchar",128 , 10, "", "", false, "",
                    "desc", "", false, 1, "AUDIT_TRAIL", -1, 3, 0, null),
                new DTOFieldDef("EventTypeCodeSystemnName", "AUDIT_TRAIL_ETYPECODESN",
                    "java.lang.String", "varchar",128 , 11, "", "", false, "",
                    "desc", "", false, 1, "AUDIT_TRAIL", -1, 3, 0, null),
                new DTOFieldDef("EventTypeDescription", "AUDIT_TRAIL_ETYPEDESC",
                    "java.lang.String", "varchar",128 , 12, "", "", false, "",
                    "desc", "", true, 1, "AUDIT_TRAIL", -1, 3, 0, null), 
                new DTOFieldDef("AuditSourceID", "AUDIT_TRAIL_ASOURCEID",
                        "java.lang.String", "varchar", 128, 13, "", "", false, "",
                        "desc", "", false, 1, "AUDIT_TRAIL", -1, 3, 0, null),
                new DTOFieldDef("AuditEnterpriseSiteID", "AUDIT_TRAIL_AENTERPRISESITEID",
                        "java.lang.String", "varchar",128 , 14, "", "", false, "",
                        "desc", "", false, 1, "AUDIT_TRAIL", -1, 3, 0, null),
                new DTOFieldDef("AuditSourceTypeCode", "AUDIT_TRAIL_ASOURCETYPEC",
                        "java.lang.String", "varchar",128 , 15, "", "", false, "",
                        "desc", "", false, 1, "AUDIT_TRAIL", -1, 3, 0, null),
                new DTOFieldDef("AuditSourceTypeCodeSystem", "AUDIT_TRAIL_ASOURCETYPECS",
                        "java.lang.String", "varchar",128 , 16, "", "", false, "",
                        "desc", "", false, 1, "AUDIT_TRAIL", -1, 3, 0, null),
                new DTOFieldDef("AuditSourceTypeCodeSystemName", "AUDIT_TRAIL_ASOURCETYPECSN",
                        "java.lang.String", "varchar",128 , 17, "", "", false, "",
                        "desc", "", false, 1, "AUDIT_TRAIL", -1, 3, 0, null),
                 new DTOFieldDef("AuditSourceTypeDescription", "AUDIT_TRAIL_ASOURCETYPEDESC",
                            "java.lang.String", "varchar",128 , 18, "", "", false, "",
                            "desc", "", false, 1, "AUDIT_TRAIL", -1, 3, 0, null),
                new DTOFieldDef("Xml", "AUDIT_TRAIL_XML",
                        "java.lang.String", "LongText", 0, 19, "", "", false, "",
                        "desc", "", false, 1, "AUDIT_TRAIL", -1, 3, 0, null),           
                new DTOFieldDef("Failure","AUDIT_TRAIL_FAILURE",
                        "java.lang.Boolean","varchar",5,20,"","",false,"",
                        "desc","",false,3,"AUDIT_TRAIL",-1,3,0,null),

/* collections */
                new DTOFieldDef("AuditParticipantDto", "", 
			"java.util.ArrayList", "", 0, 21, "", "", false, "", 
                        "desc", "com.melvitro.dto.log.AuditParticipantDto", false, 8, 
			"AUDIT_TRAIL", 8, 3, 3, null),
		
                new DTOFieldDef("AuditObjectDto", "", 
                        "java.util.ArrayList", "", 0, 22, "", "", false, "", 
                        "desc", "com.melvitro.dto.log.AuditObjectDto", false, 8, 
			"AUDIT_TRAIL", 7, 3, 3, null),
            },
                new int[]{0}
        );
        
            // Called on every construction, so the key definition is registered each time a handle
            // is built, not only once.
            initDtoKeyHolder();
    }
    
    public static void initDtoKeyHolder() {
        // This definition repeats slot 0 of the constructor's table argument for argument. If one
        // is changed, the other must be changed the same way, or key lookups and SQL generation
        // will disagree.
        DtoKeyHolder.getInstance().addPrimary("AuditTrailDto",new DTOFieldDef("Pk", "AUDIT_TRAIL_PK",
                "java.lang.String", "varchar", 32, 0, "","", true, "",
                "desc", "", false, 1, "AUDIT_TRAIL", -1, 3, 0, null));           
    }
    
    // re-registers the primary key definition after deserialization
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            initDtoKeyHolder();
    }    

    /**
     * Fills every scalar slot, 0 through 20, with a placeholder and leaves the collection slots 21
     * and 22 alone. Slot 0 gets a new GUID, slot 7 the current time, and slot 20 Utilities.TRUE.
     * Slot 8 gets "eventOutco", which has exactly 10 characters to match the length 10 declared
     * for EventOutcomeIndicator, while the other text slots are declared 64 or 128.
     */
    public static void setDtoDefValues(AuditTrailDto dto) throws Exception {
        dto.setDtoValueFast(0, Utilities.generateGUID(new Object()));
        dto.setDtoValueFast(1, "hostName");
        dto.setDtoValueFast(2, "eventIDCode");
        dto.setDtoValueFast(3, "eventIDCodeSystem");
        dto.setDtoValueFast(4, "eventIDDescription");
        dto.setDtoValueFast(5, "eventIDCodeSystemName");
        dto.setDtoValueFast(6, "eventActionCode");
        dto.setDtoValueFast(7, new Date());
        dto.setDtoValueFast(8, "eventOutco");
        dto.setDtoValueFast(9, "eventTypeCode");
        dto.setDtoValueFast(10, "eventTypeCodeSystem");
        dto.setDtoValueFast(11, "eventTypeCodeSystemnName");
        dto.setDtoValueFast(12, "eventTypeDescription");
        dto.setDtoValueFast(13, "auditSourceID");
        dto.setDtoValueFast(14, "auditEnterpriseSiteID");
        dto.setDtoValueFast(15, "auditSourceTypeCode");
        dto.setDtoValueFast(16, "auditSourceTypeCodeSystem");
        dto.setDtoValueFast(17, "auditSourceTypeCodeSystemName");
        dto.setDtoValueFast(18, "auditSourceTypeDescription");
        dto.setDtoValueFast(19, ""); //Xml
        dto.setDtoValueFast(20, Utilities.TRUE);
    }

    /**
     * Also stores the new DTO in the inherited dto field, so the handle keeps a reference to the
     * last DTO it created.
     */
    public DtoBase getNewDto() throws Exception {
        dto = new AuditTrailDto();
        return dto;
    }	
    
    public void insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles,
            DTOBaseHandle[] baseHandles) throws Exception {
         // A fresh map per top-level call. It starts empty and fills with each DTO written during
         // this one recursive insert, so parents from earlier calls are never reused.
         _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap());
    }

    public void insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles,
            DTOBaseHandle[] baseHandles) throws Exception {
        // Same as insert: the map lives only for this one top-level call.
        _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap());
    }
    
    /**
     * Inserts this row if id 6 is pending, then inserts every participant and object child through
     * the handles found in baseHandles. The map argument must be the same instance all the way
     * down, because children look up their parent in it.
     */
    @Override
    public void _insert(DBConnect dbconn, DtoBase dtoB,
            FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap map) throws Exception {
        AuditTrailDto dto = (AuditTrailDto) dtoB;
        PreparedStatement sql;
        Iterator auditParticipantDtoIt;
        Iterator auditObjectDtoIt;
        int i;

        // When 6 has already been removed, for example by an earlier pass over the same list, the
        // row is skipped and only the children are visited.
        if (dtoHandles.contains(6)) {
            long stop = System.currentTimeMillis();
            fine("Start SQL-_insert at:AuditTrailDto");
            // A null primary key slot gets a new GUID before the insert, so the row always goes
            // out with a key, and children can copy that key as their foreign key.
            for (i = 0; i < pKIndexes.length; i++) { //Primary key fields!!!
                if (dto.getDtoValue(pKIndexes[i]) == null) {
                    fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
                    dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
                }
            }
            // vecForeign comes from the superclass. Each entry names a slot of this DTO and the
            // parent slot it copies from. A slot that is already set is left as it is.
            for (i = 0; i < vecForeign.size(); i++) { //Foreign key fields!!!
                ForeignHolder foreignHolder = (ForeignHolder) vecForeign.elementAt(i);

                if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
                    fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
                    fine("Try to get ForeignKey from refMap: >" +
                            foreignHolder.getDtoName() + " with index >" +
                            foreignHolder.getParentIndex());

                    // The parent is looked up first in the map of DTOs written during this call.
                    // Only if it is absent is the DTO's own parent reference, chosen by dictionary
                    // index, tried next.
                    DtoBase parent = (DtoBase) map.get(foreignHolder.getDtoName());
                    if (parent == null) {
                        fine("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
                        parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
                    }               
                    // With neither source available, the whole insert stops with an exception
                    // instead of writing a row whose foreign key is null.
                    if (parent == null) throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");

                    // Copies the parent's value at the index the holder names, normally the
                    // parent's key. A parent that was found but has that slot empty also raises an
                    // exception.
                    Object objForeign =	parent.getValues()[foreignHolder.getParentIndex()];
                    if (objForeign == null) throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");

                    dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
                }
            }
            // Modified flags are cleared before the insert, so a later insertOrUpdate on the same
            // DTO sees it as unmodified and issues no redundant update.
            dto.setAllModifiedFields(false);
            // Registered before the children are visited, so each child's foreign key lookup under
            // "AuditTrailDto" finds this DTO with its key already filled in.
            map.put("AuditTrailDto", dto);
            sql = createInsertSql(dbconn, dto.getValues(), getFields());
            dbconn.executeInsertUpdate(sql);
            
                // Removed after the write, so the copies handed to the children no longer hold 6.
                // For example, [6,8,7] becomes [8,7] before any child runs, and nothing below can
                // insert this row a second time.
                dtoHandles.remove(6);
                fine("SQL-Execute: AuditTrailDto._insert in > " + (System.currentTimeMillis() - stop));
        }
        if (dtoHandles.contains(8)) {
            // Each participant gets its own copy of the list, so ids one child removes do not hide
            // work from its siblings. The handle used is the baseHandles entry at the position of
            // id 8 in the current list, which is 0 for [8,7].
            auditParticipantDtoIt = dto.getAuditParticipantDto().iterator();
            while (auditParticipantDtoIt.hasNext()) {
                AuditParticipantDto obj = (AuditParticipantDto) auditParticipantDtoIt.next();

                baseHandles[dtoHandles.indexOf(8)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
            }
        }
        if (dtoHandles.contains(7)) {
            // Objects are handled after participants, with the handle found at the position of id
            // 7. With [8,7], that position is 1.
            auditObjectDtoIt = dto.getAuditObjectDto().iterator();
            while (auditObjectDtoIt.hasNext()) {
                AuditObjectDto obj = (AuditObjectDto) auditObjectDtoIt.next();

                baseHandles[dtoHandles.indexOf(7)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
            }
        }
        
    }
    
    /**
     * Decides between update and insert from the primary key slots alone: a row counts as new if
     * any key slot is null or holds a PreferedInsertPkValue marker. Foreign keys are then filled
     * the same way as in _insert, and the children are visited with the same shared map.
     */
    @Override
    public void _insertOrUpdate(DBConnect dbconn, DtoBase dtoB,
            FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap map) throws Exception {
        AuditTrailDto dto = (AuditTrailDto) dtoB;
        PreparedStatement sql;
        Iterator auditParticipantDtoIt;
        Iterator auditObjectDtoIt;
        int i;

        if (dtoHandles.contains(6)) {
            long stop = System.currentTimeMillis();
            boolean isUpdate = true;
            
            fine("Start SQL-_insertOrUpdate at:AuditTrailDto");
            for (i = 0; i < pKIndexes.length; i++) { //Primary key fields!!!
                Object pkObj = dto.getDtoValue(pKIndexes[i]);
                
                // A null key gets a new GUID. A PreferedInsertPkValue is replaced by the value its
                // getPkFor returns. Either case forces an insert, because the row cannot exist yet
                // under that key.
                if (pkObj == null || pkObj instanceof PreferedInsertPkValue) {
                    if (pkObj == null) {
                        fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
                        dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
                    } else {
                        fine("PreferedInsertPkValue found for (DTO.index >" + i + ")");
                        dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue)pkObj).getPkFor());                       
                    }
                    
                    isUpdate = false;
                }
            }
            for (i = 0; i < vecForeign.size(); i++) { //Foreign key fields!!!
                ForeignHolder foreignHolder = (ForeignHolder) vecForeign.elementAt(i);

                if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
                    fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
                    fine("Try to get ForeignKey from refMap: >" +
                            foreignHolder.getDtoName() + " with index >" +
                            foreignHolder.getParentIndex());

                    DtoBase parent = (DtoBase) map.get(foreignHolder.getDtoName());
                    if (parent == null) {
                        fine("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
                        parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
                    }               
                    if (parent == null) throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");

                    Object objForeign =	parent.getValues()[foreignHolder.getParentIndex()];
                    if (objForeign == null) throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");

                    dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
                }
            }
            // Stored before the SQL runs, so children resolve their foreign key from this DTO
            // whether it ends up inserted, updated or skipped.
            map.put("AuditTrailDto", dto);
            
            if(isUpdate) {
                // An update needs non-null keys and at least one modified field. createUpdateSql
                // gets the modified-field flags, so the statement can cover just the changed
                // columns.
                if(areKeysNotNull(dto.getValues(), "AuditTrailDto") && dto.isDtoModified()) {
                    sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
                    dbconn.executeInsertUpdate(sql);
                    dtoHandles.remove(6);
                } else {
                    fine("No AuditTrailDto.update   Dto Primary or Foreign null or DTO has not been modified.  " +
                            "and remove Dto from vecDtoHandles !!!! ");

                    // The id is removed even when no update runs, so an unchanged row is not
                    // visited again further down the recursion.
                    dtoHandles.remove(6);
                }                   
            } else {
                // Flags are cleared before the insert for the same reason as in _insert: the
                // freshly inserted values do not count as pending changes.
                dto.setAllModifiedFields(false);
                sql = createInsertSql(dbconn, dto.getValues(), getFields());
                dbconn.executeInsertUpdate(sql);
                
                dtoHandles.remove(6);
            }
            fine("SQL-Execute: AuditTrailDto._insertOrUpdate in > " + (System.currentTimeMillis() - stop));
        }
        if (dtoHandles.contains(8)) {
            auditParticipantDtoIt = dto.getAuditParticipantDto().iterator();
            while (auditParticipantDtoIt.hasNext()) {
                AuditParticipantDto obj = (AuditParticipantDto) auditParticipantDtoIt.next();

                // The children are visited whether this row was inserted, updated or skipped, so a
                // changed child still gets written under an unchanged parent.
                baseHandles[dtoHandles.indexOf(8)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
            }
        }
        if (dtoHandles.contains(7)) {
            auditObjectDtoIt = dto.getAuditObjectDto().iterator();
            while (auditObjectDtoIt.hasNext()) {
                AuditObjectDto obj = (AuditObjectDto) auditObjectDtoIt.next();

                baseHandles[dtoHandles.indexOf(7)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
            }
        }
        
    }
   
    /**
     * Updates the row only from the values already in the DTO. No keys are generated, no foreign
     * keys are resolved and no map is passed on, so every key must be set before this is called.
     */
    @Override
    public void updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles,
            DTOBaseHandle[] baseHandles) throws Exception {
        AuditTrailDto dto = (AuditTrailDto) dtoB;
        PreparedStatement sql;
        Iterator auditParticipantDtoIt;
        Iterator auditObjectDtoIt;
        
        if (dtoHandles.contains(6)) {
            long stop = System.currentTimeMillis();
                            
            fine("Start SQL-updateWithPk at:AuditTrailDto");
            // A DTO with an empty primary key slot, or one with no modified field, writes nothing
            // here. Its id is still removed in the else branch, and its children are still
            // visited.
            if(arePrimaryKeysNotNull(dto.getValues(), "AuditTrailDto") && dto.isDtoModified()) {
                sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
                dbconn.executeInsertUpdate(sql);
                
                dtoHandles.remove(6);
                fine("SQL-Execute: AuditTrailDto.updateWithPk in > " + (System.currentTimeMillis() - stop));
            } else {
                fine("No AuditTrailDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  " +
                        "and remove Dto from vecDtoHandles !!!! ");

                    dtoHandles.remove(6);
            }
        }
        if (dtoHandles.contains(8)) {
            auditParticipantDtoIt = dto.getAuditParticipantDto().iterator();
            while (auditParticipantDtoIt.hasNext()) {
                AuditParticipantDto obj = (AuditParticipantDto) auditParticipantDtoIt.next();

                // Each child goes through its own handle's updateWithPk with a copy of the list,
                // the same way the insert paths recurse.
                baseHandles[dtoHandles.indexOf(8)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
            }
        }
        if (dtoHandles.contains(7)) {
            auditObjectDtoIt = dto.getAuditObjectDto().iterator();
            while (auditObjectDtoIt.hasNext()) {
                AuditObjectDto obj = (AuditObjectDto) auditObjectDtoIt.next();

                baseHandles[dtoHandles.indexOf(7)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
            }
        }
        
    }
    
    /**
     * Deletes by primary key. The AUDIT_TRAIL row is handled first, then each participant and each
     * object is passed to its own handle's deleteWithPk.
     */
    @Override
    public void deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles,
            DTOBaseHandle[] baseHandles) throws Exception {
        AuditTrailDto dto = (AuditTrailDto) dtoB;
        PreparedStatement sql;
        Iterator auditParticipantDtoIt;
        Iterator auditObjectDtoIt;
    
        if (dtoHandles.contains(6)) {
            long stop = System.currentTimeMillis();
            fine("Start SQL-deleteWithPk at:AuditTrailDto");
            // Without a full primary key, no delete statement is built; the id is only removed,
            // and the children are still visited below.
            if(!arePrimaryKeysNotNull(dto.getValues(), "AuditTrailDto")) {
                fine("No AuditTrailDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");

                dtoHandles.remove(6);
            } else {
                // createDeleteSql is given all values and field definitions, and the check just
                // above ensures that the key values it needs are not null.
                sql = createDeleteSql(dbconn, dto.getValues(), getFields());
                dbconn.executeInsertUpdate(sql);
                
                dtoHandles.remove(6);
                fine("SQL-Execute: AuditTrailDto.deleteWithPk in > " + (System.currentTimeMillis() - stop));                   
            }
        }
        if (dtoHandles.contains(8)) {
            auditParticipantDtoIt = dto.getAuditParticipantDto().iterator();
            while (auditParticipantDtoIt.hasNext()) {
                AuditParticipantDto obj = (AuditParticipantDto) auditParticipantDtoIt.next();

                baseHandles[dtoHandles.indexOf(8)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
            }
        }
        if (dtoHandles.contains(7)) {
            auditObjectDtoIt = dto.getAuditObjectDto().iterator();
            while (auditObjectDtoIt.hasNext()) {
                AuditObjectDto obj = (AuditObjectDto) auditObjectDtoIt.next();

                baseHandles[dtoHandles.indexOf(7)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
            }
        }
        
    }

    /**
     * Builds a sample tree: this DTO gets placeholder values plus one default child of each kind.
     * The vec records DTO names already handled, so child handles that lead back to a type already
     * seen do not recurse again.
     */
    public void fillAllDefault(AuditTrailDto dto, Vector vec) throws Exception {
        setDtoDefValues(dto);

        // The own name is recorded first, so a child handle that checks for AuditTrailDto in vec
        // will not build another one.
        vec.add("AuditTrailDto");
        if(!vec.contains("AuditParticipantDto")) {
            AuditParticipantDtoHandle auditParticipantDtoHandle =
                 new AuditParticipantDtoHandle();
            AuditParticipantDto auditParticipantDto = new AuditParticipantDto();
            // The child's name is added before its own fillAllDefault runs. For an empty vec, the
            // list reads AuditTrailDto, AuditParticipantDto before the participant is filled, so
            // the participant cannot create a second participant.
            vec.addElement("AuditParticipantDto");
            auditParticipantDtoHandle.fillAllDefault(auditParticipantDto, vec);
            dto.addAuditParticipantDto(auditParticipantDto);
        }
        // Skipped when an earlier step already put AuditObjectDto in vec, in which case this DTO
        // gets no default object child.
        if(!vec.contains("AuditObjectDto")) {
            AuditObjectDtoHandle auditObjectDtoHandle =
                 new AuditObjectDtoHandle();
            AuditObjectDto auditObjectDto = new AuditObjectDto();
            vec.addElement("AuditObjectDto");
            auditObjectDtoHandle.fillAllDefault(auditObjectDto, vec);
            dto.addAuditObjectDto(auditObjectDto);
        }
    }
    
}
