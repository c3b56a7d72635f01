/*
 * Holds two display helpers: a shared Glide request configuration, and a formatter that turns a
 * timestamp into a short relative label for lists.
 */
package app.invoice2;

import android.content.Context;
import android.text.format.DateFormat;

import com.simple.invoice.maker.estimate.billing.R;

import java.util.Calendar;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class DateFormatter {
    /**
     * Center-crops, skips fade animations, avoids hardware bitmaps and lets Glide decide what to
     * keep in its disk cache.
     */
    public static RequestOptions defaultOptions(){
        return new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .disallowHardwareConfig()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }
    public String formatDate(long millis, Context context){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        Calendar curCal = Calendar.getInstance();
        // the calendar day before today, also across month and year boundaries
        Calendar prevCal = (Calendar) curCal.clone();
        prevCal.add(Calendar.DAY_OF_MONTH, -1);
        // Matching a day needs both the year and the day-of-year, because day 40 comes round every
        // year; both calendars use the default time zone.
        if (curCal.get(Calendar.YEAR)==cal.get(Calendar.YEAR) && curCal.get(Calendar.DAY_OF_YEAR)==cal.get(Calendar.DAY_OF_YEAR))
            return context.getString(R.string.today)+" ";
        else if (prevCal.get(Calendar.YEAR)==cal.get(Calendar.YEAR) && prevCal.get(Calendar.DAY_OF_YEAR)==cal.get(Calendar.DAY_OF_YEAR))
            return context.getString(R.string.yesterDay)+" ";
        else
            if (curCal.get(Calendar.YEAR)==cal.get(Calendar.YEAR))
                return DateFormat.format("MMM d",cal).toString();

        return DateFormat.format("MMM dd yyyy",cal).toString();
    }
}
