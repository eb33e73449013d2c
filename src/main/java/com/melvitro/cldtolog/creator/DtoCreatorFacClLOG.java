/*
 * Registers one creator for each of the nine log DTO types in the "LOG" group, and lets callers
 * look a creator up by dictionary index or by DTO name. The constructor fills the array and the
 * map before it sets the group name and number. The array and the map hold the same creator
 * objects, so a creator found by index is the one found by name, and both lookups see the same
 * cached dto. Each creator is an inner class that builds one ClientDtoBase subclass and can keep
 * one instance of it in the dto field it inherits from BaseDtoCreatorCl.
 */
package com.melvitro.cldtolog.creator;

import com.melvitro.cldto.base.ClientDtoBase;
import com.melvitro.cldto.base.creator.BaseDtoCreatorCl;
import com.melvitro.cldto.base.creator.DtoCreatorFacCl;
import com.melvitro.cldtolog.log.ActionClientDto;
import com.melvitro.cldtolog.log.AuditObjectClientDto;
import com.melvitro.cldtolog.log.AuditParticipantClientDto;
import com.melvitro.cldtolog.log.AuditTrailClientDto;
import com.melvitro.cldtolog.log.DeviceClientDto;
import com.melvitro.cldtolog.log.HostClientDto;
import com.melvitro.cldtolog.log.LogEventClientDto;
import com.melvitro.cldtolog.log.LogExceptionClientDto;
import com.melvitro.cldtolog.log.MonitorClientDto;

import java.util.HashMap;

public class DtoCreatorFacClLOG extends DtoCreatorFacCl {

    /**
     * Indexed by dto dictionary index. Every slot from 0 to 8 is filled in initDtoHolders, so no
     * lookup in range returns null.
     */
    private BaseDtoCreatorCl[] dtoCreators = null;
    /**
     * Raw map from DTO name string (for example "HostDto") to the creator object that is also
     * stored in dtoCreators.
     */
    private HashMap dtoCreatorsMap = null;

    /**
     * initDtoHolders runs first, so both lookup structures are ready before the group fields are
     * set.
     */
    public DtoCreatorFacClLOG() {
        initDtoHolders();
        dtoGroupName = "LOG";
        dtoGroup = 3;
    }

    public int getDtoGroupVersion(){
        return 479;
    }

    // Creators are stored by their dto dictionary index and by dto name.
    public void initDtoHolders(){
        // The length 9 must cover the highest index used below (8). A new DTO type needs a larger
        // array as well as a map entry.
        dtoCreators = new BaseDtoCreatorCl[9];
        dtoCreatorsMap = new HashMap();

        // The put reads the object back from the array, so the name and the index refer to one
        // instance: getDtoCreatorCl(3) and getDtoCreatorCl("HostDto") return the same creator. The
        // assignment order does not matter because each index is used once.
        dtoCreators[3] = new DtoCreatorClHostDto();
        dtoCreatorsMap.put("HostDto", dtoCreators[3]);
        dtoCreators[6] = new DtoCreatorClAuditTrailDto();
        dtoCreatorsMap.put("AuditTrailDto", dtoCreators[6]);
        dtoCreators[7] = new DtoCreatorClAuditObjectDto();
        dtoCreatorsMap.put("AuditObjectDto", dtoCreators[7]);
        dtoCreators[4] = new DtoCreatorClMonitorDto();
        dtoCreatorsMap.put("MonitorDto", dtoCreators[4]);
        dtoCreators[2] = new DtoCreatorClDeviceDto();
        dtoCreatorsMap.put("DeviceDto", dtoCreators[2]);
        dtoCreators[0] = new DtoCreatorClLogEventDto();
        dtoCreatorsMap.put("LogEventDto", dtoCreators[0]);
        dtoCreators[1] = new DtoCreatorClLogExceptionDto();
        dtoCreatorsMap.put("LogExceptionDto", dtoCreators[1]);
        dtoCreators[8] = new DtoCreatorClAuditParticipantDto();
        dtoCreatorsMap.put("AuditParticipantDto", dtoCreators[8]);
        dtoCreators[5] = new DtoCreatorClActionDto();
        dtoCreatorsMap.put("ActionDto", dtoCreators[5]);

    }

