/*
 * Date helpers built on SimpleDateFormat with the default locale and time zone. Each call creates
 * its own formatter, so no formatter is shared between callers or threads.
 */
package com.zalvaro.tbk.uitil;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Returns the epoch milliseconds as a decimal string, not a formatted date.
     */
    public static String currentDate(){
        return currentTimeMillis()+"";
    }

    public static String formatDate(Date date,String pattern){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(date);
    }

    public static String formatNow(String pattern){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date now = new Date();
        return simpleDateFormat.format(now);
    }

    /**
     * Returns null, after printing the stack trace, when the text does not match the pattern.
     */
    public static Date parseDate(String date,String pattern){
        Date time = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try {
            time = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Reformats year-month-day text into month-day only. The output drops the year and keeps the
     * zero-padded month and day.
     */
    @SuppressLint("SimpleDateFormat")
	public static String formatDate(String date){
        Date parseDate = parseDate(date, "yyyy-MM-dd");
        return new SimpleDateFormat("MM-dd").format(parseDate);
    }
}
