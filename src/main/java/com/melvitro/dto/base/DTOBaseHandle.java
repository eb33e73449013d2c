/*
 * Supplies the SQL building shared by the DTO handles, while subclasses implement insert, update
 * and delete for each DTO. columns picks the definitions that map to columns, pkWhere adds the
 * primary key condition, and prepare binds values in the order of a bound list. That list must
 * therefore be built in step with the SQL text. The statements come back prepared but not run;
 * DBConnect.executeInsertUpdate can run and close them. The key checks read primary keys through
 * pKIndexes and foreign keys from the shared DtoKeyHolder.
 */
package com.melvitro.dto.base;

import com.melvitro.cldto.base.shared.DTOFieldDef;
import com.melvitro.dto.db.DBConnect;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Base of the DTO handles: the table and field definitions of one DTO, and the SQL that stores it.
 */
public abstract class DTOBaseHandle implements Serializable
{
    private static final Logger LOG = Logger.getLogger(DTOBaseHandle.class.getName());

    protected String dtoName;
    protected String dtoPackage;
    protected String tableName;
    protected String dtoDesc;
    protected int dtoDictIndex;
    /**
     * Each element is cast to DTOFieldDef by the helpers without a check.
     */
    protected Object[] fieldDefs;
    /**
     * Positions in values of the primary key fields, read by pkWhere and arePrimaryKeysNotNull.
     */
    protected int[] pKIndexes;
    protected DtoBase dto;
    protected Vector<ForeignHolder> vecForeign = new Vector<>();
    protected HashMap<String, String> mapEquals = new HashMap<>();

    protected DTOBaseHandle(String dtoName, String dtoPackage, String tableName, String dtoDesc,
            int dtoDictIndex, Object[] fieldDefs, int[] pkIndexes) {
        this.dtoName = dtoName;
        this.dtoPackage = dtoPackage;
        this.tableName = tableName;
        this.dtoDesc = dtoDesc;
        this.dtoDictIndex = dtoDictIndex;
        this.fieldDefs = fieldDefs;
        this.pKIndexes = pkIndexes;
    }

    public abstract DTOBaseHandle getNewHandle();

    public abstract DtoBase getNewDto() throws Exception;

    public abstract void insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception;

    public abstract void insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception;

    public abstract void _insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap map) throws Exception;

    public abstract void _insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap map) throws Exception;

    public abstract void updateWithPk(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception;

    public abstract void deleteWithPk(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception;

    public Object[] getFields() {
        return fieldDefs;
    }

    protected void fine(String msg) {
        LOG.fine(msg);
    }

    /** The field definitions that are table columns: those with a column name and an index inside values. */
    private List<DTOFieldDef> columns(Object[] values, Object[] fields) {
        List<DTOFieldDef> columns = new ArrayList<>();
        for (Object field : fields) {
            DTOFieldDef def = (DTOFieldDef) field;
            // A field is dropped if it has no column name, or if its index is not below
            // values.length, since prepare would otherwise read past the array.
            if (!def.getAssignedFieldName().isEmpty() && def.getDtoIndex() < values.length)
                columns.add(def);
        }
        return columns;
    }

    /** " WHERE" the primary key columns among columns, which it adds to bound. */
    private String pkWhere(List<DTOFieldDef> columns, List<DTOFieldDef> bound) {
        StringBuilder where = new StringBuilder();
        // Conditions follow the column order, not the pKIndexes order. With keys at indexes 0 and
        // 2 and columns A and C, the result is " WHERE A = ? AND C = ?". A key whose field is not
        // among columns adds nothing.
        for (DTOFieldDef def : columns)
            for (int pkIndex : pKIndexes)
                if (def.getDtoIndex() == pkIndex) {
                    where.append(where.length() > 0 ? " AND " : " WHERE ").append(def.getAssignedFieldName()).append(" = ?");
                    bound.add(def);
                }
        return where.toString();
    }

    private PreparedStatement prepare(DBConnect dbconn, String sql, Object[] values, List<DTOFieldDef> bound) throws SQLException {
        fine(sql);
        PreparedStatement stmt = dbconn.prepareStatement(sql);
        for (int i = 0; i < bound.size(); i++) {
            // Marker i + 1 takes the value at the i-th bound field's index in values.
            Object value = values[bound.get(i).getDtoIndex()];
            // A java.util.Date is bound as a Timestamp so the time of day, down to milliseconds,
            // is kept.
            if (value instanceof java.util.Date)
                value = new Timestamp(((java.util.Date) value).getTime());
            stmt.setObject(i + 1, value);
        }
        return stmt;
    }

    protected PreparedStatement createInsertSql(DBConnect dbconn, Object[] values, Object[] fields) throws SQLException {
        // Every column goes in, modified or not, and null values are bound as null; three columns
        // give INSERT INTO T (A, B, C) VALUES (?, ?, ?).
        List<DTOFieldDef> bound = columns(values, fields);
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (DTOFieldDef def : bound) {
            names.append(names.length() > 0 ? ", " : "").append(def.getAssignedFieldName());
            marks.append(marks.length() > 0 ? ", ?" : "?");
        }
        return prepare(dbconn, "INSERT INTO " + tableName + " (" + names + ") VALUES (" + marks + ")", values, bound);
    }

    protected PreparedStatement createUpdateSql(DBConnect dbconn, Object[] values, Object[] fields, byte[] modified) throws SQLException {
        List<DTOFieldDef> columns = columns(values, fields);
        List<DTOFieldDef> bound = new ArrayList<>();
        StringBuilder set = new StringBuilder();
        for (DTOFieldDef def : columns) {
            // Only fields with a non-zero modified mark are set, so modified needs an entry at
            // each column's index. The SET fields are bound before the key fields that pkWhere
            // adds, matching their order in the SQL.
            if (modified[def.getDtoIndex()] == 0) continue;
            set.append(set.length() > 0 ? ", " : "").append(def.getAssignedFieldName()).append(" = ?");
            bound.add(def);
        }
        String where = pkWhere(columns, bound);
        return prepare(dbconn, "UPDATE " + tableName + " SET " + set + where, values, bound);
    }

    protected PreparedStatement createDeleteSql(DBConnect dbconn, Object[] values, Object[] fields) throws SQLException {
        List<DTOFieldDef> bound = new ArrayList<>();
        // Only the key columns are bound.
        String where = pkWhere(columns(values, fields), bound);
        return prepare(dbconn, "DELETE FROM " + tableName + where, values, bound);
    }

    /**
     * Returns false as soon as one key value is null; with no key indexes it returns true.
     */
    protected boolean arePrimaryKeysNotNull(Object[] values, String dtoName) {
        for (int pkIndex : pKIndexes)
            if (values[pkIndex] == null) return false;
        return true;
    }

    protected boolean areKeysNotNull(Object[] values, String dtoName) {
        if (!arePrimaryKeysNotNull(values, dtoName)) return false;
        // Foreign keys come from what was registered under dtoName; an unregistered name yields
        // none, leaving only the primary key check.
        for (DTOFieldDef foreign : DtoKeyHolder.getInstance().getForeigns(dtoName))
            if (values[foreign.getDtoIndex()] == null) return false;
        return true;
    }
}
