package com.melvitro.dto.base;

/**
 * The dictionary indexes a store call works on, position by position beside its array of handles.
 * A removed index leaves its position empty, so the other positions still match their handles.
 */
public class FastVecInt
{
    private static final int EMPTY = -1;
    private final int[] indexes;

    public FastVecInt(int... indexes) {
        this.indexes = indexes.clone();
    }

    public int indexOf(int value) {
        for (int i = 0; i < indexes.length; i++)
            if (indexes[i] == value) return i;
        return -1;
    }

    public boolean contains(int value) {
        return indexOf(value) >= 0;
    }

    public void remove(int value) {
        int i = indexOf(value);
        if (i >= 0) indexes[i] = EMPTY;
    }

    public FastVecInt cloneMe() {
        return new FastVecInt(indexes);
    }
}
