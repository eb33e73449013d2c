package com.melvitro.dto.base.creator;

import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.DtoBase;

/**
 * Makes the DTOs and handles of one DTO type and caches one of each.
 */
public abstract class BaseDtoCreator
{
    protected DtoBase dto;
    protected DTOBaseHandle handle;

    public abstract DtoBase setNewDto();

    public abstract DtoBase getNewDto();

    public abstract DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents);

    public abstract DTOBaseHandle setNewDtoHandle();

    public abstract DTOBaseHandle getNewDtoHandle();

    public abstract DtoBase getDto();

    public abstract DTOBaseHandle getDtoHandle();

    public abstract DtoBase getCachedDto();

    public abstract DTOBaseHandle getCachedDtoHandle();

    public abstract void setDto(DtoBase dto);

    /** The handle made so far, or null. */
    public DTOBaseHandle getBaseHandle() {
        return handle;
    }
}
