/*
 * Holds four int tables, one per enum, each indexed by a constant's ordinal and giving the case
 * number that a switch over that enum uses; the static block fills them once, when the class is
 * first initialized. Each table is sized to the enum's current values() length, and the constants
 * are numbered from 1 in the order they are listed, so for NormalState the ordinal of OVUL_DAY
 * maps to 11.
 */
package com.alvolix.widget.calendar;

import com.alvolix.mode.CustomDate;

// Maps enum constants to the case indices used by switch statements
class StateSwitchMap {
  /**
   * Only this table is sized at its declaration; the other three are created inside the static
   * block just before their entries are written.
   */
  static final int[] $SwitchMap$com$alvolix$mode$CustomDate$ClickState = new int[CustomDate.ClickState.values().length];
  static final int[] $SwitchMap$com$alvolix$mode$CustomDate$NoteState;
  static final int[] $SwitchMap$com$alvolix$mode$CustomDate$NormalState;
  static final int[] $SwitchMap$com$alvolix$widget$calendar$CalendarView$State;

  static
  {
    // Each assignment has its own try, so a constant missing from the enum at run time, which
    // raises NoSuchFieldError, skips only that entry; its slot keeps the default 0, which matches
    // no numbered case.
    try
    {
      $SwitchMap$com$alvolix$mode$CustomDate$ClickState[CustomDate.ClickState.NORMAL_DAY.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$alvolix$mode$CustomDate$ClickState[CustomDate.ClickState.CLICK_DAY.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    // The table has one slot per NoteState constant, so every ordinal indexes within bounds, and
    // only three constants receive case numbers.
    $SwitchMap$com$alvolix$mode$CustomDate$NoteState = new int[CustomDate.NoteState.values().length];
    try
    {
      $SwitchMap$com$alvolix$mode$CustomDate$NoteState[CustomDate.NoteState.DAY_NOTE_NORMAL.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$alvolix$mode$CustomDate$NoteState[CustomDate.NoteState.DAY_NOTE_HAVE.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$alvolix$mode$CustomDate$NoteState[CustomDate.NoteState.SLEEP_TOGETHER_DAY.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    // Eleven NormalState constants get cases 1 to 11; if the enum has more constants, their slots
    // stay 0.
    $SwitchMap$com$alvolix$mode$CustomDate$NormalState = new int[CustomDate.NormalState.values().length];
    try
    {
      $SwitchMap$com$alvolix$mode$CustomDate$NormalState[CustomDate.NormalState.NOT_MENST_DAY.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$alvolix$mode$CustomDate$NormalState[CustomDate.NormalState.OVULATION_DAY.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$alvolix$mode$CustomDate$NormalState[CustomDate.NormalState.MENSTRUAL_PERIOD_DAY.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$alvolix$mode$CustomDate$NormalState[CustomDate.NormalState.OVULATION_PERIOD_DAY.ordinal()] = 4;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$alvolix$mode$CustomDate$NormalState[CustomDate.NormalState.MENST_COME_DAY.ordinal()] = 5;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$alvolix$mode$CustomDate$NormalState[CustomDate.NormalState.MENST_GO_DAY.ordinal()] = 6;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$alvolix$mode$CustomDate$NormalState[CustomDate.NormalState.MENST_PERIOD_DAY.ordinal()] = 7;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$alvolix$mode$CustomDate$NormalState[CustomDate.NormalState.OVUL_COME_DAY.ordinal()] = 8;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$alvolix$mode$CustomDate$NormalState[CustomDate.NormalState.OVUL_GO_DAY.ordinal()] = 9;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$alvolix$mode$CustomDate$NormalState[CustomDate.NormalState.OVUL_PERIOD_DAY.ordinal()] = 10;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$alvolix$mode$CustomDate$NormalState[CustomDate.NormalState.OVUL_DAY.ordinal()] = 11;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    // CalendarView.State covers three constants, and NEXT_MONTH_DAY is case 1 even if it is not
    // first in the enum, because the number follows this listing, not the ordinal.
    $SwitchMap$com$alvolix$widget$calendar$CalendarView$State = new int[CalendarView.State.values().length];
    try
    {
      $SwitchMap$com$alvolix$widget$calendar$CalendarView$State[CalendarView.State.NEXT_MONTH_DAY.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$alvolix$widget$calendar$CalendarView$State[CalendarView.State.PAST_MONTH_DAY.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$alvolix$widget$calendar$CalendarView$State[CalendarView.State.TODAY.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
  }
}
