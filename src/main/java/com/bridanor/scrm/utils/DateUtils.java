/*
 * Turns timestamps and date strings into display text relative to the current day, and offers
 * parsing, comparison and arithmetic helpers. Each long overload first converts a second or
 * millisecond timestamp into a "yyyy-MM-dd HH:mm" string with timestampToString. The matching
 * String overload parses that back with formatDate and classifies it with isYesterday, whose
 * numeric code chooses the label or pattern. isYesterday measures against midnight at the start of
 * the current day and uses isThisYear to separate the current year from others. Every method
 * builds its own SimpleDateFormat, so no formatter is shared between calls.
 */
package com.bridanor.scrm.utils;

import android.text.TextUtils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期判断工具类
 */

public class DateUtils {

	/**
	 * 根据与今天的关系格式化时间戳
	 * 今天 显示 今天 精确到分钟
	 * 昨天 显示 昨天 精确到分钟
	 * 本年其它日期 显示 月日 精确到分钟
	 * 其它年份 显示 年月日 精确到分钟
	 */
	public static String getDateFormat(long dateline) {
		// The round trip through a minute-precision string drops seconds. A timestamp of three or
		// fewer digits becomes an empty string, which the String overload returns as empty.
		return getDateFormat(timestampToString(String.valueOf(dateline), "yyyy-MM-dd HH:mm"));
	}

	public static String getDateFormat1(long dateline) {
		return getDateFormat1(timestampToString(String.valueOf(dateline), "yyyy-MM-dd HH:mm"));
	}

	public static String getDateFormat2(long dateline) {
		return getDateFormat2(timestampToString(String.valueOf(dateline), "yyyy-MM-dd HH:mm"));
	}
	public static String getDateFormat3(long dateline) {
		return getDateFormat3(timestampToString(String.valueOf(dateline), "yyyy-MM-dd HH:mm"));
	}

	/**
	 * 获取日期状态
	 */
	public static int getDateFormat4(long dateline) {
		// Returns -1, 0 or 1 with the meaning given on the String overload.
		return getDateFormat4(timestampToString(String.valueOf(dateline), "yyyy-MM-dd HH:mm"));
	}

	/**
	 * Code 0 gives the yesterday label, code 1 the today label, codes 2 and 4 (current year) month
	 * and day, and codes 3, 5 and -1 the full date with year.
	 */
	public static String getDateFormat(String dateline) {
		 if(TextUtils.isEmpty(dateline)) {
		 	return "";
		 }
		Date date = formatDate(dateline, "yyyy-MM-dd HH:mm");
		if(date == null) {
			// Text that does not match yyyy-MM-dd HH:mm is returned unchanged instead of being
			// formatted.
			return dateline;
		}
		int a = isYesterday(date);
		if(a == 0) {
			return "昨天" + " " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
		} else if(a == 1) {
			return "今天" + " " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
		} else if(a == 2 || a == 4) {
			return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
		} else {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
		}
	}

	public static String getDateFormat1(String dateline) {
		if(TextUtils.isEmpty(dateline)) {
			return "";
		}
		Date date = formatDate(dateline, "yyyy-MM-dd HH:mm");
		if(date == null) {
			return dateline;
		}
		int a = isYesterday(date);
		// Only dates outside the current year (codes 3 and 5) show the year; every other code,
		// including -1, shows month and day.
		if(a == 3 || a == 5) {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
		} else {
			return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
		}
	}

	public static String getDateFormat2(String dateline) {
		if(TextUtils.isEmpty(dateline)) {
			return "";
		}
		Date date = formatDate(dateline, "yyyy-MM-dd HH:mm");
		if(date == null) {
			return dateline;
		}
		int a = isYesterday(date);
		if(a == 3 || a == 5) {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
		} else if (a == 1) {
			return "今天" + " " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
		} else {
			return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
		}
	}

