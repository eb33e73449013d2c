/*
 * Acts as the registry of creators for the LOG group of DTO types. Construction fills a nine-slot
 * array and a name-keyed map with one creator per type, and both lookups return the same creator
 * instance. Each nested creator makes fresh DTOs and handles of its own type on demand. Each also
 * caches one DTO and one handle, which are created lazily on the first get call or replaced by the
 * set methods. The Vector helpers walk the array in index order to collect handles from every
 * creator.
 */
package com.melvitro.dto.creator;

import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.base.creator.BaseDtoCreator;
import com.melvitro.dto.base.creator.DtoCreatorFac;
import com.melvitro.dto.log.ActionDto;
import com.melvitro.dto.log.ActionDtoHandle;
import com.melvitro.dto.log.AuditObjectDto;
import com.melvitro.dto.log.AuditObjectDtoHandle;
import com.melvitro.dto.log.AuditParticipantDto;
import com.melvitro.dto.log.AuditParticipantDtoHandle;
import com.melvitro.dto.log.AuditTrailDto;
import com.melvitro.dto.log.AuditTrailDtoHandle;
import com.melvitro.dto.log.DeviceDto;
import com.melvitro.dto.log.DeviceDtoHandle;
import com.melvitro.dto.log.HostDto;
import com.melvitro.dto.log.HostDtoHandle;
import com.melvitro.dto.log.LogEventDto;
import com.melvitro.dto.log.LogEventDtoHandle;
import com.melvitro.dto.log.LogExceptionDto;
import com.melvitro.dto.log.LogExceptionDtoHandle;
import com.melvitro.dto.log.MonitorDto;
import com.melvitro.dto.log.MonitorDtoHandle;

import java.util.HashMap;
import java.util.Vector;

/**
 * Raw HashMap and Vector are used without type parameters, so these warnings are suppressed.
 */
@SuppressWarnings({"rawtypes"})
public class DtoCreatorFacLOG extends DtoCreatorFac {

	// Indexed by dictionary index 0 to 8; initDtoHolders fills every slot, so after construction
	// no entry is null.
	private BaseDtoCreator[] dtoCreators = null;
	// Keys are the simple type names such as "HostDto"; each value is the same creator object held
	// in the array.
	private HashMap dtoCreatorsMap = null;

	public DtoCreatorFacLOG() {
		// The explicit null initializers on the two fields run after super() returns, so the
		// tables are built on the next line, after that point, and are not reset.
		super();
		initDtoHolders();
		// Group name and number are set only after the tables exist.
		this.dtoGroupName = "LOG";
		this.dtoGroup = 3;
	}

	// Fixed constant; it does not depend on the creators registered.
	public int getDtoGroupVersion() {
		return 479;
	}

	// Index assignment: LogEventDto 0, LogExceptionDto 1, DeviceDto 2, HostDto 3, MonitorDto 4,
	// ActionDto 5, AuditTrailDto 6, AuditObjectDto 7, AuditParticipantDto 8. The array length of 9
	// must equal the highest index plus one, and a new type needs both a slot and a map entry.
	// Calling this again replaces both tables with fresh creators, which drops every cached DTO
	// and handle.
	public void initDtoHolders() {
		dtoCreators = new BaseDtoCreator[9];
		dtoCreatorsMap = new HashMap();
		dtoCreators[3] = new DtoCreatorHostDto();
		dtoCreatorsMap.put("HostDto", dtoCreators[3]);
		dtoCreators[6] = new DtoCreatorAuditTrailDto();
		dtoCreatorsMap.put("AuditTrailDto", dtoCreators[6]);
		dtoCreators[7] = new DtoCreatorAuditObjectDto();
		dtoCreatorsMap.put("AuditObjectDto", dtoCreators[7]);
		dtoCreators[4] = new DtoCreatorMonitorDto();
		dtoCreatorsMap.put("MonitorDto", dtoCreators[4]);
		dtoCreators[2] = new DtoCreatorDeviceDto();
		dtoCreatorsMap.put("DeviceDto", dtoCreators[2]);
		dtoCreators[0] = new DtoCreatorLogEventDto();
		dtoCreatorsMap.put("LogEventDto", dtoCreators[0]);
		dtoCreators[1] = new DtoCreatorLogExceptionDto();
		dtoCreatorsMap.put("LogExceptionDto", dtoCreators[1]);
		dtoCreators[8] = new DtoCreatorAuditParticipantDto();
		dtoCreatorsMap.put("AuditParticipantDto", dtoCreators[8]);
		dtoCreators[5] = new DtoCreatorActionDto();
		dtoCreatorsMap.put("ActionDto", dtoCreators[5]);
	}

