/*
 * Refreshes the scheduled prayer alarms from a server on a background thread. onCreate starts a
 * ResetAlarmsTask, whose worker thread posts the saved city id with saved credential headers,
 * parses the returned rows into the static mList and then calls cancelAndResetAllAlarms;
 * onPostExecute stops the service. For each of six prayers, the old alarms are cancelled using
 * request codes kept as a Gson-encoded list in the default SharedPreferences, that key is deleted,
 * and a set method turns each row's time and date into a Calendar instant and schedules an
 * RTC_WAKEUP broadcast to that prayer's receiver. Each new id is appended to a static list that is
 * written back in full after every append, so the stored list matches the alarms the next run must
 * cancel.
 */
package com.solvirix.IslamAppUrdu.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvirix.IslamAppUrdu.broadCastReciever.AsrUrduAlarm;
import com.solvirix.IslamAppUrdu.broadCastReciever.DhuhrUrduAlarm;
import com.solvirix.IslamAppUrdu.broadCastReciever.FajrUrduAlarm;
import com.solvirix.IslamAppUrdu.broadCastReciever.IshaUrduAlarm;
import com.solvirix.IslamAppUrdu.broadCastReciever.MaghribUrduAlarm;
import com.solvirix.IslamAppUrdu.broadCastReciever.ShurooqUrduAlarm;
import com.solvirix.IslamAppUrdu.helper.AppConstant;
import com.solvirix.IslamAppUrdu.helper.SharedPreferenceVariable;
import com.solvirix.IslamAppUrdu.model.AsrAlarmIdModel;
import com.solvirix.IslamAppUrdu.model.DhuhrAlarmIdModel;
import com.solvirix.IslamAppUrdu.model.FajrAlarmIdModel;
import com.solvirix.IslamAppUrdu.model.IshaAlarmIdModel;
import com.solvirix.IslamAppUrdu.model.MaghribAlarmIdModel;
import com.solvirix.IslamAppUrdu.model.PrayerDetailsTimeModel;
import com.solvirix.IslamAppUrdu.model.ShurooqAlarmIdModel;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * On creation, this service fetches prayer times for the saved city. For every prayer with a saved
 * selection, it replaces the scheduled alarms with one alarm per returned day whose time is still
 * to come, keeps their ids in SharedPreferences, and then stops itself.
 */
public class ResetUrduAlarm extends Service {

    /**
     * Per-row scratch values for getData. Each pass of its loop overwrites both before building
     * that row's PrayerDetailsTimeModel.
     */
    String dateFor, dateHijriFor;
    /**
     * Dates kept in step with the prayer-time list being built. cancelAndResetAllAlarms clears and
     * refills it for each prayer, so index i here and in that prayer's time list both come from
     * row i of mList.
     */
    ArrayList<String> mDateList = new ArrayList<String>();
    /**
     * Rows parsed from the latest response, one per day, in the order the server sent them. Being
     * static, the list outlives a single service instance. getData clears it once the response
     * object has been read, so rows from an earlier run are not mixed into a new table.
     */
    public static ArrayList<PrayerDetailsTimeModel> mList = new ArrayList<>();
    /**
     * One time string per mList row for each prayer, as the server sent it (for example "5:07
     * am"). Each list is cleared and refilled just before its set method runs.
     */
    ArrayList<String> mFazrPrayerList = new ArrayList<>();
    ArrayList<String> mShurooqList = new ArrayList<>();
    ArrayList<String> mDhuhrList = new ArrayList<>();
    ArrayList<String> mAsrList = new ArrayList<>();
    ArrayList<String> mMaghribList = new ArrayList<>();
    ArrayList<String> mIshaList = new ArrayList<>();

    /**
     * Ids set during the current run, one list per prayer. The matching save method writes the
     * whole list after each append, so each list is cleared before its set method runs; otherwise
     * ids from an earlier run would be written again.
     */
    public static ArrayList<FajrAlarmIdModel> mFazrAlarmIdModel = new ArrayList<FajrAlarmIdModel>();
    public static ArrayList<ShurooqAlarmIdModel> mShurooqAlarmIdModel = new ArrayList<ShurooqAlarmIdModel>();
    public static ArrayList<DhuhrAlarmIdModel> mDhuhrAlarmIdModel = new ArrayList<DhuhrAlarmIdModel>();
    public static ArrayList<AsrAlarmIdModel> mAsrAlarmIdModel = new ArrayList<AsrAlarmIdModel>();
    public static ArrayList<MaghribAlarmIdModel> mMaghribAlarmIdModel = new ArrayList<MaghribAlarmIdModel>();
    public static ArrayList<IshaAlarmIdModel> mIshaAlarmIdModel = new ArrayList<IshaAlarmIdModel>();


