/*
 * Runs the DTO handles end to end against an in-memory H2 database, which the connection URL fills
 * from the log.sql script on the classpath. Each handle is looked up by DTO name through the LOG
 * creator factory. Each store call is made on the handle at position 0 of an array and gets the
 * whole array plus a FastVecInt whose positions match it. The inserts, the update of the event's
 * message and the delete of the trail are each followed by a print of all five tables.
 */
import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.FastVecInt;
import com.melvitro.dto.creator.DtoCreatorFacLOG;
import com.melvitro.dto.db.DBConnect;
import com.melvitro.dto.log.AuditObjectDto;
import com.melvitro.dto.log.AuditParticipantDto;
import com.melvitro.dto.log.AuditTrailDto;
import com.melvitro.dto.log.LogEventDto;
import com.melvitro.dto.log.LogExceptionDto;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Stores an audit trail and a log event with their children through the LOG handles into an
 * in-memory H2 database, changes and deletes them, and prints the rows after each step.
 */
public class LogExample
{
    public static void main(String[] args) throws Exception {
        // The connection closes when the block ends, and the in-memory database goes with it;
        // DBConnect only wraps the connection and never closes it.
        try (Connection conn = DriverManager.getConnection(
                "jdbc:h2:mem:example;MODE=MariaDB;INIT=RUNSCRIPT FROM 'classpath:log.sql'")) {
            DBConnect db = new DBConnect(conn);
            DtoCreatorFacLOG fac = new DtoCreatorFacLOG();
            // Order matters here: position 0 holds the handle each call is made on, and the
            // FastVecInt passed with this array lists dictionary indexes in the same order (6
            // beside the trail handle, 8 beside participants, 7 beside objects).
            DTOBaseHandle[] auditHandles = {fac.getDtoCreator("AuditTrailDto").getDtoHandle(),
                    fac.getDtoCreator("AuditParticipantDto").getDtoHandle(), fac.getDtoCreator("AuditObjectDto").getDtoHandle()};
            DTOBaseHandle[] logHandles = {fac.getDtoCreator("LogEventDto").getDtoHandle(),
                    fac.getDtoCreator("LogExceptionDto").getDtoHandle()};

            AuditTrailDto trail = new AuditTrailDto();
            trail.setHostName("ward-3");
            trail.setEventIDCode("110110");
            trail.setEventDateTime(new java.util.Date());
            trail.setFailure(false);
            for (String user : new String[] {"dr.lee", "nurse.kim"}) {
                AuditParticipantDto participant = new AuditParticipantDto();
                participant.setUserID(user);
                // Only user IDs that start with "dr" are marked as requestors, so of these two the
                // first gets true and the second false.
                participant.setUserIsRequestor(user.startsWith("dr"));
                trail.addAuditParticipantDto(participant);
            }
            AuditObjectDto object = new AuditObjectDto();
            object.setParticipantObjectID("patient-4711");
            object.setNumberOfInstances(1);
            trail.addAuditObjectDto(object);
            auditHandles[0].insert(db, trail, new FastVecInt(6, 8, 7), auditHandles);

            LogEventDto event = new LogEventDto();
            event.setLevel("SEVERE");
            event.setMessage("Export failed");
            event.setTime(new java.util.Date());
            LogExceptionDto exception = new LogExceptionDto();
            exception.setMessage("Disk full");
            exception.setClass_type("java.io.IOException");
            event.setLogExceptionDto(exception);
            // The same pattern as the audit insert: the event handle sits at position 0 and the
            // exception handle at position 1, matching FastVecInt(0, 1).
            logHandles[0].insert(db, event, new FastVecInt(0, 1), logHandles);
            print(conn, "after insert");

            event.setMessage("Export failed, retried");
            // The same event object from the insert is passed again, and only its message has been
            // set since; the LOG_EVENT query in print shows the new text.
            logHandles[0].updateWithPk(db, event, new FastVecInt(0, 1), logHandles);
            print(conn, "after update of the log event's message");

            // The next print lists AUDIT_PART and AUDIT_OBJECT as well, so any child rows still
            // left after the trail's delete show up there.
            auditHandles[0].deleteWithPk(db, trail, new FastVecInt(6, 8, 7), auditHandles);
            print(conn, "after delete of the audit trail");
        }
    }

    /**
     * Prints a heading, then every row of the five tables in a fixed order, one line per row.
     */
    private static void print(Connection conn, String step) throws Exception {
        System.out.println("==== " + step);
        String[][] queries = {
                {"AUDIT_TRAIL", "SELECT AUDIT_TRAIL_PK, AUDIT_TRAIL_HOST, AUDIT_TRAIL_EIDCODE, AUDIT_TRAIL_FAILURE FROM AUDIT_TRAIL"},
                {"AUDIT_PART", "SELECT AUDIT_PART_PK, AUDIT_PART_USERID, AUDIT_PART_REQUESTOR, AUDIT_PART_AUDITTRAILPK FROM AUDIT_PART"},
                {"AUDIT_OBJECT", "SELECT AUDIT_OBJECT_PK, AUDIT_OBJECT_POID, AUDIT_OBJECT_AUDITTRAILPK FROM AUDIT_OBJECT"},
                {"LOG_EVENT", "SELECT LOG_EVENT_PK, LOG_EVENT_LEVEL, LOG_EVENT_MESAGE FROM LOG_EVENT"},
                {"LOG_EXCEPTION", "SELECT LOG_EXCEPTION_PK, LOG_EXCEPTION_MESSAGE, LOG_EXCEPTION_FKEXC FROM LOG_EXCEPTION"}};
        try (Statement st = conn.createStatement()) {
            for (String[] query : queries) {
                System.out.println(query[0] + ":");
                // Each ResultSet is closed before the shared Statement runs the next query,
                // because a JDBC Statement keeps only one result open at a time.
                try (ResultSet rs = st.executeQuery(query[1])) {
                    while (rs.next()) {
                        StringBuilder row = new StringBuilder("  ");
                        // JDBC columns count from 1, and " | " goes before every column except the
                        // first; a SQL NULL prints as "null". For example, an event row reads as
                        // its key, then " | SEVERE | Export failed".
                        for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
                            row.append(i > 1 ? " | " : "").append(rs.getString(i));
                        System.out.println(row);
                    }
                }
            }
        }
    }
}
