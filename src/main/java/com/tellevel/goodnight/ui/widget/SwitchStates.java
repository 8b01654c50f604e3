/*
 * Plain int constants for a two-state switch, with ON and OFF as aliases of FIRST and SECOND;
 * values() builds a new array on each call, so a caller may change it freely.
 */
package com.tellevel.goodnight.ui.widget;

/**
 * The two states of a CuteSwitchView, numbered from 1. FIRST is the ON pair of bitmaps and SECOND
 * the OFF pair, so a click that swaps FIRST and SECOND turns the switch over.
 */
public final class SwitchStates
{
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    public static final int ON = FIRST;
    public static final int OFF = SECOND;

    private SwitchStates()
    {
    }

    /**
     * Every state, in order.
     */
    public static int[] values()
    {
        return new int[] { FIRST, SECOND };
    }
}