	// Builds a separate registry with its own creators, so no cached DTO or handle is shared with
	// this one.
	public DtoCreatorFac getNewDtoCreatorFac() {
		return new DtoCreatorFacLOG();
	}

	// An index outside 0 to 8 throws ArrayIndexOutOfBoundsException rather than returning null.
	public com.melvitro.dto.base.creator.BaseDtoCreator getDtoCreator(int dtoDictIndex) {
		return dtoCreators[dtoDictIndex];
	}

	// Lookup is by exact, case-sensitive name; an unknown name or null returns null.
	public com.melvitro.dto.base.creator.BaseDtoCreator getDtoCreator(String dtoName) {
		return (BaseDtoCreator) dtoCreatorsMap.get(dtoName);
	}

	// Returns the live array, so a caller that replaces an element changes what getDtoCreator(int)
	// and the Vector helpers see.
	public com.melvitro.dto.base.creator.BaseDtoCreator[] getDtoCreators() {
		return dtoCreators;
	}

	// Returns the live map, so changes made through it affect getDtoCreator(String).
	public HashMap getDtoCreatorsMap() {
		return dtoCreatorsMap;
	}

	public java.util.Vector getDtoHandlesAsVec() {
		// getDtoHandle creates a handle when none is cached, so this call leaves a cached handle
		// in every creator. The result always has 9 elements in index order, with element 0 from
		// the LogEventDto creator.
		Vector vec = new Vector();
		for (int i = 0; i < dtoCreators.length; i++)
			vec.addElement(dtoCreators[i].getDtoHandle());

		return vec;
	}

	public java.util.Vector getAllNotNullHandles() {
		// Only creators whose getBaseHandle result is non-null contribute. For those, getDtoHandle
		// supplies the cached handle, or creates one if none is cached yet.
		Vector vec = new Vector();
		for (int i = 0; i < dtoCreators.length; i++)
			if (dtoCreators[i].getBaseHandle() != null)
				vec.addElement(dtoCreators[i].getDtoHandle());

		return vec;
	}

	/**
	 * Concrete dto creator and its holder implementation
	 * class
	 * creates and holds the value of the particular type of dto
	 * implements the basic holder functionality
	 */
	class DtoCreatorHostDto extends BaseDtoCreator {

		public DtoCreatorHostDto() {
			super();
		}

		/**
		 * Replaces the cached DTO with a new one and returns it, so later getDto and getCachedDto
		 * calls see this instance.
		 */
		public DtoBase setNewDto() {
			dto = new HostDto();
			return dto;
		}

		/**
		 * Returns an independent instance; the cached DTO is left unchanged.
		 */
		public DtoBase getNewDto() {
			return new HostDto();
		}

		/**
		 * The three arrays go straight to the HostDto constructor, and this creator does not check
		 * their lengths or nulls.
		 */
		public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
			return new HostDto(values, modified, childsParents);
		}

		/**
		 * Replaces the cached handle, which getDtoHandle and getCachedDtoHandle then return.
		 */
		public com.melvitro.dto.base.DTOBaseHandle setNewDtoHandle() {
			handle = new HostDtoHandle();
			return handle;
		}

		/**
		 * A new handle every call, with no effect on the cache.
		 */
		public com.melvitro.dto.base.DTOBaseHandle getNewDtoHandle() {
			return new HostDtoHandle();
		}

		/**
		 * Lazy: the first call creates and caches a DTO, and later calls return that same object
		 * until setNewDto or setDto replaces it.
		 */
		public DtoBase getDto() {
			if (dto == null)
				dto = new HostDto();
			return dto;
		}

		/**
		 * Same lazy rule for the handle; getDtoHandlesAsVec relies on this to fill every slot of
		 * its result.
		 */
		public com.melvitro.dto.base.DTOBaseHandle getDtoHandle() {
			if (handle == null)
				handle = new HostDtoHandle();
			return handle;
		}

		/**
		 * Never creates anything; returns null until getDto, setNewDto or setDto has stored a
		 * value.
		 */
		public DtoBase getCachedDto() {
			return dto;
		}