    /**
     * Android creates services through this public no-argument constructor; all work starts in
     * onCreate.
     */
    public ResetUrduAlarm() {

    }

    /**
     * onCreate runs once per service instance, so a start request that arrives while a run is
     * still going does not start a second task.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ResetAlarmsTask resetAlarmsTask = new ResetAlarmsTask();
        // The network call and alarm work go to a worker thread because Android does not allow
        // network access on the main thread.
        resetAlarmsTask.execute();
    }

    /**
     * Returning null means clients cannot bind; the service is only started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Runs the whole refresh off the main thread. Its type parameters are all Void because its
     * only effects are on AlarmManager and SharedPreferences.
     */
    public class ResetAlarmsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The run is over, so the service is not left running.
            stopSelf();
        }

        /**
         * Runs on the worker thread. The String that getData returns is not used, because the
         * run's results are the alarms and the stored ids.
         */
        @Override
        protected Void doInBackground(Void... params) {

            getData();
            return null;

        }

        /**
         * Fetches and parses the prayer table, then resets alarms. It returns null on every path.
         * An error before cancelAndResetAllAlarms is reached leaves the scheduled alarms and the
         * stored ids as they were.
         */
        public String getData() {
            String jsonResponse;
            String url = "https://api.example/singlechannel/api_v2/" + AppConstant.KEYCONT_PRAYERDETAILS;

            try {

                OkHttpClient client = new OkHttpClient();
                // A connection that takes more than 20 seconds to open, or a read that stalls for
                // more than 25 seconds, throws here and ends the run through the catch below.
                client.setConnectTimeout(20, TimeUnit.SECONDS);
                client.setReadTimeout(25, TimeUnit.SECONDS);

                // The saved city id goes in a form-encoded POST body, and the user's credentials
                // go in headers read from the same preference store.
                RequestBody formBody = new FormEncodingBuilder()
                        .add("cityId", SharedPreferenceVariable.loadSavedPreferences(ResetUrduAlarm.this, "CityId"))
                        .build();

                // execute() blocks this worker thread until the response arrives, and string()
                // then reads the whole body into memory.
                jsonResponse = client.newCall(new Request.Builder()
                        .url(url)
                        .header("vendorKey", "YOUR_VENDOR_KEY")
                        .header("Authorization", SharedPreferenceVariable.loadSavedPreferences(ResetUrduAlarm.this, "Auhtorization"))
                        .header("userID", SharedPreferenceVariable.loadSavedPreferences(ResetUrduAlarm.this, "userId"))
                        .post(formBody)
                        .build()).execute().body().string().toString();


                // Returning here skips cancelAndResetAllAlarms, so the alarms already scheduled
                // remain.
                if (jsonResponse == null) {
                    return null;
                }
            } catch (Exception e) {
                // A network or I/O failure is only logged. The service still stops in
                // onPostExecute, and mList keeps the rows from any earlier run.
                e.printStackTrace();
                return null;
            }

            try {

                // optJSONObject returns null when "response" is missing or is not an object. The
                // optJSONArray call two lines down then throws, the outer catch ends the run, and
                // mList is left empty with no alarm touched.
                JSONObject response = new JSONObject(jsonResponse).optJSONObject("response");
                mList.clear();
                // Each element of "prayertime" is one day. A missing array likewise throws at
                // length(), and no alarm is changed.
                JSONArray prayerTimeArray = response.optJSONArray("prayertime");

                for (int i = 0; i < prayerTimeArray.length(); i++) {
                    JSONObject object = prayerTimeArray.optJSONObject(i);
                    // The date is split as three dash-separated parts, year first.
                    dateFor = object.optString("date_for");
                    try {
                        // Only the day part is padded to two digits, so the set methods can split
                        // every date the same way: a day of "5" or "05" becomes "05" and "12"
                        // stays "12". The month is passed through as received.
                        String[] datee = dateFor.split("-");
                        String year = datee[0];
                        String month = datee[1];
                        String day = datee[2];
                        int day1 = Integer.parseInt(day);
                        if (day1 < 10) {
                            dateFor = year + "-" + month + "-" + "0" + day1;
                        } else {
                            dateFor = year + "-" + month + "-" + day1;
                        }
                    } catch (Exception e) {
                    }
                    // If the date has fewer than three parts or a day that is not a number, the
                    // empty catch keeps the string as received and the row is still added.
                    // optString returns an empty string for a missing key, so an absent prayer
                    // time arrives as "" rather than null.
                    String fajr = object.optString("fajr");
                    String shurooq = object.optString("shurooq");
                    String dhuhr = object.optString("dhuhr");
                    String asr = object.optString("asr");
                    String maghrib = object.optString("maghrib");
                    String isha = object.optString("isha");
                    // The Hijri date is stored on the row but plays no part in scheduling here.
                    dateHijriFor = object.optString("date_hijri_for");

                    PrayerDetailsTimeModel prayerDetailsTimeModel = new PrayerDetailsTimeModel(dateFor,
                            fajr, shurooq, dhuhr, asr, maghrib, isha, dateHijriFor);
                    // Rows are appended in array order. This order fixes the index i that the set
                    // methods use to pair times with dates and to offset alarm ids.
                    mList.add(prayerDetailsTimeModel);
                }
                // Reached only after every row has parsed, so alarms are reset from a complete
                // table.
                cancelAndResetAllAlarms();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Each prayer with a non-empty saved selection goes through the same steps. Every alarm whose
     * id was stored is cancelled, the stored ids are wiped, and then one alarm is set per day in
     * mList whose time has not passed. Cancelling must come before the wipe, because the stored
     * list is the only record of the old request codes. A prayer with an empty selection is
     * skipped, and its alarms and ids stay as they are. An exception here ends the run in
     * getData's catch and leaves the remaining prayers unchanged.
     */
    private void cancelAndResetAllAlarms() {
        String fajrCurrentItem = SharedPreferenceVariable.loadSavedPreferences(this, "fajr Selected");
        if (!fajrCurrentItem.isEmpty()) {
            // This is empty when nothing has been saved under the Fajr key.
            ArrayList<FajrAlarmIdModel> fazrAlarmList = getFajrAlarmIdList();
            for (int i = 0; i < fazrAlarmList.size(); i++) {
                // cancelAlarm rebuilds a PendingIntent from the receiver class and the stored id.
                // That id has to equal the request code used when the alarm was set, or the old
                // alarm is not matched.
                cancelAlarm(FajrUrduAlarm.class, fazrAlarmList.get(i).getAlarmId());
            }
            // Once the key is deleted, getFajrAlarmIdList returns an empty list until the set
            // method saves new ids.
            ClearArrraylistFromSharedPreferences(AppConstant.CONST_FAJRALARMID);
            // mDateList is shared by all six prayers, so it is cleared before each refill;
            // otherwise it would keep the previous prayer's dates and no longer line up with this
            // prayer's times.
            mDateList.clear();
            mFazrPrayerList.clear();
            fazrAlarmList.clear();
            // Clearing the static id list here means the save calls inside setFajrTimeAlarm write
            // only ids from this run.
            mFazrAlarmIdModel.clear();
            // Both lists are filled in one loop, so their sizes and order match mList.
            for (int i = 0; i < mList.size(); i++) {
                mFazrPrayerList.add(mList.get(i).getFajr());
                mDateList.add(mList.get(i).getDateFor());
            }
            setFajrTimeAlarm(mFazrPrayerList, mDateList);
        }

        // Shurooq goes through the same steps as Fajr, with its own preference key, receiver class
        // and id list. The four blocks below repeat the pattern for Dhuhr, Asr, Maghrib and Isha.
        String shurooqCurrentItem = SharedPreferenceVariable.loadSavedPreferences(this, "shurooq Selected");
        if (!shurooqCurrentItem.isEmpty()) {
            ArrayList<ShurooqAlarmIdModel> shurooqAlarmList = getShurooqAlarmIdList();
            for (int i = 0; i < shurooqAlarmList.size(); i++) {
                // The Shurooq model exposes its id through getId, where the Fajr model uses
                // getAlarmId; in both cases the value is the stored request code.
                cancelAlarm(ShurooqUrduAlarm.class, shurooqAlarmList.get(i).getId());
            }
            ClearArrraylistFromSharedPreferences(AppConstant.CONST_SHUROOQALARMID);
            mDateList.clear();
            mShurooqList.clear();
            shurooqAlarmList.clear();
            mShurooqAlarmIdModel.clear();
            for (int i = 0; i < mList.size(); i++) {
                mShurooqList.add(mList.get(i).getShurooq());
                mDateList.add(mList.get(i).getDateFor());
            }
            setShurooqTimeAlarm(mShurooqList, mDateList);
        }

        String dhuhrCurrentItem = SharedPreferenceVariable.loadSavedPreferences(this, "dhuhr Selected");
        if (!dhuhrCurrentItem.isEmpty()) {
            ArrayList<DhuhrAlarmIdModel> dhuhrAlarmList = getDhuhrAlarmIdList();
            for (int i = 0; i < dhuhrAlarmList.size(); i++) {
                cancelAlarm(DhuhrUrduAlarm.class, dhuhrAlarmList.get(i).getId());
            }
            ClearArrraylistFromSharedPreferences(AppConstant.CONST_DHUHRALARMID);
            mDateList.clear();
            mDhuhrList.clear();
            dhuhrAlarmList.clear();
            mDhuhrAlarmIdModel.clear();
            for (int i = 0; i < mList.size(); i++) {
                mDhuhrList.add(mList.get(i).getDhuhr());
                mDateList.add(mList.get(i).getDateFor());
            }
            // Dhuhr entries whose time has passed are skipped inside setDhuhrTimeAlarm, so a run
            // in the afternoon starts Dhuhr alarms from the next day's row.
            setDhuhrTimeAlarm(mDhuhrList, mDateList);
        }

        String asrCurrentItem = SharedPreferenceVariable.loadSavedPreferences(this, "asr Selected");
        if (!asrCurrentItem.isEmpty()) {
            ArrayList<AsrAlarmIdModel> asrAlarmList = getAsrAlarmIdList();
            for (int i = 0; i < asrAlarmList.size(); i++) {
                cancelAlarm(AsrUrduAlarm.class, asrAlarmList.get(i).getId());
            }
            ClearArrraylistFromSharedPreferences(AppConstant.CONST_ASRALARMID);
            mDateList.clear();
            mAsrList.clear();
            asrAlarmList.clear();
            mAsrAlarmIdModel.clear();
            for (int i = 0; i < mList.size(); i++) {
                mAsrList.add(mList.get(i).getAsr());
                mDateList.add(mList.get(i).getDateFor());
            }
            setAsrTimeAlarm(mAsrList, mDateList);
        }


        String magribCurrentItem = SharedPreferenceVariable.loadSavedPreferences(this, "maghrib Selected");
        if (!magribCurrentItem.isEmpty()) {
            ArrayList<MaghribAlarmIdModel> maghribAlarmList = getMagribAlarmIdList();
            for (int i = 0; i < maghribAlarmList.size(); i++) {
                cancelAlarm(MaghribUrduAlarm.class, maghribAlarmList.get(i).getId());
            }
            ClearArrraylistFromSharedPreferences(AppConstant.CONST_MAGHRIBALARMID);
            mDateList.clear();
            mMaghribList.clear();
            maghribAlarmList.clear();
            mMaghribAlarmIdModel.clear();
            for (int i = 0; i < mList.size(); i++) {
                mMaghribList.add(mList.get(i).getMaghrib());
                mDateList.add(mList.get(i).getDateFor());
            }
            setMaghribTimeAlarm(mMaghribList, mDateList);
        }

        String ishaCurrentItem = SharedPreferenceVariable.loadSavedPreferences(this, "isha Selected");
        if (!ishaCurrentItem.isEmpty()) {
            ArrayList<IshaAlarmIdModel> ishaAlarmList = getIshaAlarmIdList();
            for (int i = 0; i < ishaAlarmList.size(); i++) {
                cancelAlarm(IshaUrduAlarm.class, ishaAlarmList.get(i).getId());
            }
            ClearArrraylistFromSharedPreferences(AppConstant.CONST_ISHAALARMID);
            mDateList.clear();
            mIshaList.clear();
            ishaAlarmList.clear();
            mIshaAlarmIdModel.clear();
            for (int i = 0; i < mList.size(); i++) {
                mIshaList.add(mList.get(i).getIsha());
                mDateList.add(mList.get(i).getDateFor());
            }
            setIshaTimeAlarm(mIshaList, mDateList);
        }
    }

    /**
     * AlarmManager.cancel matches on the request code and on Intent.filterEquals, which compares
     * the target component but ignores extras. This bare intent therefore matches an alarm that
     * was set with the prayer-name extra under the same id. With flags 0, getBroadcast returns the
     * matching PendingIntent if one exists and otherwise creates one, which cancel then has
     * nothing to remove for.
     */
    private void cancelAlarm(Class cls, int alarmId) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, alarmId, new Intent(this, cls), 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Removes the stored JSON under the given key, so the getters fall back to their "[]" default.
     */
    private void ClearArrraylistFromSharedPreferences(String arrayListKey) {
        SharedPreferenceVariable.deletePreferenceData(this, arrayListKey);
    }

    /**
     * Sets one Fajr alarm per entry still to come, pairing timeList[i] with dateList[i].
     * dateList's size drives the loop, so timeList must be at least as long; both are filled from
     * mList in one loop.
     */
    private void setFajrTimeAlarm(ArrayList<String> timeList, ArrayList<String> dateList) {
        int hour, mins, ap;
        for (int i = 0; i < dateList.size(); i++) {
            String prayerTime = timeList.get(i);
            // The am/pm suffix becomes a third colon-separated field. "5:07 am" becomes "5:07:0"
            // and splits into 5, 07 and 0; "12:30 pm" becomes "12:30:1" and splits into 12, 30 and
            // 1.
            String[] timeParts = prayerTime.replaceAll(" am", ":" + 0).replaceAll(" pm", ":" + 1).split(":");
            // Integer.parseInt accepts leading zeros, so "07" parses to 7.
            hour = Integer.parseInt(timeParts[0]);
            mins = Integer.parseInt(timeParts[1]);
            ap = Integer.parseInt(timeParts[2]);
            // For a two-digit minute field such as "07", this parses the text after its first
            // character, which gives 7 again.
            if (mins < 10 || mins == 0) {
                mins = Integer.parseInt(timeParts[1].substring(1));
            }
            String date = dateList.get(i);
            // The date is expected in the year-month-day form that getData pads.
            String[] dates = date.split("-");
            int year = Integer.parseInt(dates[0]);
            int month = Integer.parseInt(dates[1]);
            int day = Integer.parseInt(dates[2]);
            // As with the minutes, a padded day such as "05" parses to 5 either way.
            if (day < 10) {
                day = Integer.parseInt(dates[2].substring(1));
            }

            // The calendar starts at the current instant in the device's default time zone, and
            // the fields set below are read in that zone.
            Calendar calendar = new GregorianCalendar();
            calendar.set(Calendar.YEAR, year);
            // Calendar months are zero-based, so a month of 3 in the date becomes index 2.
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            // HOUR is the 12-hour field (0 to 11, so 12 o'clock is 0) and is read together with
            // AM_PM, where 0 is AM and 1 is PM, matching Calendar.AM and Calendar.PM.
            calendar.set(Calendar.HOUR, hour % 12);
            calendar.set(Calendar.MINUTE, mins);
            calendar.set(Calendar.SECOND, 0);
            // Tracing the earlier examples: "12:30 pm" sets HOUR 0 with PM, which gives 12:30 in
            // the afternoon, and "5:07 am" sets HOUR 5 with AM, which gives 05:07.
            calendar.set(Calendar.AM_PM, ap);

            // A time equal to the current instant is not before it, so it still gets an alarm.
            Calendar currentTime_calendar = Calendar.getInstance();
            // A time that has already passed gets no alarm, so none fires at once for a day that
            // is over; the next day has its own entry.
            if (calendar.before(currentTime_calendar)) {
                continue;
            }

            // This is the low 32 bits of the current millisecond clock plus the entry's index, so
            // that entries set within the same millisecond differ; it can be negative. It serves
            // both as the PendingIntent request code and as the id stored for later cancelling.
            int alarmId = (int) System.currentTimeMillis() + i;

            // The id is recorded and the whole list saved before the alarm is set, so an id in the
            // stored list can be cancelled on the next run even if this pass fails after saving.
            FajrAlarmIdModel fajrAlarmIdModel = new FajrAlarmIdModel(alarmId);
            mFazrAlarmIdModel.add(fajrAlarmIdModel);
            saveFajrAlarmdIdList(mFazrAlarmIdModel);

            Intent intent1 = new Intent(this, FajrUrduAlarm.class);
            intent1.putExtra(AppConstant.CONST_PRAYERNAME, AppConstant.CONST_FAJR);
            // FLAG_UPDATE_CURRENT keeps an existing PendingIntent with the same request code and
            // intent and replaces its extras, so a repeated id updates that entry rather than
            // adding a second one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, alarmId, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // RTC_WAKEUP reads the trigger as wall-clock milliseconds since the epoch and wakes
            // the device when it is due.
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Parses and schedules exactly as setFajrTimeAlarm does. Ids go into mShurooqAlarmIdModel, and
     * broadcasts go to ShurooqUrduAlarm with CONST_SHUROOQ as the prayer name.
     */
    private void setShurooqTimeAlarm(ArrayList<String> timeList, ArrayList<String> dateList) {
        int hour, mins, ap;
        for (int i = 0; i < dateList.size(); i++) {
            String prayerTime = timeList.get(i);
            String[] timeParts = prayerTime.replaceAll(" am", ":" + 0).replaceAll(" pm", ":" + 1).split(":");
            hour = Integer.parseInt(timeParts[0]);
            mins = Integer.parseInt(timeParts[1]);
            ap = Integer.parseInt(timeParts[2]);
            if (mins < 10 || mins == 0) {
                mins = Integer.parseInt(timeParts[1].substring(1));
            }
            String date = dateList.get(i);
            String[] dates = date.split("-");
            int year = Integer.parseInt(dates[0]);
            int month = Integer.parseInt(dates[1]);
            int day = Integer.parseInt(dates[2]);
            if (day < 10) {
                day = Integer.parseInt(dates[2].substring(1));
            }

            Calendar calendar = new GregorianCalendar();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR, hour % 12);
            calendar.set(Calendar.MINUTE, mins);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.AM_PM, ap);

            Calendar currentTime_calendar = Calendar.getInstance();
            // A Shurooq time earlier today is skipped, and the next row supplies tomorrow's alarm.
            if (calendar.before(currentTime_calendar)) {
                continue;
            }

            int alarmId = (int) System.currentTimeMillis() + i;

            ShurooqAlarmIdModel shurooqAlarmIdModel = new ShurooqAlarmIdModel(alarmId);
            mShurooqAlarmIdModel.add(shurooqAlarmIdModel);
            saveShurooqAlarmdIdList(mShurooqAlarmIdModel);

            Intent intent1 = new Intent(this, ShurooqUrduAlarm.class);
            intent1.putExtra(AppConstant.CONST_PRAYERNAME, AppConstant.CONST_SHUROOQ);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, alarmId, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Same steps as setFajrTimeAlarm. Ids are kept in mDhuhrAlarmIdModel, and broadcasts go to
     * DhuhrUrduAlarm carrying CONST_DHUHR.
     */
    private void setDhuhrTimeAlarm(ArrayList<String> timeList, ArrayList<String> dateList) {
        int hour, mins, ap;
        for (int i = 0; i < dateList.size(); i++) {
            String prayerTime = timeList.get(i);
            String[] timeParts = prayerTime.replaceAll(" am", ":" + 0).replaceAll(" pm", ":" + 1).split(":");
            hour = Integer.parseInt(timeParts[0]);
            mins = Integer.parseInt(timeParts[1]);
            ap = Integer.parseInt(timeParts[2]);
            if (mins < 10 || mins == 0) {
                mins = Integer.parseInt(timeParts[1].substring(1));
            }
            String date = dateList.get(i);
            String[] dates = date.split("-");
            int year = Integer.parseInt(dates[0]);
            int month = Integer.parseInt(dates[1]);
            int day = Integer.parseInt(dates[2]);
            if (day < 10) {
                day = Integer.parseInt(dates[2].substring(1));
            }

            Calendar calendar = new GregorianCalendar();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR, hour % 12);
            calendar.set(Calendar.MINUTE, mins);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.AM_PM, ap);

            Calendar currentTime_calendar = Calendar.getInstance();
            if (calendar.before(currentTime_calendar)) {
                continue;
            }

            int alarmId = (int) System.currentTimeMillis() + i;

            DhuhrAlarmIdModel dhuhrAlarmIdModel = new DhuhrAlarmIdModel(alarmId);
            mDhuhrAlarmIdModel.add(dhuhrAlarmIdModel);
            // The stored Dhuhr list is rewritten after each append, so it always holds every id
            // set so far in this run.
            saveDhuhrAlarmdIdList(mDhuhrAlarmIdModel);

            Intent intent1 = new Intent(this, DhuhrUrduAlarm.class);
            intent1.putExtra(AppConstant.CONST_PRAYERNAME, AppConstant.CONST_DHUHR);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, alarmId, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Same steps as setFajrTimeAlarm. Ids are kept in mAsrAlarmIdModel, and broadcasts go to
     * AsrUrduAlarm carrying CONST_ASR.
     */
    private void setAsrTimeAlarm(ArrayList<String> timeList, ArrayList<String> dateList) {
        int hour, mins, ap;
        for (int i = 0; i < dateList.size(); i++) {
            String prayerTime = timeList.get(i);
            String[] timeParts = prayerTime.replaceAll(" am", ":" + 0).replaceAll(" pm", ":" + 1).split(":");
            hour = Integer.parseInt(timeParts[0]);
            mins = Integer.parseInt(timeParts[1]);
            ap = Integer.parseInt(timeParts[2]);
            if (mins < 10 || mins == 0) {
                mins = Integer.parseInt(timeParts[1].substring(1));
            }
            String date = dateList.get(i);
            String[] dates = date.split("-");
            int year = Integer.parseInt(dates[0]);
            int month = Integer.parseInt(dates[1]);
            int day = Integer.parseInt(dates[2]);
            if (day < 10) {
                day = Integer.parseInt(dates[2].substring(1));
            }

            Calendar calendar = new GregorianCalendar();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR, hour % 12);
            calendar.set(Calendar.MINUTE, mins);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.AM_PM, ap);

            Calendar currentTime_calendar = Calendar.getInstance();
            if (calendar.before(currentTime_calendar)) {
                continue;
            }

            int alarmId = (int) System.currentTimeMillis() + i;

            AsrAlarmIdModel asrAlarmIdModel = new AsrAlarmIdModel(alarmId);
            mAsrAlarmIdModel.add(asrAlarmIdModel);
            saveAsrAlarmdIdList(mAsrAlarmIdModel);

            Intent intent1 = new Intent(this, AsrUrduAlarm.class);
            intent1.putExtra(AppConstant.CONST_PRAYERNAME, AppConstant.CONST_ASR);
            // The request code is the same alarmId that was just saved, which is what cancelAlarm
            // uses on the next run.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, alarmId, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Same steps as setFajrTimeAlarm. Ids are kept in mMaghribAlarmIdModel, and broadcasts go to
     * MaghribUrduAlarm carrying CONST_MAGHRIB.
     */
    private void setMaghribTimeAlarm(ArrayList<String> timeList, ArrayList<String> dateList) {
        int hour, mins, ap;
        for (int i = 0; i < dateList.size(); i++) {
            String prayerTime = timeList.get(i);
            String[] timeParts = prayerTime.replaceAll(" am", ":" + 0).replaceAll(" pm", ":" + 1).split(":");
            hour = Integer.parseInt(timeParts[0]);
            mins = Integer.parseInt(timeParts[1]);
            ap = Integer.parseInt(timeParts[2]);
            if (mins < 10 || mins == 0) {
                mins = Integer.parseInt(timeParts[1].substring(1));
            }
            String date = dateList.get(i);
            String[] dates = date.split("-");
            int year = Integer.parseInt(dates[0]);
            int month = Integer.parseInt(dates[1]);
            int day = Integer.parseInt(dates[2]);
            if (day < 10) {
                day = Integer.parseInt(dates[2].substring(1));
            }

            Calendar calendar = new GregorianCalendar();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR, hour % 12);
            calendar.set(Calendar.MINUTE, mins);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.AM_PM, ap);

            Calendar currentTime_calendar = Calendar.getInstance();
            if (calendar.before(currentTime_calendar)) {
                continue;
            }

            int alarmId = (int) System.currentTimeMillis() + i;

            MaghribAlarmIdModel maghribAlarmIdModel = new MaghribAlarmIdModel(alarmId);
            mMaghribAlarmIdModel.add(maghribAlarmIdModel);
            saveMaghribAlarmdIdList(mMaghribAlarmIdModel);

            Intent intent1 = new Intent(this, MaghribUrduAlarm.class);
            intent1.putExtra(AppConstant.CONST_PRAYERNAME, AppConstant.CONST_MAGHRIB);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, alarmId, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Same steps as setFajrTimeAlarm. Ids are kept in mIshaAlarmIdModel, and broadcasts go to
     * IshaUrduAlarm carrying CONST_ISHA.
     */
    private void setIshaTimeAlarm(ArrayList<String> timeList, ArrayList<String> dateList) {
        int hour, mins, ap;
        for (int i = 0; i < dateList.size(); i++) {
            String prayerTime = timeList.get(i);
            String[] timeParts = prayerTime.replaceAll(" am", ":" + 0).replaceAll(" pm", ":" + 1).split(":");
            hour = Integer.parseInt(timeParts[0]);
            mins = Integer.parseInt(timeParts[1]);
            ap = Integer.parseInt(timeParts[2]);
            if (mins < 10 || mins == 0) {
                mins = Integer.parseInt(timeParts[1].substring(1));
            }
            String date = dateList.get(i);
            String[] dates = date.split("-");
            int year = Integer.parseInt(dates[0]);
            int month = Integer.parseInt(dates[1]);
            int day = Integer.parseInt(dates[2]);
            if (day < 10) {
                day = Integer.parseInt(dates[2].substring(1));
            }

            Calendar calendar = new GregorianCalendar();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR, hour % 12);
            calendar.set(Calendar.MINUTE, mins);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.AM_PM, ap);

            Calendar currentTime_calendar = Calendar.getInstance();
            if (calendar.before(currentTime_calendar)) {
                continue;
            }

            int alarmId = (int) System.currentTimeMillis() + i;

            IshaAlarmIdModel ishaAlarmIdModel = new IshaAlarmIdModel(alarmId);
            mIshaAlarmIdModel.add(ishaAlarmIdModel);
            saveIshalarmdIdList(mIshaAlarmIdModel);

            Intent intent1 = new Intent(this, IshaUrduAlarm.class);
            // The prayer-name extra is the only data the receiver gets from this intent; the
            // component picks the receiver class.
            intent1.putExtra(AppConstant.CONST_PRAYERNAME, AppConstant.CONST_ISHA);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, alarmId, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Serializes the whole list as a JSON array under the Fajr key, replacing any earlier value.
     * commit() writes synchronously and blocks until the write is done; the set methods call this
     * on the task's worker thread.
     */
    public void saveFajrAlarmdIdList(ArrayList<FajrAlarmIdModel> list) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(AppConstant.CONST_FAJRALARMID, json);
        editor.commit();
    }

    /**
     * Same as saveFajrAlarmdIdList, for the Shurooq key.
     */
    public void saveShurooqAlarmdIdList(ArrayList<ShurooqAlarmIdModel> list) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(AppConstant.CONST_SHUROOQALARMID, json);
        editor.commit();
    }

    /**
     * Same as saveFajrAlarmdIdList, for the Dhuhr key.
     */
    public void saveDhuhrAlarmdIdList(ArrayList<DhuhrAlarmIdModel> list) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(AppConstant.CONST_DHUHRALARMID, json);
        editor.commit();
    }

    /**
     * Same as saveFajrAlarmdIdList, for the Asr key.
     */
    public void saveAsrAlarmdIdList(ArrayList<AsrAlarmIdModel> list) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(AppConstant.CONST_ASRALARMID, json);
        editor.commit();
    }

    /**
     * Same as saveFajrAlarmdIdList, for the Maghrib key.
     */
    public void saveMaghribAlarmdIdList(ArrayList<MaghribAlarmIdModel> list) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(AppConstant.CONST_MAGHRIBALARMID, json);
        editor.commit();
    }

    /**
     * Same as saveFajrAlarmdIdList, for the Isha key.
     */
    public void saveIshalarmdIdList(ArrayList<IshaAlarmIdModel> list) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(AppConstant.CONST_ISHAALARMID, json);
        editor.commit();
    }

    /**
     * Reads the ids written by saveFajrAlarmdIdList. Returns an empty list when the key has never
     * been written or has been deleted.
     */
    public ArrayList<FajrAlarmIdModel> getFajrAlarmIdList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = prefs.getString(AppConstant.CONST_FAJRALARMID, "[]");
        // The anonymous TypeToken subclass keeps the generic element type at run time, so Gson
        // builds FajrAlarmIdModel objects rather than generic maps.
        Type type = new TypeToken<ArrayList<FajrAlarmIdModel>>() {
        }.getType();
        // Gson builds a new list from the JSON, so the caller can clear it without touching what
        // is stored.
        return gson.fromJson(json, type);
    }

    /**
     * Same as getFajrAlarmIdList, for the Shurooq key; empty when nothing is stored.
     */
    public ArrayList<ShurooqAlarmIdModel> getShurooqAlarmIdList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = prefs.getString(AppConstant.CONST_SHUROOQALARMID, "[]");
        Type type = new TypeToken<ArrayList<ShurooqAlarmIdModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Same as getFajrAlarmIdList, for the Dhuhr key; empty when nothing is stored.
     */
    public ArrayList<DhuhrAlarmIdModel> getDhuhrAlarmIdList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = prefs.getString(AppConstant.CONST_DHUHRALARMID, "[]");
        Type type = new TypeToken<ArrayList<DhuhrAlarmIdModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Same as getFajrAlarmIdList, for the Asr key; empty when nothing is stored.
     */
    public ArrayList<AsrAlarmIdModel> getAsrAlarmIdList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = prefs.getString(AppConstant.CONST_ASRALARMID, "[]");
        Type type = new TypeToken<ArrayList<AsrAlarmIdModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Same as getFajrAlarmIdList, for the Maghrib key; empty when nothing is stored.
     */
    public ArrayList<MaghribAlarmIdModel> getMagribAlarmIdList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = prefs.getString(AppConstant.CONST_MAGHRIBALARMID, "[]");
        Type type = new TypeToken<ArrayList<MaghribAlarmIdModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Same as getFajrAlarmIdList, for the Isha key; empty when nothing is stored.
     */
    public ArrayList<IshaAlarmIdModel> getIshaAlarmIdList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = prefs.getString(AppConstant.CONST_ISHAALARMID, "[]");
        Type type = new TypeToken<ArrayList<IshaAlarmIdModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }
}
