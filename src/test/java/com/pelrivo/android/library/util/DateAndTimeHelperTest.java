/*
 * Tests DateAndTimeHelper's conversions between GMT strings, the app's server zone and epoch
 * timestamps, including how it handles bad input.
 */
package com.pelrivo.android.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateAndTimeHelperTest {

  @Test
  public void formatsAndParsesServerDates() {
    // 12:30 GMT on 1 March comes out as 13:30 in the server zone, one hour ahead on that date, and
    // formatting back to GMT gives the input; a date in another layout parses to null.
    Date date = DateAndTimeHelper.parseGMT0Date("2024-03-01 12:30:00");
    assertEquals("2024-03-01 13:30:00", DateAndTimeHelper.formatKonsoleDate(date));
    assertEquals("2024-03-01 12:30:00", DateAndTimeHelper.formatGMT0Date(date));
    assertNull(DateAndTimeHelper.parseGMT0Date("01.03.2024"));
  }

  @Test
  public void timestampsInSecondsOrMillisecondsAndBadInput() {
    // 1709296200 seconds is 12:30 GMT on 1 March 2024; the flag says whether the value is in
    // milliseconds. Null gives an empty string, and a value that is not a number gives the epoch
    // date.
    assertEquals("01.03.2024 13:30", DateAndTimeHelper.formatKonsoleTimestamp("1709296200", "dd.MM.yyyy HH:mm", false));
    assertEquals("01.03.2024 12:30", DateAndTimeHelper.formatGMT0Timestamp("1709296200000", "dd.MM.yyyy HH:mm", true));
    assertEquals("", DateAndTimeHelper.formatGMT0Timestamp(null, "dd.MM.yyyy", false));
    assertEquals("01.01.1970", DateAndTimeHelper.formatGMT0Timestamp("x", "dd.MM.yyyy", false));
  }
}
