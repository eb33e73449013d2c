package com.melvitro.cldto.base.creator;

import com.melvitro.cldto.base.ClientDtoBase;

/**
 * Makes the client DTOs of one DTO type and caches one.
 */
public abstract class BaseDtoCreatorCl
{
    protected ClientDtoBase dto;

    public abstract ClientDtoBase setNewDto();

    public abstract ClientDtoBase getNewDto();

    public abstract ClientDtoBase getDto();

    public abstract ClientDtoBase getCachedDto();

    public abstract void setDto(ClientDtoBase dto);
}
