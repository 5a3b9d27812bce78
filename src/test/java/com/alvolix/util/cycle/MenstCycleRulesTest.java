package com.alvolix.util.cycle;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alvolix.mode.CustomDate;
import com.alvolix.mode.CustomDate.NormalState;

import java.util.Calendar;

import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The calendar's predictions from a period the test marks two days ago, with a 28-day
 * cycle of 5 period days: the next period, the fertile window and the ovulation day.
 */
@RunWith(RobolectricTestRunner.class)
public class MenstCycleRulesTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        UserPrefs.setMenstrualCycle(app, 28);
        UserPrefs.setMenstrualDays(app, 5);
        MenstCycleUtil.saveMenstDate(app, day(-2), null);
    }

    @Test
    public void predictsTheNextPeriodTheFertileWindowAndTheOvulationDay() {
        // Days after the start of the marked period, all of them still to come.
        assertEquals(NormalState.MENSTRUAL_PERIOD_DAY, state(4));
        assertEquals(NormalState.NOT_MENST_DAY, state(8));
        assertEquals(NormalState.OVUL_COME_DAY, state(9));
        assertEquals(NormalState.OVUL_PERIOD_DAY, state(13));
        assertEquals(NormalState.OVUL_DAY, state(14));
        assertEquals(NormalState.OVUL_GO_DAY, state(18));
        assertEquals(NormalState.NOT_MENST_DAY, state(19));
        assertEquals(NormalState.MENSTRUAL_PERIOD_DAY, state(28));
        assertEquals(NormalState.MENSTRUAL_PERIOD_DAY, state(32));
        assertEquals(NormalState.NOT_MENST_DAY, state(33));
        // The cycles after the next one are predicted too.
        assertEquals(NormalState.OVULATION_DAY, state(28 + 14));
        assertEquals(NormalState.OVULATION_PERIOD_DAY, state(28 + 10));
    }

    @Test
    public void aShorterCycleOpensTheFertileWindowRightAfterThePeriod() {
        UserPrefs.setMenstrualCycle(app, 24);
        UserPrefs.setMenstrualDays(app, 7);

        assertEquals(NormalState.MENSTRUAL_PERIOD_DAY, state(6));
        assertEquals(NormalState.OVUL_COME_DAY, state(7));
        assertEquals(NormalState.OVUL_DAY, state(10));
        assertEquals(NormalState.MENSTRUAL_PERIOD_DAY, state(24));
    }

    /** A day counted from today. */
    private static CustomDate day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return new CustomDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private NormalState state(int afterStart) {
        return MenstCycleUtil.buildDayState(app, day(afterStart - 2).dateString).normalState;
    }
}
