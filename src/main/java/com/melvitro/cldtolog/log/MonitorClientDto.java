package com.melvitro.cldtolog.log;

import com.melvitro.cldto.base.ClientDtoBase;
import com.melvitro.cldtolog.shared.DtoDictLOG;

import java.io.Serializable;
import java.util.Date;

public class MonitorClientDto
    extends ClientDtoBase
    implements Serializable
{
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

  public MonitorClientDto(Object[] argvalues, byte[] argmodified, Object[] argparents)
  {
    values = argvalues;
    modified = argmodified;

    dtoDictIndex = DtoDictLOG.MonitorDto;

    dtoGroupIndex = 3;
  }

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

  public void setPk(String argPk)
  {
    modified[0] = 1;
    values[0] = argPk;
  }

  public Date getTime()
  {
    return (Date) values[1];
  }

  public void setTime(Date argTime)
  {
    modified[1] = 1;
    values[1] = argTime;
  }

  public String getDevice()
  {
    return (String) values[2];
  }

  public void setDevice(String argDevice)
  {
    modified[2] = 1;
    values[2] = argDevice;
  }

  public String getLevel()
  {
    return (String) values[3];
  }

  public void setLevel(String argLevel)
  {
    modified[3] = 1;
    values[3] = argLevel;
  }

  public String getLogEventPK()
  {
    return (String) values[4];
  }

  public void setLogEventPK(String argLogEventPK)
  {
    modified[4] = 1;
    values[4] = argLogEventPK;
  }

  @Override
  public Object[] getValues()
  {
    return values;
  }

  public void setValues(Object[] argvalues)
  {
    setAllModifiedFields(true);

    values = argvalues;
  }

  public void setDtoValue(int index, Object argvalue)
    throws Exception
  {
    if (index == Pk){
      setPk((String) argvalue);
    }
    else if (index == Time){
      setTime((Date) argvalue);
    }
    else if (index == Device){
      setDevice((String) argvalue);
    }
    else if (index == Level){
      setLevel((String) argvalue);
    }
    else if (index == LogEventPK){
      setLogEventPK((String) argvalue);
    }
    else{
      throw new Exception("Unknown " + "MonitorClientDto" + " Tag:" + index);
    }
  }
}