		/**
		 * Returns null until getDtoHandle or setNewDtoHandle has run.
		 */
		public com.melvitro.dto.base.DTOBaseHandle getCachedDtoHandle() {
			return handle;
		}

		/**
		 * Stores the value as is with no type check; passing null clears the cache, so the next
		 * getDto builds a new HostDto.
		 */
		public void setDto(com.melvitro.dto.base.DtoBase dto) {
			this.dto = dto;
		}
	}


	/**
	 * Concrete dto creator and its holder implementation
	 * class
	 * creates and holds the value of the particular type of dto
	 * implements the basic holder functionality
	 */
	class DtoCreatorAuditTrailDto extends BaseDtoCreator {

		public DtoCreatorAuditTrailDto() {
			super();
		}

		/**
		 * Replaces the cached AuditTrailDto in the same way as the host creator.
		 */
		public DtoBase setNewDto() {
			dto = new AuditTrailDto();
			return dto;
		}

		public DtoBase getNewDto() {
			return new AuditTrailDto();
		}

		public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
			return new AuditTrailDto(values, modified, childsParents);
		}

		public com.melvitro.dto.base.DTOBaseHandle setNewDtoHandle() {
			handle = new AuditTrailDtoHandle();
			return handle;
		}

		public com.melvitro.dto.base.DTOBaseHandle getNewDtoHandle() {
			return new AuditTrailDtoHandle();
		}

		/**
		 * Lazily creates and keeps one AuditTrailDto, as with the other creators.
		 */
		public DtoBase getDto() {
			if (dto == null)
				dto = new AuditTrailDto();
			return dto;
		}

		public com.melvitro.dto.base.DTOBaseHandle getDtoHandle() {
			if (handle == null)
				handle = new AuditTrailDtoHandle();
			return handle;
		}

		public DtoBase getCachedDto() {
			return dto;
		}

		public com.melvitro.dto.base.DTOBaseHandle getCachedDtoHandle() {
			return handle;
		}

		/**
		 * No type check; null makes the next getDto build a fresh AuditTrailDto.
		 */
		public void setDto(com.melvitro.dto.base.DtoBase dto) {
			this.dto = dto;
		}
	}


	/**
	 * Concrete dto creator and its holder implementation
	 * class
	 * creates and holds the value of the particular type of dto
	 * implements the basic holder functionality
	 */
	class DtoCreatorAuditObjectDto extends BaseDtoCreator {

		public DtoCreatorAuditObjectDto() {
			super();
		}

		public DtoBase setNewDto() {
			dto = new AuditObjectDto();
			return dto;
		}

		public DtoBase getNewDto() {
			return new AuditObjectDto();
		}

		/**
		 * Forwards the value, modified-flag and parent arrays to the AuditObjectDto constructor.
		 */
		public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
			return new AuditObjectDto(values, modified, childsParents);
		}

		public com.melvitro.dto.base.DTOBaseHandle setNewDtoHandle() {
			handle = new AuditObjectDtoHandle();
			return handle;
		}

		public com.melvitro.dto.base.DTOBaseHandle getNewDtoHandle() {
			return new AuditObjectDtoHandle();
		}

		public DtoBase getDto() {
			if (dto == null)
				dto = new AuditObjectDto();
			return dto;
		}

		/**
		 * Caches one AuditObjectDtoHandle on first use.
		 */
		public com.melvitro.dto.base.DTOBaseHandle getDtoHandle() {
			if (handle == null)
				handle = new AuditObjectDtoHandle();
			return handle;
		}

		public DtoBase getCachedDto() {
			return dto;
		}

		public com.melvitro.dto.base.DTOBaseHandle getCachedDtoHandle() {
			return handle;
		}

		public void setDto(com.melvitro.dto.base.DtoBase dto) {
			this.dto = dto;
		}
	}


	/**
	 * Concrete dto creator and its holder implementation
	 * class
	 * creates and holds the value of the particular type of dto
	 * implements the basic holder functionality
	 */
	class DtoCreatorMonitorDto extends BaseDtoCreator {

		public DtoCreatorMonitorDto() {
			super();
		}

		public DtoBase setNewDto() {
			dto = new MonitorDto();
			return dto;
		}

		public DtoBase getNewDto() {
			return new MonitorDto();
		}

		/**
		 * Builds a MonitorDto from the caller's arrays; the cache is not touched.
		 */
		public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
			return new MonitorDto(values, modified, childsParents);
		}

		public com.melvitro.dto.base.DTOBaseHandle setNewDtoHandle() {
			handle = new MonitorDtoHandle();
			return handle;
		}

		public com.melvitro.dto.base.DTOBaseHandle getNewDtoHandle() {
			return new MonitorDtoHandle();
		}

		public DtoBase getDto() {
			if (dto == null)
				dto = new MonitorDto();
			return dto;
		}

		/**
		 * First call creates the MonitorDtoHandle that later calls return.
		 */
		public com.melvitro.dto.base.DTOBaseHandle getDtoHandle() {
			if (handle == null)
				handle = new MonitorDtoHandle();
			return handle;
		}

		public DtoBase getCachedDto() {
			return dto;
		}

		public com.melvitro.dto.base.DTOBaseHandle getCachedDtoHandle() {
			return handle;
		}

		public void setDto(com.melvitro.dto.base.DtoBase dto) {
			this.dto = dto;
		}
	}


	/**
	 * Concrete dto creator and its holder implementation
	 * class
	 * creates and holds the value of the particular type of dto
	 * implements the basic holder functionality
	 */
	class DtoCreatorDeviceDto extends BaseDtoCreator {

		public DtoCreatorDeviceDto() {
			super();
		}

		public DtoBase setNewDto() {
			dto = new DeviceDto();
			return dto;
		}

		public DtoBase getNewDto() {
			return new DeviceDto();
		}

		/**
		 * Builds a DeviceDto from the three arrays without caching it.
		 */
		public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
			return new DeviceDto(values, modified, childsParents);
		}

		public com.melvitro.dto.base.DTOBaseHandle setNewDtoHandle() {
			handle = new DeviceDtoHandle();
			return handle;
		}

		public com.melvitro.dto.base.DTOBaseHandle getNewDtoHandle() {
			return new DeviceDtoHandle();
		}

		/**
		 * Lazily creates and keeps the DeviceDto for slot 2.
		 */
		public DtoBase getDto() {
			if (dto == null)
				dto = new DeviceDto();
			return dto;
		}

		public com.melvitro.dto.base.DTOBaseHandle getDtoHandle() {
			if (handle == null)
				handle = new DeviceDtoHandle();
			return handle;
		}

		public DtoBase getCachedDto() {
			return dto;
		}

		public com.melvitro.dto.base.DTOBaseHandle getCachedDtoHandle() {
			return handle;
		}

		public void setDto(com.melvitro.dto.base.DtoBase dto) {
			this.dto = dto;
		}
	}


	/**
	 * Concrete dto creator and its holder implementation
	 * class
	 * creates and holds the value of the particular type of dto
	 * implements the basic holder functionality
	 */
	class DtoCreatorLogEventDto extends BaseDtoCreator {

		public DtoCreatorLogEventDto() {
			super();
		}

		public DtoBase setNewDto() {
			dto = new LogEventDto();
			return dto;
		}

		public DtoBase getNewDto() {
			return new LogEventDto();
		}

		public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
			// LogEventDto at slot 0 is built from the three arrays, independent of the cache.
			return new LogEventDto(values, modified, childsParents);
		}

		public com.melvitro.dto.base.DTOBaseHandle setNewDtoHandle() {
			handle = new LogEventDtoHandle();
			return handle;
		}

		public com.melvitro.dto.base.DTOBaseHandle getNewDtoHandle() {
			return new LogEventDtoHandle();
		}

		public DtoBase getDto() {
			if (dto == null)
				dto = new LogEventDto();
			return dto;
		}

		/**
		 * The slot 0 handle, so it is element 0 of getDtoHandlesAsVec.
		 */
		public com.melvitro.dto.base.DTOBaseHandle getDtoHandle() {
			if (handle == null)
				handle = new LogEventDtoHandle();
			return handle;
		}

		public DtoBase getCachedDto() {
			return dto;
		}

		public com.melvitro.dto.base.DTOBaseHandle getCachedDtoHandle() {
			return handle;
		}

		public void setDto(com.melvitro.dto.base.DtoBase dto) {
			this.dto = dto;
		}
	}


	/**
	 * Concrete dto creator and its holder implementation
	 * class
	 * creates and holds the value of the particular type of dto
	 * implements the basic holder functionality
	 */
	class DtoCreatorLogExceptionDto extends BaseDtoCreator {

		public DtoCreatorLogExceptionDto() {
			super();
		}

		public DtoBase setNewDto() {
			dto = new LogExceptionDto();
			return dto;
		}

		public DtoBase getNewDto() {
			return new LogExceptionDto();
		}

		/**
		 * Builds a LogExceptionDto from the arrays without caching it.
		 */
		public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
			return new LogExceptionDto(values, modified, childsParents);
		}

		public com.melvitro.dto.base.DTOBaseHandle setNewDtoHandle() {
			handle = new LogExceptionDtoHandle();
			return handle;
		}

		public com.melvitro.dto.base.DTOBaseHandle getNewDtoHandle() {
			return new LogExceptionDtoHandle();
		}

		public DtoBase getDto() {
			if (dto == null)
				dto = new LogExceptionDto();
			return dto;
		}

		public com.melvitro.dto.base.DTOBaseHandle getDtoHandle() {
			if (handle == null)
				handle = new LogExceptionDtoHandle();
			return handle;
		}

		/**
		 * Null until a LogExceptionDto has been created or set.
		 */
		public DtoBase getCachedDto() {
			return dto;
		}

		public com.melvitro.dto.base.DTOBaseHandle getCachedDtoHandle() {
			return handle;
		}

		public void setDto(com.melvitro.dto.base.DtoBase dto) {
			this.dto = dto;
		}
	}


	/**
	 * Concrete dto creator and its holder implementation
	 * class
	 * creates and holds the value of the particular type of dto
	 * implements the basic holder functionality
	 */
	class DtoCreatorAuditParticipantDto extends BaseDtoCreator {

		public DtoCreatorAuditParticipantDto() {
			super();
		}

		public DtoBase setNewDto() {
			dto = new AuditParticipantDto();
			return dto;
		}

		public DtoBase getNewDto() {
			return new AuditParticipantDto();
		}

		public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
			// Builds an AuditParticipantDto, the creator held at the last index, 8.
			return new AuditParticipantDto(values, modified, childsParents);
		}

		public com.melvitro.dto.base.DTOBaseHandle setNewDtoHandle() {
			handle = new AuditParticipantDtoHandle();
			return handle;
		}

		public com.melvitro.dto.base.DTOBaseHandle getNewDtoHandle() {
			return new AuditParticipantDtoHandle();
		}

		public DtoBase getDto() {
			if (dto == null)
				dto = new AuditParticipantDto();
			return dto;
		}

		/**
		 * Caches one AuditParticipantDtoHandle on first use.
		 */
		public com.melvitro.dto.base.DTOBaseHandle getDtoHandle() {
			if (handle == null)
				handle = new AuditParticipantDtoHandle();
			return handle;
		}

		public DtoBase getCachedDto() {
			return dto;
		}

		public com.melvitro.dto.base.DTOBaseHandle getCachedDtoHandle() {
			return handle;
		}

		public void setDto(com.melvitro.dto.base.DtoBase dto) {
			this.dto = dto;
		}
	}


	/**
	 * Concrete dto creator and its holder implementation
	 * class
	 * creates and holds the value of the particular type of dto
	 * implements the basic holder functionality
	 */
	class DtoCreatorActionDto extends BaseDtoCreator {

		public DtoCreatorActionDto() {
			super();
		}

		public DtoBase setNewDto() {
			dto = new ActionDto();
			return dto;
		}

		public DtoBase getNewDto() {
			return new ActionDto();
		}

		public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
			// Builds an ActionDto from the arrays without caching it.
			return new ActionDto(values, modified, childsParents);
		}

		public com.melvitro.dto.base.DTOBaseHandle setNewDtoHandle() {
			handle = new ActionDtoHandle();
			return handle;
		}

		public com.melvitro.dto.base.DTOBaseHandle getNewDtoHandle() {
			return new ActionDtoHandle();
		}

		/**
		 * Lazily creates and keeps the ActionDto for slot 5.
		 */
		public DtoBase getDto() {
			if (dto == null)
				dto = new ActionDto();
			return dto;
		}

		public com.melvitro.dto.base.DTOBaseHandle getDtoHandle() {
			if (handle == null)
				handle = new ActionDtoHandle();
			return handle;
		}

		public DtoBase getCachedDto() {
			return dto;
		}

		public com.melvitro.dto.base.DTOBaseHandle getCachedDtoHandle() {
			return handle;
		}

		/**
		 * Stores any DtoBase without a type check; null clears the cached ActionDto.
		 */
		public void setDto(com.melvitro.dto.base.DtoBase dto) {
			this.dto = dto;
		}
	}

}
