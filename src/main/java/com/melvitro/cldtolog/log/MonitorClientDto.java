/*
 * A client-side record of five monitor fields, held in the inherited values array with a parallel
 * modified-flag array, one slot per field. Each typed setter raises its slot's flag before
 * storing, and setDtoValue sends an index to the matching setter so generic code can fill fields
 * by position. Every constructor tags the record with group 3.
 */
package com.melvitro.cldtolog.log;

import com.melvitro.cldto.base.ClientDtoBase;
import com.melvitro.cldtolog.shared.DtoDictLOG;

import java.io.Serializable;
import java.util.Date;

public class MonitorClientDto
    extends ClientDtoBase
    implements Serializable
{
  /**
   * Slot positions shared by the values and modified arrays; setDtoValue accepts only these five
   * indexes, 0 to 4.
   */
  public static final int Pk = 0;
  public static final int Time = 1;
  public static final int Device = 2;
  public static final int Level = 3;
  public static final int LogEventPK = 4;

  public MonitorClientDto()
  {
    values = new Object[5];
    modified = new byte[5];

    dtoDictIndex = DtoDictLOG.MonitorDto;

    dtoGroupIndex = 3;
  }

  /**
   * The arrays are used as passed, so each needs at least five slots; childsParents is not stored.
   */
  public MonitorClientDto(Object[] values, byte[] modified, Object[] childsParents)
  {
    this.values = values;
    this.modified = modified;

    dtoDictIndex = DtoDictLOG.MonitorDto;

    dtoGroupIndex = 3;
  }

  /**
   * Takes the dictionary index from the source record instead of fixing it to MonitorDto, while
   * the group is still forced to 3.
   */
  public MonitorClientDto(ClientDtoBase dto)
  {
    values = dto.getValues();
    modified = dto.getModified();

    childsParents = dto.getChildsParents();

    childEndIndex = dto.getChildEndIndex();

    dtoDictIndex = dto.getDtoDictIndex();

    dtoGroupIndex = 3;
  }

  public String getPk()
  {
    return (String) values[0];
  }

  public void setPk(String pk)
  {
    // The flag is raised even when the new value equals the old one.
    modified[0] = 1;
    values[0] = pk;
  }

  public Date getTime()
  {
    return (Date) values[1];
  }

  public void setTime(Date time)
  {
    modified[1] = 1;
    values[1] = time;
  }

  public String getDevice()
  {
    return (String) values[2];
  }

  public void setDevice(String device)
  {
    modified[2] = 1;
    values[2] = device;
  }

  public String getLevel()
  {
    return (String) values[3];
  }

  public void setLevel(String level)
  {
    modified[3] = 1;
    values[3] = level;
  }

  public String getLogEventPK()
  {
    return (String) values[4];
  }

  public void setLogEventPK(String logEventPK)
  {
    modified[4] = 1;
    values[4] = logEventPK;
  }

  @Override
  public Object[] getValues()
  {
    return values;
  }

  public void setValues(Object[] values)
  {
    // The flag call acts on the current modified array before the new values array replaces the
    // old one.
    setAllModifiedFields(true);

    this.values = values;
  }

  /**
   * A value of the wrong type fails at the cast, e.g. index 1 with a String; index 5 reaches the
   * final exception.
   */
  public void setDtoValue(int index, Object value)
    throws Exception
  {
    if (index == Pk){
      setPk((String) value);
    }
    else if (index == Time){
      setTime((Date) value);
    }
    else if (index == Device){
      setDevice((String) value);
    }
    else if (index == Level){
      setLevel((String) value);
    }
    else if (index == LogEventPK){
      setLogEventPK((String) value);
    }
    else{
      throw new Exception("Unknown MonitorClientDto Tag:" + index);
    }
  }
}
