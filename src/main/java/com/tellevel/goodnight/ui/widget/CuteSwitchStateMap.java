/*
 * Lookup table indexed by a SwitchStates value minus one: FIRST maps to 1, SECOND to 2, and unset
 * slots stay 0.
 */
package com.tellevel.goodnight.ui.widget;

final class CuteSwitchStateMap
{
    static final int stateToCaseMap[];

    static
    {
        stateToCaseMap = new int[SwitchStates.values().length];
        // Each entry is guarded on its own, so a missing constant leaves only its slot at 0.
        try
        {
            stateToCaseMap[SwitchStates.FIRST - 1] = 1;
        }
        catch (NoSuchFieldError ignored) { }
        try
        {
            stateToCaseMap[SwitchStates.SECOND - 1] = 2;
        }
        catch (NoSuchFieldError ignored) { }
    }
}
