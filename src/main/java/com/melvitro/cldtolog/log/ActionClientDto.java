/*
 * Holds two string fields by position in the inherited values array. Each setter marks its slot in
 * the parallel modified array, and setDtoValue routes a generic index and value to the matching
 * typed setter.
 */
package com.melvitro.cldtolog.log;

import com.melvitro.cldto.base.ClientDtoBase;
import com.melvitro.cldtolog.shared.DtoDictLOG;

import java.io.Serializable;

public class ActionClientDto extends ClientDtoBase implements Serializable {

    public static final int Pk = 0;
    public static final int ActionName = 1;

    public ActionClientDto() {
        super();
        // Both arrays have length 2, one slot for each index constant above.
        super.values = new Object[2];
        super.modified = new byte[2];
        super.dtoDictIndex = DtoDictLOG.ActionDto;
        super.dtoGroupIndex = 3;
    }

    /**
     * The arrays are used as given, with no length check. The childsParents argument is not
     * stored.
     */
    public ActionClientDto(Object[] values, byte[] modified, Object[] childsParents) {
        super();
        this.values = values;
        this.modified = modified;
        super.dtoDictIndex = DtoDictLOG.ActionDto;
        super.dtoGroupIndex = 3;
    }

    /**
     * Takes the arrays the source's getters return. Unlike the other constructors, this one copies
     * dtoDictIndex from the source instead of fixing it to ActionDto.
     */
    public ActionClientDto(ClientDtoBase clientDtoBase){
        super();
        this.values = clientDtoBase.getValues();
        this.modified = clientDtoBase.getModified();
        super.childsParents = clientDtoBase.getChildsParents();
        super.childEndIndex = clientDtoBase.getChildEndIndex();
        super.dtoDictIndex = clientDtoBase.getDtoDictIndex();
        super.dtoGroupIndex = 3;
    }

    public String getPk() {
        return ((String) values[0]);
    }

    public void setPk(String Pk) {
        this.modified[0]=1;
        this.values[0] = Pk;
    }

    public String getActionName() {
        return ((String) values[1]);
    }

    public void setActionName(String ActionName) {
        this.modified[1]=1;
        this.values[1] = ActionName;
    }

    public Object[] getValues() {
        return values;
    }

    public void setValues(Object[] values) {
        this.setAllModifiedFields(true);
        this.values = values;
    }

    /**
     * A non-String value fails the cast with ClassCastException. An index with no slot, such as 2,
     * throws an Exception that names the index.
     */
    public void setDtoValue(int index, Object value) throws Exception {
        if(index==Pk) setPk((String)value);
        else if(index==ActionName) setActionName((String)value);
        else throw new Exception("Unknown ActionClientDto Tag:"+index);
    }
}
