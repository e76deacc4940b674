/*
 * Holds static helpers for email checks, HTML escaping, substring replacement and calendar-day
 * arithmetic. The date helpers build on each other: formatDate calls daysBetween, which turns both
 * Dates into default-zone Calendars and counts whole calendar days with daysBetweenCalendars. The
 * public SimpleDateFormat fields are shared static instances, and formatDate resets the time zone
 * of hourMinuteFormat on each call.
 */
package com.talbevan.piratesfight.client.hints;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateUtil {
	
	private static SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd-MM");
	public static SimpleDateFormat minuteSecondFormat = new SimpleDateFormat("m:ss");
	public static SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	public static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
	
	/**
	 * The pattern needs at least three characters before "@" (one word or hyphen character, one or
	 * more dots or word characters, then one or more word characters), and a final label of 2 to 4
	 * letters in any case.
	 */
	public static boolean isValidEmail(String email)
	{
		String EMAIL_PATTERN = "^[\\w\\-]([\\.\\w])+[\\w]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
		Pattern p = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(email);
		return m.matches();
	}
	
	public static String escapeHtml(final String str) {
	  if (str == null)
	    return null;
	  
	  // "&" goes first; otherwise the "&" in the inserted "&lt;" and "&gt;" would be escaped
	  // again.
	  String tmpStr = DateUtil.replaceAll(str, "&", "&amp;");
	  tmpStr = DateUtil.replaceAll(tmpStr, "<", "&lt;");
	  return DateUtil.replaceAll(tmpStr, ">", "&gt;");
	}
	
	/**
	 * Only turns the two marker sequences back into "<" and ">"; other text, including "&amp;", is
	 * left as is.
	 */
	public static String unescapeHtml(String str) {  
	  if (str == null)
	    return null;
	  
	  String tmpStr = DateUtil.replaceAll(str, "[9Ux", "<");
	  return DateUtil.replaceAll(tmpStr, "xU9]", ">");
	}

	/**
	 * An empty oldSubStr, or no match at all, returns the input string itself without building a
	 * new one.
	 */
	public static String replaceAll(String str, String oldSubStr, String newSubStr) {
	  if(oldSubStr.length()==0) {
	    return str;
	  }
	  int pos = str.indexOf(oldSubStr, 0);
	  if(pos<0) {
	    return str;
	  }
	  StringBuilder strBuilder = new StringBuilder(str.length()+newSubStr.length());
	  int prevPos = 0;
	  // The search resumes past each match, so inserted text is never rescanned: ("a&b", "&",
	  // "&amp;") gives "a&amp;b".
	  while(pos >= 0) {
	    strBuilder.append(str.substring(prevPos, pos));
	    strBuilder.append(newSubStr);
	    prevPos = pos + oldSubStr.length();
	    pos = str.indexOf(oldSubStr, prevPos);
	  }
	  strBuilder.append(str.substring(prevPos));
	  return strBuilder.toString();
	}	
	
    /**
     * Steps a copy of cal1 forward one day at a time until its year, month and day equal those of
     * cal2, so the time of day is ignored. For cal1 = Jan 1 10:00 and cal2 = Jan 3 08:00 it gives
     * 2. If cal1 is on or after cal2 the loop never runs and the result is 0.
     */
    public static int daysBetweenCalendars(final Calendar cal1, final Calendar cal2) {
        Calendar counter = (Calendar)cal1.clone();
        int days = 0;

        if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
            && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) 
            && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)) {
            return 0;
          }
        
        while(counter.before(cal2)) {
            counter.add(Calendar.DAY_OF_MONTH, 1);            
            days++;
                
            if (  counter.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                    && counter.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) 
                    && counter.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)) {
                return days;
            }
        }
        return days;
    }	
	
    /**
     * Both Calendars use the device's default time zone, so the day boundaries follow local time.
     */
    public static int daysBetween(Date d1, Date d2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(d1.getTime());
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(d2.getTime());
        return daysBetweenCalendars(cal1, cal2);
    }	
    
    /**
     * Dates on today's local date, and any later date (daysBetween gives 0 for them), show as
     * "HH:mm". Earlier dates show as "yyyy-MM-dd".
     */
    public static String formatDate(Date date) {
        String dateFormatted;
        if (DateUtil.daysBetween(date, new Date()) != 0) {
        	dateFormatted = isoDateFormat.format(date);
        }
        else {
        	String tom = TimeZone.getDefault().getID();
        	hourMinuteFormat.setTimeZone(TimeZone.getTimeZone(tom));
        	dateFormatted = hourMinuteFormat.format(date);
        }
        return dateFormatted;
    }
}