	public static String getDateFormat3(String dateline) {
		if(TextUtils.isEmpty(dateline)) {
			// Empty or unparsable input counts as future, matching the 1 that getDateFormat4
			// returns for the same input.
			return "未来";
		}
		Date date = formatDate(dateline, "yyyy-MM-dd HH:mm");
		if(date == null) {
			return "未来";
		}
		int a = isYesterday(date);
		// Codes 0, 2 and 3 all lie before today's midnight and count as past, code 1 is today, and
		// 4, 5 and -1 fall through to future.
		if(a == 0 || a == 2 || a == 3) {
			return "过去";
		} else if (a == 1) {
			return "今日";
		} else {
			return "未来";
		}
	}

	// -1过去，0今天，1未来或无效
	public static int getDateFormat4(String dateline) {
		if(TextUtils.isEmpty(dateline)) {
			return 1;
		}
		Date date = formatDate(dateline, "yyyy-MM-dd HH:mm");
		if(date == null) {
			return 1;
		}
		int a = isYesterday(date);
		if(a == 0 || a == 2 || a == 3) {
			return -1;
		} else if (a == 1) {
			return 0;
		} else {
			return 1;
		}
	}

	public static String getSimpleDateFormat(String dateline) {
		if(TextUtils.isEmpty(dateline)) {
			return "";
		}
		Date date = formatDate(dateline, "yyyy-MM-dd HH:mm");
		if(date == null) {
			return dateline;
		}
		int a = isYesterday(date);
		if(a == 0) {
			return "昨天";
		} else if(a == 1) {
			return "今天";
		} else if(a == 2 || a == 4) {
			SimpleDateFormat sdf2 = new SimpleDateFormat("MM", Locale.CHINA);
			SimpleDateFormat sdf3 = new SimpleDateFormat("dd", Locale.CHINA);
			// MM and dd are two-digit patterns, so the month and day keep their leading zeros.
			return sdf2.format(date) + "月" + sdf3.format(date) + "日";
		} else {
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy", Locale.CHINA);
			SimpleDateFormat sdf2 = new SimpleDateFormat("MM", Locale.CHINA);
			SimpleDateFormat sdf3 = new SimpleDateFormat("dd", Locale.CHINA);
			return sdf1.format(date) + "年" + sdf2.format(date) + "月" + sdf3.format(date) + "日";
		}
	}

	public static String getSimpleDateFormat1(String dateline) {
		if(TextUtils.isEmpty(dateline)) {
			return "";
		}
		Date date = formatDate(dateline, "yyyy-MM-dd HH:mm");
		if(date == null) {
			return dateline;
		}
		int a = isYesterday(date);
		if(a == 3 || a == 5) {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
		} else {
			return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
		}
	}

	public static String getSimpleDateFormat2(String dateline) {
		if(TextUtils.isEmpty(dateline)) {
			return "";
		}
		Date date = formatDate(dateline, "yyyy-MM-dd HH:mm");
		if(date == null) {
			return dateline;
		}
		// Only the time of day is shown, whatever the date.
		return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
	}

	/**
	 * 判断时间是否在今天/昨天/今天以后
	 * @param date
	 * @return  0:昨天; 1:今天; 2:昨天以前(今年); 3:今天以前(非今年); 4:今天以后(今年); 5:今天以后(非今年); -1:无法判断
	 */
	public static int isYesterday(Date date) {
		Date today = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		// Formatting now as yyyy-MM-dd and parsing it back gives midnight at the start of the
		// current day in the default time zone.
		String cc = dateFormat.format(today);
		try {
			today = dateFormat.parse(cc);
		} catch (ParseException e) {
			return -1;
		}
		if (today == null) {
			return -1;
		}
		//今年
		if(isThisYear(date.getTime())) {
			// Worked trace with today at midnight: 23:00 the previous day gives a difference of
			// 3600000, which is within one day, so 0. 10:00 today gives a negative difference
			// above -86400000, so 1. 10:00 tomorrow gives -122400000, so 4. Exactly midnight today
			// gives 0 difference, which is today (1).
			if(today.getTime() - date.getTime() > 0 && today.getTime() - date.getTime() <= 86400000) {
				return 0;
			} else if(today.getTime() - date.getTime() > 86400000){
				return 2;
			} else if (today.getTime() - date.getTime() <= -86400000){
				return 4;
			} else if (today.getTime() - date.getTime() <= 0){
				return 1;
			} else {
				return -1;
			}
		} else {
			//其它年度
			if(today.getTime() - date.getTime() > 0) {
				return 3;
			} else {
				return 5;
			}
		}
	}

