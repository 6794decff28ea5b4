/*
 * Tells whether a millisecond timestamp falls on the current calendar day, using the default time
 * zone and locale of Calendar.getInstance().
 */
package com.velnodex.base.utils;

import java.util.Calendar;

public class DateUtils {


    //传递进来的时间戳和当前进行比较
    //判断传递进来的时间戳是不是今天
    public static boolean isSameDay(Long day){
        Calendar calendar=Calendar.getInstance();
        Calendar calendar2=Calendar.getInstance();
        calendar2.setTimeInMillis(day);
        //获取年
        int calendarYear=calendar.get(Calendar.YEAR);
        int calendarYear2=calendar2.get(Calendar.YEAR);
        // Year is compared first because DAY_OF_YEAR alone repeats each year; for example, day 45
        // of one year and day 45 of the next match on day but fail here.
        if (calendarYear==calendarYear2){
            //是同一年
            //判断时间戳代表的是不是今天
            int calendarDay=calendar.get(Calendar.DAY_OF_YEAR);
            int calendarDay2=calendar2.get(Calendar.DAY_OF_YEAR);
            if ((calendarDay-calendarDay2)==0){
                //同一天
                return true;
            }
        }
        return false;
    }

}
