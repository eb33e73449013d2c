/*
 * Stores LOG DTO trees through their handles into an in-memory H2 database built by log.sql, then
 * reads the tables back with plain SQL. Each store call takes the connection wrapper, the root
 * DTO, a FastVecInt of the dictionary indexes to work on and a handle array in the same order,
 * root first. The tests expect generated 32-character keys for rows without one and the parent's
 * key copied into each child's foreign key column. They cover insert, insertOrUpdate, updateWithPk
 * and deleteWithPk, including roots with no key or no modified field, which write nothing.
 */
package com.melvitro.dto.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.base.FastVecInt;
import com.melvitro.dto.base.PreferedInsertPkValue;
import com.melvitro.dto.creator.DtoCreatorFacLOG;
import com.melvitro.dto.db.DBConnect;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The handles store DTO trees into the tables of log.sql. */
class DtoHandleStoreTest
{
    /**
     * Counter that gives each test its own database name, so each test starts from the tables
     * log.sql creates.
     */
    private static int dbCount;

    private final DtoCreatorFacLOG fac = new DtoCreatorFacLOG();
    private Connection conn;
    private DBConnect db;

    @BeforeEach
    void open() throws Exception {
        // MODE=MariaDB makes H2 accept that dialect, and INIT runs log.sql as the connection
        // opens.
        conn = DriverManager.getConnection("jdbc:h2:mem:store" + (++dbCount)
                + ";MODE=MariaDB;INIT=RUNSCRIPT FROM 'classpath:log.sql'");
        db = new DBConnect(conn);
    }

    @AfterEach
    void close() throws Exception {
        // Closing the only connection to an H2 in-memory database drops it.
        conn.close();
    }

