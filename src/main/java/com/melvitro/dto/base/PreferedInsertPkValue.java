package com.melvitro.dto.base;

import java.io.Serializable;

/**
 * Set as a DTO's primary key: insertOrUpdate inserts the DTO with this key.
 */
public class PreferedInsertPkValue implements Serializable
{
    private final Object pkFor;

    public PreferedInsertPkValue(Object pkFor) {
        this.pkFor = pkFor;
    }

    public Object getPkFor() {
        return pkFor;
    }
}
