/*
 * Lookup tables that turn enum ordinals into small case numbers, for switches over
 * CustomDate.NormalState and MenstComeGoEdit.MenstComeGoState. Both arrays are sized to the full
 * constant count and filled once in the static block, numbering the listed constants from 1. Any
 * constant not listed keeps 0. Each assignment catches NoSuchFieldError, so a constant missing
 * from the enum at run time leaves its slot at 0 and class initialization still succeeds.
 */
package com.alvolix.ui;

import com.alvolix.mode.CustomDate;
import com.alvolix.util.MenstComeGoEdit;

class StateSwitchMap {
    /**
     * Index is a NormalState ordinal. MENST_COME_DAY gives 1, MENST_GO_DAY gives 2,
     * MENST_PERIOD_DAY gives 3.
     */
    static final int[] $SwitchMap$com$alvolix$mode$CustomDate$NormalState = new int[CustomDate.NormalState.values().length];
    static final int[] $SwitchMap$com$alvolix$util$MenstComeGoEdit$MenstComeGoState;

    static {
        try {
            $SwitchMap$com$alvolix$mode$CustomDate$NormalState[CustomDate.NormalState.MENST_COME_DAY.ordinal()] = 1;
        } catch (NoSuchFieldError localNoSuchFieldError7) {
        }

        try {
            $SwitchMap$com$alvolix$mode$CustomDate$NormalState[CustomDate.NormalState.MENST_GO_DAY.ordinal()] = 2;
        } catch (NoSuchFieldError localNoSuchFieldError6) {
        }

        try {
            $SwitchMap$com$alvolix$mode$CustomDate$NormalState[CustomDate.NormalState.MENST_PERIOD_DAY.ordinal()] = 3;
        } catch (NoSuchFieldError localNoSuchFieldError5) {
        }

        // Index is a MenstComeGoState ordinal. MESNT_COME_TODAY through MESNT_GO give 1 to 4, in
        // the order assigned below.
        $SwitchMap$com$alvolix$util$MenstComeGoEdit$MenstComeGoState = new int[MenstComeGoEdit.MenstComeGoState.values().length];
        try {
            $SwitchMap$com$alvolix$util$MenstComeGoEdit$MenstComeGoState[MenstComeGoEdit.MenstComeGoState.MESNT_COME_TODAY.ordinal()] = 1;
        } catch (NoSuchFieldError localNoSuchFieldError4) {
        }

        try {
            $SwitchMap$com$alvolix$util$MenstComeGoEdit$MenstComeGoState[MenstComeGoEdit.MenstComeGoState.MESNT_COME.ordinal()] = 2;
        } catch (NoSuchFieldError localNoSuchFieldError3) {
        }

        try {
            $SwitchMap$com$alvolix$util$MenstComeGoEdit$MenstComeGoState[MenstComeGoEdit.MenstComeGoState.MESNT_GO_TODAY.ordinal()] = 3;
        } catch (NoSuchFieldError localNoSuchFieldError2) {
        }

        try {
            $SwitchMap$com$alvolix$util$MenstComeGoEdit$MenstComeGoState[MenstComeGoEdit.MenstComeGoState.MESNT_GO.ordinal()] = 4;
        } catch (NoSuchFieldError localNoSuchFieldError1) {
        }
    }
}