    /** The rows of a query, each as its columns joined by "|". */
    private List<String> rows(String sql) throws Exception {
        // Columns are numbered from 1 in JDBC; a null column appends as "null".
        List<String> rows = new ArrayList<>();
        try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            while (rs.next()) {
                StringBuilder row = new StringBuilder();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
                    row.append(i > 1 ? "|" : "").append(rs.getObject(i));
                rows.add(row.toString());
            }
        }
        return rows;
    }

    /**
     * Handles in the order of the given dictionary indexes; each is its creator's cached handle,
     * so repeated calls give the same handle objects.
     */
    private DTOBaseHandle[] handles(int... dictIndexes) {
        DTOBaseHandle[] handles = new DTOBaseHandle[dictIndexes.length];
        for (int i = 0; i < dictIndexes.length; i++)
            handles[i] = fac.getDtoCreator(dictIndexes[i]).getDtoHandle();
        return handles;
    }

    /**
     * A trail with two participants and one object, none holding a key, so insert must generate
     * every key and foreign key.
     */
    private AuditTrailDto auditTrailTree() {
        AuditTrailDto trail = new AuditTrailDto();
        trail.setHostName("host1");
        trail.setFailure(false);
        for (String user : new String[] {"anna", "ben"}) {
            AuditParticipantDto part = new AuditParticipantDto();
            part.setUserID(user);
            trail.addAuditParticipantDto(part);
        }
        AuditObjectDto obj = new AuditObjectDto();
        obj.setParticipantObjectID("record-7");
        obj.setNumberOfInstances(2);
        trail.addAuditObjectDto(obj);
        return trail;
    }

    private void insertTrail(AuditTrailDto trail) throws Exception {
        // Indexes 6, 8 and 7 are AuditTrailDto, AuditParticipantDto and AuditObjectDto; the
        // FastVecInt and the handle array must list them in the same order, root first.
        DTOBaseHandle[] handles = handles(6, 8, 7);
        handles[0].insert(db, trail, new FastVecInt(6, 8, 7), handles);
    }

    /**
     * A log event with one LogExceptionDto child, whose row takes the event's key as foreign key.
     */
    private LogEventDto logEventTree() {
        LogEventDto event = new LogEventDto();
        event.setLevel("SEVERE");
        event.setMessage("disk full");
        LogExceptionDto exception = new LogExceptionDto();
        exception.setMessage("java.io.IOException");
        event.setLogExceptionDto(exception);
        return event;
    }

    @Test
    void insertAuditTrailTreeGeneratesKeysAndTakesForeignKeysFromParent() throws Exception {
        AuditTrailDto trail = auditTrailTree();
        insertTrail(trail);

        // The generated key is 32 characters long, and insert clears the trail's modified marks.
        String pk = trail.getPk();
        assertEquals(32, pk.length());
        assertFalse(trail.isDtoModified());
        assertEquals(List.of(pk + "|host1|FALSE"), rows("SELECT AUDIT_TRAIL_PK, AUDIT_TRAIL_HOST, AUDIT_TRAIL_FAILURE FROM AUDIT_TRAIL"));
        assertEquals(List.of("anna|" + pk, "ben|" + pk),
                rows("SELECT AUDIT_PART_USERID, AUDIT_PART_AUDITTRAILPK FROM AUDIT_PART ORDER BY AUDIT_PART_USERID"));
        assertEquals(List.of("record-7|2|" + pk),
                rows("SELECT AUDIT_OBJECT_POID, AUDIT_OBJECT_INSTANCES, AUDIT_OBJECT_AUDITTRAILPK FROM AUDIT_OBJECT"));
        // Each participant row got a key of its own.
        assertEquals(2, rows("SELECT DISTINCT AUDIT_PART_PK FROM AUDIT_PART").size());
    }

    @Test
    void insertLogEventTreeAndStandaloneRecords() throws Exception {
        LogEventDto event = logEventTree();
        event.setTime(new java.util.Date(0));
        DTOBaseHandle[] handles = handles(0, 1);
        handles[0].insert(db, event, new FastVecInt(0, 1), handles);
        assertEquals(List.of(event.getPk() + "|SEVERE|disk full"),
                rows("SELECT LOG_EVENT_PK, LOG_EVENT_LEVEL, LOG_EVENT_MESAGE FROM LOG_EVENT"));
        assertEquals(List.of("java.io.IOException|" + event.getPk()),
                rows("SELECT LOG_EXCEPTION_MESSAGE, LOG_EXCEPTION_FKEXC FROM LOG_EXCEPTION"));
        // Date(0) is read back in the form Timestamp(0).toString gives.
        assertEquals(List.of(new Timestamp(0).toString()), rows("SELECT LOG_EVENT_TIM FROM LOG_EVENT"));

        ActionDto action = new ActionDto();
        action.setActionName("restart");
        DeviceDto device = new DeviceDto();
        device.setDeviceName("scanner");
        HostDto host = new HostDto();
        host.setHostName("srv1");
        MonitorDto monitor = new MonitorDto();
        monitor.setLevel("INFO");
        // Each of these is stored alone, with a one-element FastVecInt and handle array holding
        // its own dictionary index.
        for (DtoBase dto : new DtoBase[] {action, device, host, monitor}) {
            int index = dto.getDtoDictIndex();
            DTOBaseHandle[] single = handles(index);
            single[0].insert(db, dto, new FastVecInt(index), single);
        }
        assertEquals(List.of(action.getPk() + "|restart"), rows("SELECT ACTION1_PK, ACTION1_ACTNA FROM ACTION1"));
        assertEquals(List.of("scanner"), rows("SELECT DEVICE1_DEVNA FROM DEVICE1"));
        assertEquals(List.of("srv1"), rows("SELECT HOST1_HOSTNA FROM HOST1"));
        assertEquals(List.of("INFO"), rows("SELECT MONITOR1_LEVEL FROM MONITOR1"));
    }

    @Test
    void childStoredAloneWithoutParentOrForeignKeyFails() throws Exception {
        AuditParticipantDto part = new AuditParticipantDto();
        part.setUserID("anna");
        DTOBaseHandle[] handles = handles(8);
        // Without a parent DTO in the call and without a foreign key of its own, the child insert
        // fails with a message naming the missing parent type, and no row is written.
        Exception e = assertThrows(Exception.class, () -> handles[0].insert(db, part, new FastVecInt(8), handles));
        assertEquals("ParentDTO (AuditTrailDto) not found. ", e.getMessage());
        assertEquals(List.of(), rows("SELECT * FROM AUDIT_PART"));

        // Once the foreign key is set by hand, the same child inserts alone.
        part.setAudit_trail_pk("known-trail");
        handles[0].insert(db, part, new FastVecInt(8), handles);
        assertEquals(List.of("known-trail"), rows("SELECT AUDIT_PART_AUDITTRAILPK FROM AUDIT_PART"));
    }

    @Test
    void insertOrUpdateUpdatesSetKeysAndInsertsEmptyOrPreferedKeys() throws Exception {
        AuditTrailDto trail = auditTrailTree();
        insertTrail(trail);
        DTOBaseHandle[] handles = handles(6, 8, 7);

        AuditTrailDto change = new AuditTrailDto();
        // A DTO holding the existing key and one modified field: insertOrUpdate updates that row
        // and leaves the unmodified host as it was.
        change.setPk(trail.getPk());
        change.setEventIDCode("E-2");
        AuditParticipantDto newPart = new AuditParticipantDto();
        newPart.setUserID("carl");
        change.addAuditParticipantDto(newPart);
        handles[0].insertOrUpdate(db, change, new FastVecInt(6, 8, 7), handles);
        assertEquals(List.of("host1|E-2"), rows("SELECT AUDIT_TRAIL_HOST, AUDIT_TRAIL_EIDCODE FROM AUDIT_TRAIL"));
        // The new child with no key is inserted and takes the parent's key.
        assertEquals(List.of("carl|" + trail.getPk()),
                rows("SELECT AUDIT_PART_USERID, AUDIT_PART_AUDITTRAILPK FROM AUDIT_PART WHERE AUDIT_PART_USERID = 'carl'"));

        AuditTrailDto prefered = new AuditTrailDto();
        // setDtoValueFast puts the wrapper straight into the key slot; insertOrUpdate inserts a
        // new row under that key and leaves the plain key behind, so getPk returns the string.
        prefered.setDtoValueFast(AuditTrailDto.Pk, new PreferedInsertPkValue("trail-2"));
        prefered.setHostName("host2");
        handles[0].insertOrUpdate(db, prefered, new FastVecInt(6), handles);
        assertEquals("trail-2", prefered.getPk());
        assertEquals(List.of("trail-2|host2"),
                rows("SELECT AUDIT_TRAIL_PK, AUDIT_TRAIL_HOST FROM AUDIT_TRAIL WHERE AUDIT_TRAIL_HOST = 'host2'"));
    }

    @Test
    void updateWithPkWritesModifiedFieldsOnlyAndPassesOverOthers() throws Exception {
        LogEventDto event = logEventTree();
        DTOBaseHandle[] handles = handles(0, 1);
        handles[0].insert(db, event, new FastVecInt(0, 1), handles);

        LogEventDto change = new LogEventDto();
        change.setPk(event.getPk());
        // Only modified fields are written: the level, never set on change, keeps its inserted
        // value.
        change.setMessage("disk ok");
        // The exception child is updated too, because its stack trace was set after the insert.
        event.getLogExceptionDto().setStack_trace("at Disk.write");
        change.setLogExceptionDto(event.getLogExceptionDto());
        handles[0].updateWithPk(db, change, new FastVecInt(0, 1), handles);
        assertEquals(List.of("SEVERE|disk ok"), rows("SELECT LOG_EVENT_LEVEL, LOG_EVENT_MESAGE FROM LOG_EVENT"));
        assertEquals(List.of("java.io.IOException|at Disk.write"),
                rows("SELECT LOG_EXCEPTION_MESSAGE, LOG_EXCEPTION_ST FROM LOG_EXCEPTION"));

        // setDtoValueFast leaves these fields unmarked, so updateWithPk writes nothing and the
        // test expects index 0 gone from the FastVecInt passed in.
        LogEventDto unmodified = new LogEventDto();
        unmodified.setDtoValueFast(LogEventDto.Pk, event.getPk());
        unmodified.setDtoValueFast(LogEventDto.Message, "not written");
        LogEventDto noKey = new LogEventDto();
        noKey.setMessage("no key");
        FastVecInt work = new FastVecInt(0);
        handles[0].updateWithPk(db, unmodified, work, handles);
        assertFalse(work.contains(0));
        // A DTO with no key is passed over as well, so the message stays as the first update wrote
        // it.
        handles[0].updateWithPk(db, noKey, new FastVecInt(0), handles);
        assertEquals(List.of("disk ok"), rows("SELECT LOG_EVENT_MESAGE FROM LOG_EVENT"));
    }

    @Test
    void deleteWithPkDeletesTheTreeAndPassesOverEmptyKeys() throws Exception {
        AuditTrailDto trail = auditTrailTree();
        insertTrail(trail);
        AuditTrailDto other = auditTrailTree();
        insertTrail(other);
        DTOBaseHandle[] handles = handles(6, 8, 7);

        FastVecInt work = new FastVecInt(6, 8, 7);
        // A trail with no key deletes nothing, and index 6 is removed from the work list.
        handles[0].deleteWithPk(db, new AuditTrailDto(), work, handles);
        assertFalse(work.contains(6));
        assertEquals(2, rows("SELECT * FROM AUDIT_TRAIL").size());

        // Deleting by key removes the trail with its participant and object rows and leaves the
        // second tree's rows.
        handles[0].deleteWithPk(db, trail, new FastVecInt(6, 8, 7), handles);
        assertEquals(List.of(other.getPk()), rows("SELECT AUDIT_TRAIL_PK FROM AUDIT_TRAIL"));
        assertEquals(List.of(other.getPk(), other.getPk()), rows("SELECT AUDIT_PART_AUDITTRAILPK FROM AUDIT_PART"));
        assertEquals(List.of(other.getPk()), rows("SELECT AUDIT_OBJECT_AUDITTRAILPK FROM AUDIT_OBJECT"));
    }

    @Test
    void defaultTreesInsertAsTheyAre() throws Exception {
        AuditTrailDto trail = new AuditTrailDto();
        Vector<String> names = new Vector<>();
        // fillAllDefault fills fields with defaults, adds children and lists the DTO names it
        // filled; the rows below read the defaults back as the field names and the Boolean as
        // TRUE.
        new AuditTrailDtoHandle().fillAllDefault(trail, names);
        assertTrue(names.containsAll(List.of("AuditTrailDto", "AuditParticipantDto", "AuditObjectDto")));
        // The default child's foreign key stays null until insert copies in the parent's key.
        assertNull(trail.getAuditParticipantDto().get(0).getAudit_trail_pk());
        insertTrail(trail);

        LogEventDto event = new LogEventDto();
        new LogEventDtoHandle().fillAllDefault(event, new Vector<>());
        DTOBaseHandle[] handles = handles(0, 1);
        handles[0].insert(db, event, new FastVecInt(0, 1), handles);

        assertEquals(List.of(trail.getPk() + "|hostName|TRUE"),
                rows("SELECT AUDIT_TRAIL_PK, AUDIT_TRAIL_HOST, AUDIT_TRAIL_FAILURE FROM AUDIT_TRAIL"));
        assertEquals(List.of("userID|" + trail.getPk()), rows("SELECT AUDIT_PART_USERID, AUDIT_PART_AUDITTRAILPK FROM AUDIT_PART"));
        assertEquals(List.of("participantObjectID|" + trail.getPk()),
                rows("SELECT AUDIT_OBJECT_POID, AUDIT_OBJECT_AUDITTRAILPK FROM AUDIT_OBJECT"));
        assertEquals(List.of("message|" + event.getPk()), rows("SELECT LOG_EXCEPTION_MESSAGE, LOG_EXCEPTION_FKEXC FROM LOG_EXCEPTION"));
    }
}
