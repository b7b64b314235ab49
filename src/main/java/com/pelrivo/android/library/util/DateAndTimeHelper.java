/*
 * Formats and parses dates in the fixed pattern yyyy-MM-dd HH:mm:ss, either in GMT or in the
 * Europe/Berlin zone. It also turns numeric epoch strings in seconds or milliseconds into text in
 * a pattern the caller gives. A new SimpleDateFormat is built on every call, so threads share no
 * formatter.
 */
package com.pelrivo.android.library.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;

public class DateAndTimeHelper {

	private static final String	TAG	=	DateAndTimeHelper.class.getSimpleName();
	

	public static String formatGMT0Date(Date aDate)	{
		SimpleDateFormat formatter	=	new	SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		return formatter.format(aDate);
	}

	public static String formatKonsoleDate(Date aDate)	{
		SimpleDateFormat formatter	=	new	SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		formatter.setTimeZone(TimeZone.getTimeZone("Europe/Berlin"));
		return formatter.format(aDate);
	}

	public static String formatGMT0Timestamp(String aString, String aDateFormat, boolean millisecnds) {
		return formatTimestamp(aString, aDateFormat, "GMT", millisecnds);
	}

	public static String formatKonsoleTimestamp(String aString, String aDateFormat, boolean millisecnds) {
		return formatTimestamp(aString, aDateFormat, "Europe/Berlin", millisecnds);
	}

	public static String formatTimestamp(String aString, String aDateFormat, String timezone,boolean millisecnds)	{
		String result = "";
		long timestamp = 0;
        // Null or empty input gives an empty string rather than the epoch.
        if  (StringUtils.isEmpty(aString)) {
            result = "";
        }   else    {
            try {
                // Seconds become milliseconds by appending three zeros to the text, so "42" turns
                // into 42000. Text that isn't a number leaves timestamp at 0, so the epoch itself
                // is formatted.
                timestamp = millisecnds ? Long.valueOf(aString) : Long.valueOf(aString + "000");
            } catch (NumberFormatException nfe) {
                Log.w(TAG, "gut date with wrong timestamp: " + aString + " => fallback to 0");
            }
            SimpleDateFormat formatter = new SimpleDateFormat(aDateFormat);
            formatter.setTimeZone(TimeZone.getTimeZone(timezone));
            // format accepts the long as milliseconds since the epoch.
            result = formatter.format(timestamp);
        }
		return result;
	}

	public static Date parseGMT0Date(String aDate) {
		Date result = null;
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		formater.setTimeZone(TimeZone.getTimeZone("GMT"));
		try {
			// The text is read as GMT; the result is null when the text doesn't match the pattern.
			result = formater.parse(aDate);
		} catch (ParseException e) {
			Log.e(TAG, "can't parse '" + aDate + "' with 'yyyy-MM-dd HH:mm:ss'", e);
		}
		return result;
	}

	public static Date parseDateWithCurrentLocale(String aDate) {
		Date result = null;
		// No zone is set, so the text is read in the device's default time zone, unlike
		// parseGMT0Date.
		SimpleDateFormat formater	=	new	SimpleDateFormat("yyyy-MM-dd HH:mm:ss",	Locale.getDefault());
		try {
			result = formater.parse(aDate);
		} catch (ParseException e) {
			Log.e(TAG, "can't parse '" + aDate + "' with 'yyyy-MM-dd HH:mm:ss'", e);
		}
		return result;
	}
	
}
