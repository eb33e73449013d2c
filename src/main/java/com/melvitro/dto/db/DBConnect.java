package com.melvitro.dto.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The database connection that the DTO handles store through; the caller opens and closes it.
 */
public class DBConnect
{
    private final Connection connection;

    public DBConnect(Connection connection) {
        this.connection = connection;
    }

    public PreparedStatement prepareStatement(String sql) throws SQLException {
        return connection.prepareStatement(sql);
    }

    /** Executes the statement and closes it. */
    public void executeInsertUpdate(PreparedStatement stmt) throws SQLException {
        try {
            stmt.executeUpdate();
        } finally {
            stmt.close();
        }
    }
}
