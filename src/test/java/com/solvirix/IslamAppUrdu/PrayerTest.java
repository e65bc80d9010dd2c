/*
 * Tests the prayer-times tab and the alarm chain behind it, using StandIn's London (city 2) and
 * Birmingham (city 1) data. openPrayers signs in, taps the prayer tab and waits until the Fajr
 * text equals StandIn's first day. expectedSeconds turns the same days into the epoch seconds each
 * alarm should fire at, and scheduledSeconds reads what the shadow AlarmManager holds, so the two
 * sorted lists compare directly. Bells toggle alarms tracked under per-prayer "Selected" and
 * "AlarmId" preferences, and accepting a city change clears them. Other tests cover failed loads,
 * each receiver's notification, and a boot broadcast starting ResetUrduAlarm.
 */
package com.solvirix.IslamAppUrdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.solvirix.IslamAppUrdu.broadCastReciever.AsrUrduAlarm;
import com.solvirix.IslamAppUrdu.broadCastReciever.DhuhrUrduAlarm;
import com.solvirix.IslamAppUrdu.broadCastReciever.FajrUrduAlarm;
import com.solvirix.IslamAppUrdu.broadCastReciever.IshaUrduAlarm;
import com.solvirix.IslamAppUrdu.broadCastReciever.MaghribUrduAlarm;
import com.solvirix.IslamAppUrdu.broadCastReciever.ShurooqUrduAlarm;
import com.solvirix.IslamAppUrdu.fragement.PrayersFragment;
import com.solvirix.IslamAppUrdu.helper.AppConstant;
import com.solvirix.IslamAppUrdu.helper.SharedPreferenceVariable;
import com.solvirix.IslamAppUrdu.model.PrayerDetailsTimeModel;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;
import com.solvirix.IslamAppUrdu.service.ResetUrduAlarm;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.Month;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

