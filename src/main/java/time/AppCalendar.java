package time;

import java.util.GregorianCalendar;

/** The calendar of the current time in the device's zone and locale. */
public final class AppCalendar extends GregorianCalendar {
}
