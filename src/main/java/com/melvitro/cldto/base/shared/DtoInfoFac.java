package com.melvitro.cldto.base.shared;

/**
 * The DtoInfo of each DTO of one group, by dictionary index.
 */
public abstract class DtoInfoFac
{
    protected DtoInfo[] dtoInfos;
    protected String dtoGroupName;
    protected byte dtoGroup;

    public abstract DtoInfo getDtoInfo(int dtoDictIndex);
}
