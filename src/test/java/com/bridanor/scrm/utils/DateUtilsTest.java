/*
 * Pins DateUtils' string date helpers with fixed inputs: month bounds, day offsets, day
 * differences, strict comparisons, a format check and epoch conversion. Dates are "yyyy-MM-dd"
 * strings, and times add " HH:mm".
 */
package com.bridanor.scrm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The date rules the calendars and lists rest on. */
public class DateUtilsTest {

    @Test
    public void monthBoundsFollowLengthAndLeapYears() {
        // An unpadded month "2" gives a padded "02" in the result.
        assertEquals("2024-02-01", DateUtils.getFirstDayOfMonth("2024", "2"));
        // 2024 is a leap year, so February ends on the 29th. In 2023 it ends on the 28th.
        assertEquals("2024-02-29", DateUtils.getLastDayOfMonth("2024", "2"));
        assertEquals("2023-02-28", DateUtils.getLastDayOfMonth("2023", "2"));
        assertEquals("2023-12-31", DateUtils.getLastDayOfMonth("2023", "12"));
    }

    @Test
    public void dayArithmeticCarriesAcrossMonthsAndYears() {
        // Adding 5 days to 30 April gives 5 May. Subtracting 1 from 1 January gives 31 December of
        // the year before.
        assertEquals("2024-05-05", DateUtils.getSomeDay("2024-04-30", 5));
        assertEquals("2023-12-31", DateUtils.getSomeDay("2024-01-01", -1));
        // Empty input returns an empty string instead of failing.
        assertEquals("", DateUtils.getSomeDay("", 3));
        // January has 31 days, so the span to 1 February is 31.
        assertEquals(31, DateUtils.differenceTwoDate("2024-01-01", "2024-02-01"));
    }

    @Test
    public void comparisonIsStrictAndFalseOnBadInput() {
        // Strictly earlier only: equal dates give false, and an unparseable date also gives false
        // instead of throwing.
        assertTrue(DateUtils.compareTwoDate("2024-01-01", "2024-01-02"));
        assertFalse(DateUtils.compareTwoDate("2024-01-02", "2024-01-02"));
        assertFalse(DateUtils.compareTwoDate("not a date", "2024-01-02"));
        assertTrue(DateUtils.compareTwoDateHS("2024-01-02 09:00", "2024-01-02 09:30"));
        // Slashes are accepted, while the dotted, day-first form is rejected.
        assertTrue(DateUtils.isDateFormat("2024/01/02"));
        assertFalse(DateUtils.isDateFormat("02.01.2024"));
    }

    @Test
    public void millisecondStampsAreCutToSeconds() {
        // A millisecond stamp loses its last three digits (…890999 → …890), and a value already in
        // seconds is returned unchanged.
        assertEquals(1234567890L, DateUtils.toEpochSeconds(1234567890999L));
        assertEquals(1234567890L, DateUtils.toEpochSeconds(1234567890L));
    }
}