    /**
     * The new factory runs its own initDtoHolders, so its creators and their cached dtos are
     * separate from this one's.
     */
    public DtoCreatorFacCl getNewDtoCreatorFacCl() {
        return new DtoCreatorFacClLOG();
    }

    /**
     * An index outside 0..8 throws ArrayIndexOutOfBoundsException instead of returning null.
     */
    public BaseDtoCreatorCl getDtoCreatorCl(int dtoDictIndex){
        return this.dtoCreators[dtoDictIndex];
    }

    /**
     * An unregistered name returns null, and names must match exactly, because this is a plain
     * HashMap lookup.
     */
    public BaseDtoCreatorCl getDtoCreatorCl(String dtoName){
        return (BaseDtoCreatorCl) dtoCreatorsMap.get(dtoName);
    }

    /**
     * Returns the internal array itself, so a caller that changes a slot changes later index
     * lookups too.
     */
    public BaseDtoCreatorCl[] getDtoCreatorsCl(){
        return this.dtoCreators;
    }

    /**
     * Returns the internal map itself, so a caller that adds or removes entries changes later name
     * lookups too.
     */
    public HashMap getDtoCreatorsMapCl(){
        return this.dtoCreatorsMap;
    }

    /**
     * The five methods work as follows. setNewDto replaces the cache with a new HostClientDto.
     * getNewDto returns a new one without caching it. getDto creates the cache on first use.
     * getCachedDto may return null. setDto replaces the cache with any ClientDtoBase, even one
     * that is not a HostClientDto.
     */
    class DtoCreatorClHostDto extends BaseDtoCreatorCl {

        public ClientDtoBase setNewDto(){
            this.dto = new HostClientDto();
            return dto;
        }

        public ClientDtoBase getNewDto(){
            return new HostClientDto();
        }

        public ClientDtoBase getDto(){
            // The lazy creation means that repeated getDto calls return one shared instance until
            // setNewDto or setDto replaces it.
            if (dto==null){
                dto = new HostClientDto();
            }
            return dto;
        }

        public ClientDtoBase getCachedDto(){
            // Unlike getDto, this never creates an instance, so it returns null until something
            // fills the cache.
            return dto;
        }

        public void setDto(ClientDtoBase newDto){
            dto = newDto;
        }
    }

    /**
     * Same caching pattern as DtoCreatorClHostDto, producing AuditTrailClientDto. It is registered
     * at index 6 as "AuditTrailDto".
     */
    class DtoCreatorClAuditTrailDto extends BaseDtoCreatorCl {

        public ClientDtoBase setNewDto(){
            this.dto = new AuditTrailClientDto();
            return dto;
        }

        public ClientDtoBase getNewDto(){
            return new AuditTrailClientDto();
        }

        public ClientDtoBase getDto(){
            if (dto==null){
                dto = new AuditTrailClientDto();
            }
            return dto;
        }

        public ClientDtoBase getCachedDto(){
            return dto;
        }

        public void setDto(ClientDtoBase newDto){
            dto = newDto;
        }
    }

    /**
     * Same caching pattern, producing AuditObjectClientDto. It is registered at index 7 as
     * "AuditObjectDto".
     */
    class DtoCreatorClAuditObjectDto extends BaseDtoCreatorCl {

        public ClientDtoBase setNewDto(){
            this.dto = new AuditObjectClientDto();
            return dto;
        }

        public ClientDtoBase getNewDto(){
            return new AuditObjectClientDto();
        }

        public ClientDtoBase getDto(){
            if (dto==null){
                dto = new AuditObjectClientDto();
            }
            return dto;
        }

        public ClientDtoBase getCachedDto(){
            return dto;
        }

        public void setDto(ClientDtoBase newDto){
            dto = newDto;
        }
    }

    /**
     * Same caching pattern, producing MonitorClientDto. It is registered at index 4 as
     * "MonitorDto".
     */
    class DtoCreatorClMonitorDto extends BaseDtoCreatorCl {

