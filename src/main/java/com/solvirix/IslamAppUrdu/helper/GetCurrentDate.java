/*
 * Formats the current device date, in the default locale and time zone, as year-month-day text.
 */
package com.solvirix.IslamAppUrdu.helper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GetCurrentDate
{
    public static String currentDate()
    {
        Date date = new Date();
        // Month is unpadded but day is padded, so month 3, day 5 gives year-3-05.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd");
        String dateString = dateFormat.format(date);

        return dateString;
    }
}
