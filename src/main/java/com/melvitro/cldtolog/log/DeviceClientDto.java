/*
 * Holds a two-attribute device record, a primary key and a device name, in a values array with a
 * parallel modified-flag array and no child slots. Each setter writes its slot and marks the flag,
 * and setDtoValue routes tags 0 and 1 to those setters.
 */
package com.melvitro.cldtolog.log;

import com.melvitro.cldto.base.ClientDtoBase;
import com.melvitro.cldtolog.shared.DtoDictLOG;

import java.io.Serializable;

public class DeviceClientDto extends ClientDtoBase implements Serializable 
{
   
    // Attribute static indexes
    public static final int Pk = 0;
    public static final int DeviceName = 1;
 
 
    
 // Default Constructor
  public DeviceClientDto()
  {
   // Both arrays hold two entries, one per index constant; childsParents is left unallocated here.
   values = new Object[2];
   
   modified = new byte[2];
   
   dtoDictIndex = DtoDictLOG.DeviceDto;
   dtoGroupIndex = 3;
  }
  
  // Constructor Core Server
  public DeviceClientDto( Object[] values, byte[] modifiedAttr, Object[] childsRef)
  {
   // The arrays are adopted by reference, not copied, so the supplier and this DTO share them.
   this.values = values;
    
   this.modified = modifiedAttr;
   
   dtoDictIndex = DtoDictLOG.DeviceDto;
   dtoGroupIndex = 3;
  }
  
  // Constructor generic from ClientDto
  public DeviceClientDto( ClientDtoBase clientDto)
  {
   this.values = clientDto.getValues();
    
   this.modified = clientDto.getModified();
   
   this.childsParents = clientDto.getChildsParents();
   childEndIndex = clientDto.getChildEndIndex();
   dtoDictIndex = clientDto.getDtoDictIndex();
   dtoGroupIndex = 3;
  }
    

  
  public String getPk(){
   return (String)values[0];
  }
  public void setPk( String pk){
   modified[0] = 1;
   values[0] = pk;
  }
  
  public String getDeviceName(){
   return (String)values[1];
  }
  public void setDeviceName( String deviceName){
   modified[1] = 1;
   values[1] = deviceName;
  }
  
 

 
 @Override
 public Object[] getValues()
 {
     return values;
 }

 
 
 /* 
  * Sets new Values 
  */
 public void setValues(Object[] values)
 {
  setAllModifiedFields( true);
  this.values = values;
 }
 
 
 
 /* 
  * Uni for set values 
  */
 public void setDtoValue( int tag, Object value) throws Exception
 {
  // Any tag other than 0 or 1 throws an Exception naming it, and a non-String value throws
  // ClassCastException.
  if( tag == DeviceClientDto.Pk)
  {
      setPk( (String) value);
  }
  else if( tag == DeviceClientDto.DeviceName)
  {
      setDeviceName( (String) value);
  }
  else
   throw new Exception( "Unknown DeviceClientDto Tag:" + tag);
 }

}