        public ClientDtoBase setNewDto(){
            this.dto = new MonitorClientDto();
            return dto;
        }

        public ClientDtoBase getNewDto(){
            return new MonitorClientDto();
        }

        public ClientDtoBase getDto(){
            if (dto==null){
                dto = new MonitorClientDto();
            }
            return dto;
        }

        public ClientDtoBase getCachedDto(){
            return dto;
        }

        public void setDto(ClientDtoBase newDto){
            dto = newDto;
        }
    }

    /**
     * Same caching pattern, producing DeviceClientDto. It is registered at index 2 as "DeviceDto".
     */
    class DtoCreatorClDeviceDto extends BaseDtoCreatorCl {

        public ClientDtoBase setNewDto(){
            this.dto = new DeviceClientDto();
            return dto;
        }

        public ClientDtoBase getNewDto(){
            return new DeviceClientDto();
        }

        public ClientDtoBase getDto(){
            if (dto==null){
                dto = new DeviceClientDto();
            }
            return dto;
        }

        public ClientDtoBase getCachedDto(){
            return dto;
        }

        public void setDto(ClientDtoBase newDto){
            dto = newDto;
        }
    }

    /**
     * Same caching pattern, producing LogEventClientDto. It is registered at index 0 as
     * "LogEventDto".
     */
    class DtoCreatorClLogEventDto extends BaseDtoCreatorCl {

        public ClientDtoBase setNewDto(){
            this.dto = new LogEventClientDto();
            return dto;
        }

        public ClientDtoBase getNewDto(){
            return new LogEventClientDto();
        }

        public ClientDtoBase getDto(){
            if (dto==null){
                dto = new LogEventClientDto();
            }
            return dto;
        }

        public ClientDtoBase getCachedDto(){
            return dto;
        }

        public void setDto(ClientDtoBase newDto){
            dto = newDto;
        }
    }

    /**
     * Same caching pattern, producing LogExceptionClientDto. It is registered at index 1 as
     * "LogExceptionDto".
     */
    class DtoCreatorClLogExceptionDto extends BaseDtoCreatorCl {

        public ClientDtoBase setNewDto(){
            this.dto = new LogExceptionClientDto();
            return dto;
        }

        public ClientDtoBase getNewDto(){
            return new LogExceptionClientDto();
        }

        public ClientDtoBase getDto(){
            if (dto==null){
                dto = new LogExceptionClientDto();
            }
            return dto;
        }

        public ClientDtoBase getCachedDto(){
            return dto;
        }

        public void setDto(ClientDtoBase newDto){
            dto = newDto;
        }
    }

    /**
     * Same caching pattern, producing AuditParticipantClientDto. It is registered at index 8 as
     * "AuditParticipantDto".
     */
    class DtoCreatorClAuditParticipantDto extends BaseDtoCreatorCl {

        public ClientDtoBase setNewDto(){
            this.dto = new AuditParticipantClientDto();
            return dto;
        }

        public ClientDtoBase getNewDto(){
            return new AuditParticipantClientDto();
        }

        public ClientDtoBase getDto(){
            if (dto==null){
                dto = new AuditParticipantClientDto();
            }
            return dto;
        }

        public ClientDtoBase getCachedDto(){
            return dto;
        }

        public void setDto(ClientDtoBase newDto){
            dto = newDto;
        }
    }

    /**
     * Same caching pattern, producing ActionClientDto. It is registered at index 5 as "ActionDto".
     */
    class DtoCreatorClActionDto extends BaseDtoCreatorCl {

        public ClientDtoBase setNewDto(){
            this.dto = new ActionClientDto();
            return dto;
        }

        public ClientDtoBase getNewDto(){
            return new ActionClientDto();
        }

        public ClientDtoBase getDto(){
            if (dto==null){
                dto = new ActionClientDto();
            }
            return dto;
        }

        public ClientDtoBase getCachedDto(){
            return dto;
        }

        public void setDto(ClientDtoBase newDto){
            dto = newDto;
        }
    }

}