/** Prayer times, alarms, their notifications and rescheduling, from the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrayerTest {

    /**
     * The cast is unchecked, so id must name a TextView under root.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The stand-in's prayer days for London (city 2), today first. */
    static JSONArray londonDays() throws Exception {
        // Posts to StandIn directly, not through the app, giving the test the same day list the
        // fragment loads.
        return StandIn.post("getPrayerCityDetails", "cityId=2").getJSONObject("response").getJSONArray("prayertime");
    }

    /** Opens the prayers tab for a signed-in user and waits for London's times. */
    static NavigationalMainActivity openPrayers() throws Exception {
        NavigationalMainActivity main = Screens.openMain().get();
        Screens.signIn(main);
        // Day 0's Fajr time is what the fragment shows once today's times arrive, so matching it
        // marks the load as finished.
        String fajr = londonDays().getJSONObject(0).getString("fajr");
        main.findViewById(R.id.rl_praying).performClick();
        // The fragment may not be shown or inflated yet, so both are checked before the text is
        // read.
        StandIn.waitFor("today's times", () -> Screens.shown(main) instanceof PrayersFragment
                && main.findViewById(R.id.tvFajr) != null && text(main.getWindow().getDecorView(), R.id.tvFajr).equals(fajr));
        return main;
    }

    @Test
    public void prayersTabShowsLondonsTimesForTodayUnderTheDates() throws Exception {
        NavigationalMainActivity main = openPrayers();
        View root = main.getWindow().getDecorView();
        JSONObject today = londonDays().getJSONObject(0);
        // London is saved by name as the selected city.
        assertEquals("London", saved(main, "Selected city"));
        int[] ids = {R.id.tvFajr, R.id.tvSunrise, R.id.tvdhuhr, R.id.tvAsr, R.id.tvMaghrib, R.id.tvisha};
        // JSON keys in the same order as ids; the sunrise row reads "shurooq".
        String[] names = {"fajr", "shurooq", "dhuhr", "asr", "maghrib", "isha"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(today.getString(names[i]), text(root, ids[i]));
        }
        // The header holds the Gregorian date on its first line and the Hijri date on its second.
        String[] header = text(root, R.id.tvHijriDate).split("\n");
        LocalDate date = LocalDate.now();
        String[] gregorian = header[0].split(" ");
        // The month is matched by prefix, so a short form such as "Nov" passes as well as the full
        // name.
        assertTrue(Month.from(date).getDisplayName(TextStyle.FULL, Locale.ENGLISH).startsWith(gregorian[0]));
        // The day is zero-padded, so day 5 must read "05".
        assertEquals(String.format("%02d", date.getDayOfMonth()), gregorian[1]);
        assertEquals(String.valueOf(date.getYear()), gregorian[2]);
        assertEquals(today.getString("date_hijri_for"), header[1]);
    }

    /** When each day's alarm should ring: that day at that time, and none for a time already past. */
    static List<Long> expectedSeconds(JSONArray days, String prayer) throws Exception {
        List<Long> seconds = new ArrayList<>();
        for (int i = 0; i < days.length(); i++) {
            // "yyyy-M-d" accepts both unpadded and padded parts, so "5" and "05" parse alike.
            LocalDate date = LocalDate.parse(days.getJSONObject(i).getString("date_for"), DateTimeFormatter.ofPattern("yyyy-M-d"));
            // Times are upper-cased because the English "h:mm a" pattern expects "AM" or "PM";
            // "5:07 am" becomes 05:07 and "12:30 pm" becomes 12:30.
            LocalTime time = LocalTime.parse(days.getJSONObject(i).getString(prayer).toUpperCase(Locale.ROOT), DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH));
            ZonedDateTime at = date.atTime(time).atZone(ZoneId.systemDefault());
            // A time equal to now is kept; only a strictly past time gets no alarm.
            if (!at.isBefore(ZonedDateTime.now())) {
                seconds.add(at.toEpochSecond());
            }
        }
        // Sorting lets the list equal scheduledSeconds whatever order the alarms were set in.
        Collections.sort(seconds);
        return seconds;
    }

    static List<Long> scheduledSeconds(Context context) {
        List<Long> seconds = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Trigger times are in milliseconds; integer division truncates them to the whole
            // seconds expectedSeconds gives.
            seconds.add(alarm.getTriggerAtMs() / 1000);
        }
        Collections.sort(seconds);
        return seconds;
    }

    @Test
    public void bellsSetOneAlarmADayAndCancelThemAndAChangeOfCityAsksFirst() throws Exception {
        // Isha's bell was turned on while the list was empty, so no alarm ids were stored for it.
        SharedPreferenceVariable.savePreferences(RuntimeEnvironment.getApplication(), "isha Selected", "true");
        NavigationalMainActivity main = openPrayers();
        ImageView isha = main.findViewById(R.id.ivIsha);
        // Isha's bell is on with no stored ids, so this tap must turn it off without error and
        // show the gray bell.
        isha.performClick();
        assertTrue(ProgrammeTest.shows(isha, R.drawable.bell_gray));

        JSONArray days = londonDays();
        ImageView fajr = main.findViewById(R.id.ivFajr);
        fajr.performClick();
        // One alarm per London day whose Fajr time has not passed, at exactly that time.
        assertEquals(expectedSeconds(days, "fajr"), scheduledSeconds(main));
        // fajrAlarmId holds a JSON array with one id per scheduled alarm.
        assertEquals(expectedSeconds(days, "fajr").size(), new JSONArray(saved(main, "fajrAlarmId")).length());
        assertTrue(ProgrammeTest.shows(fajr, R.drawable.bell_yellow));

        // A second tap cancels every alarm and empties both Fajr preferences.
        fajr.performClick();
        assertEquals(0, scheduledSeconds(main).size());
        assertEquals("", saved(main, "fajrAlarmId"));
        assertEquals("", saved(main, "fajr Selected"));
        assertTrue(ProgrammeTest.shows(fajr, R.drawable.bell_gray));

        fajr.performClick();
        isha.performClick();
        // Two bells on at once give the sum of both prayers' alarm counts.
        assertEquals(expectedSeconds(days, "fajr").size() + expectedSeconds(days, "isha").size(), scheduledSeconds(main).size());
        // A touch-down on the spinner raises the confirmation dialog, and its positive button
        // accepts the change of city.
        main.findViewById(R.id.spinnerLocation).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, scheduledSeconds(main).size());
        // Joining three values and comparing with the empty string asserts that all three are
        // empty.
        assertEquals("", saved(main, "fajr Selected") + saved(main, "isha Selected") + saved(main, "ishaAlarmId"));
        assertTrue(ProgrammeTest.shows(main.findViewById(R.id.ivFajr), R.drawable.bell_gray));
    }

    @Test
    public void anotherCitysTimesThatCannotLoadCloseTheWaitAndSayWhy() throws Exception {
        NavigationalMainActivity main = openPrayers();
        Spinner cities = main.findViewById(R.id.spinnerLocation);
        try (AutoCloseable lost = StandIn.cutOff()) {
            // Picking position 0 requests another city's times while the connection is cut.
            cities.setSelection(0);
            Screens.closesTheWaitAndSays(AppConstant.NETWORK_ERROR);
        }
    }

    @Test
    public void aCityListThatCannotLoadClosesTheWaitAndTheCityCanStillBeChangedWithAlarmsOn() throws Exception {
        NavigationalMainActivity main = Screens.openMain().get();
        Screens.signIn(main);
        // Fajr's alarms are on from an earlier session, turned on while the list was empty.
        SharedPreferenceVariable.savePreferences(main, "fajr Selected", "true");
        // The city list fails to load here, yet accepting a city change must still clear Fajr's
        // selection.
        try (AutoCloseable lost = StandIn.cutOff()) {
            main.findViewById(R.id.rl_praying).performClick();
            Screens.closesTheWaitAndSays(AppConstant.NETWORK_ERROR);
            main.findViewById(R.id.spinnerLocation).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("", saved(main, "fajr Selected"));
    }

    static String saved(Context context, String key) {
        return SharedPreferenceVariable.loadSavedPreferences(context, key);
    }

    static JSONObject day(LocalDate date, String time) throws Exception {
        // Gives all six prayers one time; date_for has unpadded month and day, so month 3 day 5
        // ends in "-3-5".
        JSONObject day = new JSONObject().put("date_for", date.getYear() + "-" + date.getMonthValue() + "-" + date.getDayOfMonth());
        for (String prayer : new String[]{"fajr", "shurooq", "dhuhr", "asr", "maghrib", "isha"}) {
            day.put(prayer, time);
        }
        return day;
    }

    @Test
    public void alarmTimesFollowAmPmThePaddedDayAndSkipAPastTime() throws Exception {
        NavigationalMainActivity main = openPrayers();
        // Day 5 of next month is after today and has a single-digit day, which exercises the
        // padding.
        LocalDate fifth = LocalDate.now().plusMonths(1).withDayOfMonth(5);
        // The times cover a morning, the 12 pm hour and an afternoon; the last day is yesterday,
        // so its alarm must be skipped.
        JSONArray days = new JSONArray().put(day(fifth, "5:07 am")).put(day(fifth.plusDays(1), "12:30 pm"))
                .put(day(fifth.plusDays(2), "3:45 pm")).put(day(LocalDate.now().minusDays(1), "12:00 pm"));
        // The list the row was built from, as PrayersFragment fills it: days padded to two digits.
        ResetUrduAlarm.mList.clear();
        // Each model gets the padded date and the same time in all six prayer fields, with ""
        // last.
        for (int i = 0; i < days.length(); i++) {
            JSONObject day = days.getJSONObject(i);
            LocalDate date = LocalDate.parse(day.getString("date_for"), DateTimeFormatter.ofPattern("yyyy-M-d"));
            ResetUrduAlarm.mList.add(new PrayerDetailsTimeModel(date.getYear() + "-" + date.getMonthValue() + "-" + String.format("%02d", date.getDayOfMonth()),
                    day.getString("fajr"), day.getString("fajr"), day.getString("fajr"), day.getString("fajr"), day.getString("fajr"), day.getString("fajr"), ""));
        }
        // The bell schedules from the list filled above, so the expected seconds come from the
        // same days.
        main.findViewById(R.id.ivDhuhr).performClick();
        assertEquals(expectedSeconds(days, "dhuhr"), scheduledSeconds(main));
    }

    @Test
    public void eachPrayersAlarmPostsItsNotificationThatOpensTheMainScreen() throws Exception {
        NavigationalMainActivity main = openPrayers();
        int[] bells = {R.id.ivFajr, R.id.ivSunrise, R.id.ivDhuhr, R.id.ivAsr, R.id.ivMagrib, R.id.ivIsha};
        // The words each receiver puts in its notification title, Fajr's in lower case.
        String[] names = {"fajr", "Shurooq", "Dhuhr", "Asr", "Maghrib", "Isha"};
        Class<?>[] receivers = {FajrUrduAlarm.class, ShurooqUrduAlarm.class, DhuhrUrduAlarm.class, AsrUrduAlarm.class,
                MaghribUrduAlarm.class, IshaUrduAlarm.class};
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < bells.length; i++) {
            main.findViewById(bells[i]).performClick();
            String receiver = receivers[i].getName();
            // Picks the alarm whose PendingIntent targets this prayer's receiver; get() fails the
            // test if none was scheduled.
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getScheduledAlarms().stream()
                    .filter(a -> receiver.equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())).findFirst().get();
            shadowOf(alarms).fireAlarm(alarm);
            shadowOf(Looper.getMainLooper()).idle();
            // Every receiver posts under id 12345, so each pass reads the notification just fired.
            Notification notification = shadowOf(notifications).getNotification(12345);
            assertEquals("It is now time for your " + names[i], notification.extras.getString(Notification.EXTRA_TITLE));
            // The notification's content intent opens NavigationalMainActivity.
            assertEquals(NavigationalMainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }

    @Test
    public void bootResetsTheSelectedPrayersAlarmsFromTheSavedCityAndWithoutOneStartsNothing() throws Exception {
        NavigationalMainActivity main = openPrayers();
        main.findViewById(R.id.ivDhuhr).performClick();
        // London's Dhuhr ids, kept to show that the reset later replaces them.
        String londonIds = saved(main, "DhuhrAlarmId");
        // Asr is selected too, but no alarm ids were ever stored for it.
        SharedPreferenceVariable.savePreferences(main, "asr Selected", "true");
        // Birmingham (city 1) saved as the city, as picking it in the spinner saves it.
        SharedPreferenceVariable.savePreferences(main, "CityId", "1");
        Application app = RuntimeEnvironment.getApplication();
        // The boot broadcast must start ResetUrduAlarm; idling delivers it before the started
        // service is read.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent reset = shadowOf(app).getNextStartedService();
        assertEquals(ResetUrduAlarm.class.getName(), reset.getComponent().getClassName());

        // Robolectric only records a started service, so the test builds and creates
        // ResetUrduAlarm itself with that intent.
        ResetUrduAlarm service = Robolectric.buildService(ResetUrduAlarm.class, reset).create().get();
        JSONArray birmingham = StandIn.post("getPrayerCityDetails", "cityId=1").getJSONObject("response").getJSONArray("prayertime");
        // Dhuhr, which has stored ids, and Asr, which has none, are both expected from
        // Birmingham's days.
        List<Long> expected = expectedSeconds(birmingham, "dhuhr");
        expected.addAll(expectedSeconds(birmingham, "asr"));
        Collections.sort(expected);
        // Finished once Dhuhr's ids are new, the alarm count matches and the service has stopped
        // itself.
        StandIn.waitFor("the new alarms and the service to stop", () -> {
            String ids = saved(main, "DhuhrAlarmId");
            return !ids.isEmpty() && !ids.equals(londonIds) && scheduledSeconds(main).size() == expected.size()
                    && shadowOf(service).isStoppedBySelf();
        });
        assertEquals(expected, scheduledSeconds(main));

        // With no saved CityId, a boot starts no service.
        SharedPreferenceVariable.deletePreferenceData(main, "CityId");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
