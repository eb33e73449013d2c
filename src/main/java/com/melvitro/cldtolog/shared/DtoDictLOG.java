/*
 * Short codes for the log record types, used as dictionary indexes from 0 to 8; DtosSize gives
 * their count, 9.
 */
package com.melvitro.cldtolog.shared;

public interface DtoDictLOG
{
  public static final int DtoBuildVersion = 479;


  public static final short LogEventDto = 0;

  public static final short LogExceptionDto = 1;

  public static final short DeviceDto = 2;

  public static final short HostDto = 3;

  public static final short MonitorDto = 4;

  public static final short ActionDto = 5;

  public static final short AuditTrailDto = 6;

  public static final short AuditObjectDto = 7;

  public static final short AuditParticipantDto = 8;

  public static final short DtosSize = 9;
}