	/**
	 * 判断时间是否在今年
	 * @param time
	 * @return
	 */
	public static boolean isThisYear(long time) {
		return isThisTime(time, "yyyy");
	}

	/**
	 * 按pattern格式比较，判断时间是否与当前时间处于同一时间段
	 */
	public static boolean isThisTime(long time, String pattern) {
		Date date = new Date(time);
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
		// Both instants are formatted with the same pattern and compared as text, so "yyyy" tests
		// the same year and a day pattern would test the same day.
		String param = sdf.format(date);//参数时间
		String now = sdf.format(new Date());//当前时间
		if (param.equals(now)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 格式化日期
	 */
	public static Date formatDate(String strDate, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
		Date date = null;
		try {
			// On a parse failure the stack trace is printed and null is returned; callers treat
			// null as unparsable input.
			date = sdf.parse(strDate);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		return date;
	}

	/**
	 * 获取特定时间格式
	 * @param pattern   yyyy  yyyy-MM-dd
	 * @return
	 */
	public static String timestampToString(String timeStamp_str, String pattern) {
		String date_str = "";
		// Strings of up to 10 digits are taken as seconds and multiplied by 1000; longer ones are
		// taken as milliseconds. Three characters or fewer give an empty string.
		if(timeStamp_str.length() > 3) {
			long timeStamp = timeStamp_str.length() <= 10? Long.parseLong(timeStamp_str) * 1000 : Long.parseLong(timeStamp_str);
			Timestamp ts = new Timestamp(timeStamp);
			DateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
			try {
				date_str =sdf.format(ts);
				System.out.println(date_str);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return date_str;
	}

	/**
	 * 比较两个日期的大小
	 * @param one
	 * @param two
	 * @return  true表示one早于two，反之false
	 */
	public static boolean compareTwoDate(String one, String two) {
		boolean temp = false;
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			Date dt1 = df.parse(one);
			Date dt2 = df.parse(two);
			if(dt1!=null){
				// False when the dates are equal, when two is earlier, or when either string fails
				// to parse.
				temp = dt1.before(dt2);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return temp;
	}

	/**
	 * 比较两个日期的大小
	 * @param one
	 * @param two
	 * @return  true表示one早于two，反之false
	 */
	public static boolean compareTwoDateHS(String one, String two) {
		boolean temp = false;
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
			Date dt1 = df.parse(one);
			Date dt2 = df.parse(two);
			if(dt1!=null){
				// Same rule as compareTwoDate, but the comparison is at minute precision.
				temp = dt1.before(dt2);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return temp;
	}

	public static int differenceTwoDate(String one, String two) {
		int days = 0;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			Date dateNow = sdf.parse(one);
			Date dateBefore = sdf.parse(two);

			//获取已隔天数
			if(dateNow != null && dateBefore != null) {
				//得到相差的天数
				days = (int)((dateNow.getTime() - dateBefore.getTime()) / (1000*3600*24));
				// The integer division drops partial days, and abs makes the result independent of
				// argument order; unparsable input leaves 0.
				days = Math.abs(days);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return days;
	}

	/*
	 * 获取当前天、昨天和明天的时间
	 */
	public static int[] getOneDate(int day) {
		return getOneDate(day, false);
	}

	/*
	 * 获取当前天、昨天和明天的时间
	 */
	public static int[] getOneDate(int day, boolean isHaveMD) {
		// The slots hold year, month (+1 because Calendar months start at 0), day, then hour,
		// minute and second, or zeros when isHaveMD is false. day is an offset from today, so -1
		// means yesterday and 1 means tomorrow.
		int[] date = new int[6];
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, day);
		date[0] = calendar.get(Calendar.YEAR);
		date[1] = calendar.get(Calendar.MONTH) + 1;
		date[2] = calendar.get(Calendar.DAY_OF_MONTH);
		if(isHaveMD) {
			date[3] = calendar.get(Calendar.HOUR_OF_DAY);
			date[4] = calendar.get(Calendar.MINUTE);
			date[5] = calendar.get(Calendar.SECOND);
		} else {
			date[3] = 0;
			date[4] = 0;
			date[5] = 0;
		}

		return date;
	}

	//获取当前时间
	public static String showCurrentDate() {
		int[] date = getOneDate(0, true);
		// Passes year, month, day, hour and minute to the library helper; the seconds in date[5]
		// are not used.
		return com.bhm.sdk.bhmlibrary.utils.DateUtils.changeTime(date[0], date[1], date[2], date[3], date[4], true, "-");
	}

	/**
	 * 判断字符串是否是日期格式(yyyy-MM-dd 或 yyyy/MM/dd)的类型
	 *
	 * @param value 要判断的日期字符串
	 * @return 是否为日期类型字符串
	 */
	public static boolean isDateFormat(String value) {
		boolean bool = false;
		String regex = "";
		SimpleDateFormat format = null;
		// A slash anywhere selects the yyyy/MM/dd pattern, and anything else, including null,
		// falls back to yyyy-MM-dd.
		if(value != null && value.contains("/")) {
			regex = "yyyy/MM/dd";
			format = new SimpleDateFormat(regex, Locale.CHINA);
		}else {
			regex = "yyyy-MM-dd";
			format = new SimpleDateFormat(regex, Locale.CHINA);
		}
		try {
			// Non-lenient parsing rejects out-of-range fields such as month 13, and requiring the
			// parse position to reach the end rejects trailing text. A null value throws inside
			// the try and yields false.
			format.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			bool = format.parse(value, pos) != null && pos.getIndex() == value.length();
		} catch (Exception e) {
			bool = false;
		}
		return bool;
	}

	/**
	 * 字符串的日期格式的计算
	 */
	public static String getSomeDay(String day, int num) {
		if(TextUtils.isEmpty(day)) {
			return "";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = format.parse(day);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar is lenient by default, so a day past the month's end rolls into the next month:
		// day 30 plus 5 in a 31-day month lands on day 4 of the following month.
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + num);//让日期加num
		return format.format(calendar.getTime());
	}

	/**
	 * 时间戳转换（毫秒转为秒）
	 */
	public static long toEpochSeconds(long timestamp){
		String temp = timestamp + "";
		// Keeping the first ten decimal digits equals dividing a 13-digit millisecond value by
		// 1000. Values of ten digits or fewer are returned as they are, on the assumption that
		// they are already seconds.
		if(temp.length() > 10) {
			temp = temp.substring(0, 10);
			return Long.parseLong(temp);
		} else {
			return timestamp;
		}
	}

	/**
	 * 根据年,月 获取该月第一天
	 */
	public static String getFirstDayOfMonth(String year, String month) {
		// The Calendar starts at the current instant and only year, month and day are changed; the
		// printed pattern omits the time of day.
		Calendar cal = Calendar.getInstance();
		//年
		cal.set(Calendar.YEAR, Integer.parseInt(year));
		//月，因为Calendar里的月是从0开始，所以要-1
		cal.set(Calendar.MONTH,Integer.parseInt(month)-1);
		//日，设为一号
		cal.set(Calendar.DATE, cal.getMinimum(Calendar.DATE));
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(cal.getTime());
	}

	/**
	 * 根据年,月 获取该月最后一天
	 */
	public static String getLastDayOfMonth(String year, String month) {
		Calendar cal = Calendar.getInstance();
		//年
		cal.set(Calendar.YEAR, Integer.parseInt(year));
		//月，因为Calendar里的月是从0开始，所以要-1
		cal.set(Calendar.MONTH,Integer.parseInt(month)-1);
		// 先设为一号，避免当前日期超出目标月份天数时月份溢出
		cal.set(Calendar.DATE, 1);
		// getActualMaximum is evaluated for the year and month just set, so February yields 28 or
		// 29 depending on the year.
		cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(cal.getTime());
	}

	/**时间转时间戳
	 * time:需要转换的时间
	 */
	public static long timeToStamp(String time){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = new Date();
		try {
			date = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The result is in seconds via toEpochSeconds; unparsable text leaves the Date at the
		// current time, so the current time in seconds is returned.
		return toEpochSeconds(date.getTime());
	}
}
