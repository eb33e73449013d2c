/*
 * Declares how a DTO group's factory hands out creators, by dictionary index or by DTO name, and
 * lists its handles. Subclasses fill dtoGroupName and dtoGroup, which only the two getters here
 * read.
 */
package com.melvitro.dto.base.creator;

import java.util.HashMap;
import java.util.Vector;

/**
 * The creators of one DTO group, by dictionary index and by DTO name.
 */
public abstract class DtoCreatorFac
{
    protected String dtoGroupName;
    protected int dtoGroup;

    public abstract int getDtoGroupVersion();

    public abstract void initDtoHolders();

    public abstract DtoCreatorFac getNewDtoCreatorFac();

    public abstract BaseDtoCreator getDtoCreator(int dtoDictIndex);

    public abstract BaseDtoCreator getDtoCreator(String dtoName);

    public abstract BaseDtoCreator[] getDtoCreators();

    public abstract HashMap getDtoCreatorsMap();

    public abstract Vector getDtoHandlesAsVec();

    public abstract Vector getAllNotNullHandles();

    public String getDtoGroupName() {
        return dtoGroupName;
    }

    public int getDtoGroup() {
        return dtoGroup;
    }
}
