/*
 * Mutable holder of date, time and weekday fields: public ints with no checks or logic.
 */
package org.VelsaRix.Player;

public class TimeInfo {
	 public int nYear;
	 public int nMonth;
	 public int nDay;
	 public int nHour;
	 public int nMin;
	 public int nSec;
	 public int nMs;
	 public int nDayofWeek;
}
