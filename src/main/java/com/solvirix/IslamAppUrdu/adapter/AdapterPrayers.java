/*
 * Shows today's six prayer times in one RecyclerView row and lets the user turn alarms for each
 * prayer on or off by tapping its bell icon. Binding reads a per-prayer "Selected" preference to
 * colour each bell, and fills the time labels from the entry of mList whose date contains today's
 * date. Tapping a gray bell copies that prayer's times and dates from mList into two index-aligned
 * lists, and the matching set method turns each future pair into one AlarmManager broadcast to
 * that prayer's receiver. Each alarm id goes into a static list in ResetUrduAlarm and is saved as
 * JSON in the default SharedPreferences. Tapping a yellow bell reads those ids back, cancels each
 * alarm and deletes the stored list and the flag. The bell icon itself is the state a click reads,
 * so the icon, the flag and the stored ids must be changed together.
 */
package com.solvirix.IslamAppUrdu.adapter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvirix.IslamAppUrdu.R;
import com.solvirix.IslamAppUrdu.broadCastReciever.AsrUrduAlarm;
import com.solvirix.IslamAppUrdu.broadCastReciever.DhuhrUrduAlarm;
import com.solvirix.IslamAppUrdu.broadCastReciever.FajrUrduAlarm;
import com.solvirix.IslamAppUrdu.broadCastReciever.IshaUrduAlarm;
import com.solvirix.IslamAppUrdu.broadCastReciever.MaghribUrduAlarm;
import com.solvirix.IslamAppUrdu.broadCastReciever.ShurooqUrduAlarm;
import com.solvirix.IslamAppUrdu.fragement.PrayersFragment;
import com.solvirix.IslamAppUrdu.helper.GetCurrentDate;
import com.solvirix.IslamAppUrdu.helper.SharedPreferenceVariable;
import com.solvirix.IslamAppUrdu.model.AsrAlarmIdModel;
import com.solvirix.IslamAppUrdu.model.DhuhrAlarmIdModel;
import com.solvirix.IslamAppUrdu.model.FajrAlarmIdModel;
import com.solvirix.IslamAppUrdu.model.IshaAlarmIdModel;
import com.solvirix.IslamAppUrdu.model.MaghribAlarmIdModel;
import com.solvirix.IslamAppUrdu.model.PrayerDetailsTimeModel;
import com.solvirix.IslamAppUrdu.model.ShurooqAlarmIdModel;
import com.solvirix.IslamAppUrdu.service.ResetUrduAlarm;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import static com.solvirix.IslamAppUrdu.helper.AppConstant.CONST_ASR;
import static com.solvirix.IslamAppUrdu.helper.AppConstant.CONST_ASRALARMID;
import static com.solvirix.IslamAppUrdu.helper.AppConstant.CONST_DHUHR;
import static com.solvirix.IslamAppUrdu.helper.AppConstant.CONST_DHUHRALARMID;
import static com.solvirix.IslamAppUrdu.helper.AppConstant.CONST_FAJR;
import static com.solvirix.IslamAppUrdu.helper.AppConstant.CONST_FAJRALARMID;
import static com.solvirix.IslamAppUrdu.helper.AppConstant.CONST_ISHA;
import static com.solvirix.IslamAppUrdu.helper.AppConstant.CONST_ISHAALARMID;
import static com.solvirix.IslamAppUrdu.helper.AppConstant.CONST_MAGHRIB;
import static com.solvirix.IslamAppUrdu.helper.AppConstant.CONST_MAGHRIBALARMID;
import static com.solvirix.IslamAppUrdu.helper.AppConstant.CONST_PRAYERNAME;
import static com.solvirix.IslamAppUrdu.helper.AppConstant.CONST_SHUROOQ;
import static com.solvirix.IslamAppUrdu.helper.AppConstant.CONST_SHUROOQALARMID;

/**
 * Binds a single row, and all alarm work happens in the click listeners created during binding.
 * Those listeners capture the holder and share this adapter's fields.
 */
public class AdapterPrayers extends RecyclerView.Adapter<AdapterPrayers.MyViewHolder> {



    private Context context;
    /**
     * The days of prayer times passed to the constructor, kept as the same list object, so the
     * caller's later changes show up on the next bind or click.
     */
    ArrayList<PrayerDetailsTimeModel> mList;
    /**
     * Dates shared by all six listeners. Each enable path clears it before refilling it, so
     * between clicks it holds only the dates of the prayer most recently scheduled.
     */
    ArrayList<String> mDateList = new ArrayList<>();
    /**
     * These six lists each hold one prayer's time strings. An enable click fills one of them in
     * the same loop as mDateList, so index t in both refers to the same day.
     */
    ArrayList<String> mFazrPrayerList = new ArrayList<>();
    ArrayList<String> mShurooqList = new ArrayList<>();
    ArrayList<String> mDhuhrList = new ArrayList<>();
    ArrayList<String> mAsrList = new ArrayList<>();
    ArrayList<String> mMaghribList = new ArrayList<>();
    ArrayList<String> mIshaList = new ArrayList<>();
    /**
     * Assigned on every bind. The scheduling and cancelling methods look up their own AlarmManager
     * rather than reading this field.
     */
    AlarmManager am;
    String city;

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, and with a single item that means only type 0 is
        // ever used.
        return position;
    }

    @Override

    public long getItemId(int position) {
        // The item id is just the position, so the only row has id 0.
        return position;
    }

    @Override
    public int getItemCount() {
        // Always one row, showing the entry for today, not one row per entry of mList. The rest of
        // mList is only used when alarms are scheduled.
        return 1;
    }

    /**
     * Only stores the context and the list. Nothing is read from preferences and no alarm is
     * touched until the row is bound and a bell is tapped.
     */
    public AdapterPrayers(Context context, ArrayList<PrayerDetailsTimeModel> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params, and leaves adding the view to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapprayer, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position)  {
        // An empty stored value for the prayer's key shows the gray bell (alarms off). Any other
        // value, such as the "true" saved by an enable click, shows the yellow bell. The six keys
        // here must match the ones written and deleted by the listeners below.
        if (SharedPreferenceVariable.loadSavedPreferences(context,"fajr Selected").isEmpty()) {
            holder.ivFajr.setImageResource(R.drawable.bell_gray);
        } else {
            holder.ivFajr.setImageResource(R.drawable.bell_yellow);
        }
        if (SharedPreferenceVariable.loadSavedPreferences(context,"shurooq Selected").isEmpty()) {
            holder.ivsunrise.setImageResource(R.drawable.bell_gray);
        } else {
            holder.ivsunrise.setImageResource(R.drawable.bell_yellow);
        }
        if (SharedPreferenceVariable.loadSavedPreferences(context,"dhuhr Selected").isEmpty()) {
            holder.ivDhuhr.setImageResource(R.drawable.bell_gray);
        } else {
            holder.ivDhuhr.setImageResource(R.drawable.bell_yellow);
        }
        if (SharedPreferenceVariable.loadSavedPreferences(context,"asr Selected").isEmpty()) {
            holder.ivAsr.setImageResource(R.drawable.bell_gray);
        } else {
            holder.ivAsr.setImageResource(R.drawable.bell_yellow);
        }
        if (SharedPreferenceVariable.loadSavedPreferences(context,"maghrib Selected").isEmpty()) {
            holder.ivMagrib.setImageResource(R.drawable.bell_gray);
        } else {
            holder.ivMagrib.setImageResource(R.drawable.bell_yellow);
        }
        if (SharedPreferenceVariable.loadSavedPreferences(context,"isha Selected").isEmpty()) {
            holder.ivIsha.setImageResource(R.drawable.bell_gray);
        } else {
            holder.ivIsha.setImageResource(R.drawable.bell_yellow);
        }


        // Scans every day and fills the six labels from each entry whose date matches. If several
        // entries match, the last one's times remain. If none match, the labels keep whatever text
        // they already had.
        for (int i = 0; i < mList.size(); i++) {
            String currentDate = GetCurrentDate.currentDate();
            // The match is by substring, so a stored date string that merely contains today's date
            // string also counts.
            if (mList.get(i).getDateFor().contains(currentDate)) {
                holder.tvFajr.setText(mList.get(i).getFajr());
                holder.tvShurooq.setText(mList.get(i).getShurooq());
                holder.tvDhuhr.setText(mList.get(i).getDhuhr());
                holder.tvAsr.setText(mList.get(i).getAsr());
                holder.tvMaghrib.setText(mList.get(i).getMaghrib());
                holder.tvIsha.setText(mList.get(i).getIsha());
            }
        }


//        Alaram work

        PrayersFragment.pb.progressDismiss();
        am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        // Toggles Fajr alarms. A gray bell schedules one alarm per future day in mList, and a
        // yellow bell cancels every stored Fajr alarm.
        holder.ivFajr.setOnClickListener(new View.OnClickListener() {
            // Loop index kept in the listener instance. Each enable loop resets it to 0, so
            // nothing carries over between clicks.
            int fajrId = 0;
            @Override
            public void onClick(View v) {
                // Compares the bell's current drawable with the gray bell resource through their
                // shared constant state. The displayed icon, not the preference, decides whether
                // this click enables or disables.
                boolean isBellGray=    holder.ivFajr.getDrawable().getConstantState().equals(context.getResources().getDrawable(R.drawable.bell_gray).getConstantState());

                if (isBellGray) {

//                    SetTimeAlarm Here
                    mDateList.clear();
                    // The time list and mDateList must both start empty, or the dates left by
                    // another prayer's click would misalign the two lists.
                    mFazrPrayerList.clear();
                    // Dropping the static ids first means the list saved during scheduling holds
                    // only this batch. Any alarms still set under older ids are not cancelled
                    // here.
                    ResetUrduAlarm.mFazrAlarmIdModel.clear();

                    // Builds the two lists in mList order, one time and one date per day, which is
                    // the pairing setFajrTimeAlarm relies on.
                    for (fajrId = 0; fajrId < mList.size(); fajrId++) {
                        mFazrPrayerList.add(mList.get(fajrId).getFajr());
                        mDateList.add(mList.get(fajrId).getDateFor());
                    }
                    // Only days whose time is still ahead get an alarm. With three days where the
                    // first time has passed, two alarms are set and two ids are saved.
                    setFajrTimeAlarm(mFazrPrayerList, mDateList);
                    // Writes the flag that onBindViewHolder reads, so the bell is yellow again
                    // after the row is rebound.
                    SharedPreferenceVariable.savePreferences(context, "fajr Selected", "true");
                    holder.ivFajr.setImageResource(R.drawable.bell_yellow);

                }
                else {

                    // Ids come from preferences, not from the static list, so alarms set before
                    // the process restarted can still be cancelled.
                    ArrayList<FajrAlarmIdModel> fajrAlarmIdModels=getFajrAlarmIdList();
                    for (int i = 0; i < fajrAlarmIdModels.size(); i++) {
                        // Each stored id was used as the request code when the alarm was
                        // scheduled. Rebuilding a PendingIntent for the same receiver with that
                        // code matches it, so cancel removes that alarm.
                        cancelAlarm(FajrUrduAlarm.class,fajrAlarmIdModels.get(i).getAlarmId());
                    }
                    // Removes the stored ids once every alarm is cancelled. Until the bell is
                    // enabled again, the getter then returns an empty list.
                    ClearArrayListFromSharedPreferences(CONST_FAJRALARMID);
                    SharedPreferenceVariable.deletePreferenceData(context,"fajr Selected");
                    holder.ivFajr.setImageResource(R.drawable.bell_gray);


                }
            }
        });

        // The same toggle as Fajr, for the sunrise time, using ShurooqUrduAlarm and the
        // CONST_SHUROOQALARMID key.
        holder.ivsunrise.setOnClickListener(new View.OnClickListener() {
            int shurooqId=0;

            @Override
            public void onClick(View v) {
                boolean isBellGray=    holder.ivsunrise.getDrawable().getConstantState().equals(context.getResources().getDrawable(R.drawable.bell_gray).getConstantState());

                if (isBellGray) {

                    mDateList.clear();
                    mShurooqList.clear();
                    // Resets the static Shurooq id list so that the saved list covers only the
                    // alarms set by this click.
                    ResetUrduAlarm.mShurooqAlarmIdModel.clear();

                    for (shurooqId = 0; shurooqId < mList.size(); shurooqId++) {
                        mShurooqList.add(mList.get(shurooqId).getShurooq());
                        mDateList.add(mList.get(shurooqId).getDateFor());
                    }
                    getIshaAlarmIdList();
                    // Schedules the sunrise alarms. Each id is saved under CONST_SHUROOQALARMID
                    // before its alarm is set.
                    setShurooqTimeAlarm(mShurooqList, mDateList);
                    holder.ivsunrise.setImageResource(R.drawable.bell_yellow);
                    SharedPreferenceVariable.savePreferences(context, "shurooq Selected", "true");

                }
                else {
                    // Reads the saved sunrise ids. An empty stored list means the loop does
                    // nothing and only the key and flag are cleared.
                    ArrayList<ShurooqAlarmIdModel> shurooqAlarmIdModels=getShurooqAlarmIdList();
                    for (int i = 0; i < shurooqAlarmIdModels.size(); i++) {
                        cancelAlarm(ShurooqUrduAlarm.class,shurooqAlarmIdModels.get(i).getId());
                    }
                    ClearArrayListFromSharedPreferences(CONST_SHUROOQALARMID);
                    holder.ivsunrise.setImageResource(R.drawable.bell_gray);

                    SharedPreferenceVariable.deletePreferenceData(context,"shurooq Selected");

                }
            }
        });
        // The same toggle for Dhuhr, using DhuhrUrduAlarm, CONST_DHUHRALARMID and the "dhuhr
        // Selected" flag.
        holder.ivDhuhr.setOnClickListener(new View.OnClickListener() {
            int dhuhrId=0;
            @Override
            public void onClick(View v) {
                boolean isBellGray=    holder.ivDhuhr.getDrawable().getConstantState().equals(context.getResources().getDrawable(R.drawable.bell_gray).getConstantState());

                if (isBellGray) {

                    mDateList.clear();
                    mDhuhrList.clear();
                    // Resets the static Dhuhr id list before the new batch is recorded.
                    ResetUrduAlarm.mDhuhrAlarmIdModel.clear();

                    for ( dhuhrId = 0; dhuhrId < mList.size(); dhuhrId++) {
                        mDhuhrList.add(mList.get(dhuhrId).getDhuhr());
                        mDateList.add(mList.get(dhuhrId).getDateFor());
                    }
                    setDhuhrTimeAlarm(mDhuhrList, mDateList);
                    holder.ivDhuhr.setImageResource(R.drawable.bell_yellow);
                    SharedPreferenceVariable.savePreferences(context, "dhuhr Selected", "true");

                }
                else {
                    ArrayList<DhuhrAlarmIdModel> dhuhrAlarmIdModels=getDhuhrAlarmIdList();
                    for (int i = 0; i < dhuhrAlarmIdModels.size(); i++) {
                        // The receiver class passed here must be the one used when scheduling,
                        // because the PendingIntent match includes the target component.
                        cancelAlarm(DhuhrUrduAlarm.class,dhuhrAlarmIdModels.get(i).getId());
                    }
                    ClearArrayListFromSharedPreferences(CONST_DHUHRALARMID);
                    holder.ivDhuhr.setImageResource(R.drawable.bell_gray);
                    SharedPreferenceVariable.deletePreferenceData(context,"dhuhr Selected");

                }

            }

        });

        // The same toggle for Asr, using AsrUrduAlarm, CONST_ASRALARMID and the "asr Selected"
        // flag.
        holder.ivAsr.setOnClickListener(new View.OnClickListener() {
            int asrId=0;
            @Override
            public void onClick(View v) {
                boolean isBellGray=    holder.ivAsr.getDrawable().getConstantState().equals(context.getResources().getDrawable(R.drawable.bell_gray).getConstantState());

                if (isBellGray) {

                    mDateList.clear();
                    mAsrList.clear();
                    // Resets the static Asr id list before the new batch is recorded.
                    ResetUrduAlarm.mAsrAlarmIdModel.clear();

                    for (asrId = 0; asrId < mList.size(); asrId++) {
                        mAsrList.add(mList.get(asrId).getAsr());
                        mDateList.add(mList.get(asrId).getDateFor());
                    }
                    setAsrTimeAlarm(mAsrList, mDateList);
                    holder.ivAsr.setImageResource(R.drawable.bell_yellow);
                    SharedPreferenceVariable.savePreferences(context, "asr Selected", "true");


                }
                else {
                    ArrayList<AsrAlarmIdModel> asrAlarmIdModels=getAsrAlarmIdList();
                    for (int i = 0; i < asrAlarmIdModels.size(); i++) {
                        cancelAlarm(AsrUrduAlarm.class,asrAlarmIdModels.get(i).getId());
                    }
                    ClearArrayListFromSharedPreferences(CONST_ASRALARMID);
                    holder.ivAsr.setImageResource(R.drawable.bell_gray);
                    SharedPreferenceVariable.deletePreferenceData(context,"asr Selected");

                }
            }
        });

        // The same toggle for Maghrib, using MaghribUrduAlarm, CONST_MAGHRIBALARMID and the
        // "maghrib Selected" flag.
        holder.ivMagrib.setOnClickListener(new View.OnClickListener() {
            int magribId=0;
            @Override
            public void onClick(View v) {
                boolean isBellGray=    holder.ivMagrib.getDrawable().getConstantState().equals(context.getResources().getDrawable(R.drawable.bell_gray).getConstantState());

                if (isBellGray) {

                    mDateList.clear();
                    mMaghribList.clear();
                    // Resets the static Maghrib id list before the new batch is recorded.
                    ResetUrduAlarm.mMaghribAlarmIdModel.clear();

                    for ( magribId = 0; magribId < mList.size(); magribId++) {
                        mMaghribList.add(mList.get(magribId).getMaghrib());
                        mDateList.add(mList.get(magribId).getDateFor());
                    }
                    setMaghribTimeAlarm(mMaghribList, mDateList);
                    holder.ivMagrib.setImageResource(R.drawable.bell_yellow);
                    SharedPreferenceVariable.savePreferences(context, "maghrib Selected", "true");

                }
                else {
                    ArrayList<MaghribAlarmIdModel> magribAlarmIdModels=getMagribAlarmIdList();
                    for (int i = 0; i < magribAlarmIdModels.size(); i++) {
                        cancelAlarm(MaghribUrduAlarm.class,magribAlarmIdModels.get(i).getId());
                    }
                    ClearArrayListFromSharedPreferences(CONST_MAGHRIBALARMID);
                    holder.ivMagrib.setImageResource(R.drawable.bell_gray);
                    SharedPreferenceVariable.deletePreferenceData(context,"maghrib Selected");

                }
            }
        });

        // The same toggle for Isha, using IshaUrduAlarm, CONST_ISHAALARMID and the "isha Selected"
        // flag.
        holder.ivIsha.setOnClickListener(new View.OnClickListener() {
            int ihsaId=0;
            @Override
            public void onClick(View v) {
                boolean isBellGray=    holder.ivIsha.getDrawable().getConstantState().equals(context.getResources().getDrawable(R.drawable.bell_gray).getConstantState());

                if (isBellGray) {

                    mDateList.clear();
                    mIshaList.clear();
                    // Resets the static Isha id list before the new batch is recorded.
                    ResetUrduAlarm.mIshaAlarmIdModel.clear();

                    for (ihsaId = 0; ihsaId < mList.size(); ihsaId++)
                    {
                        mIshaList.add(mList.get(ihsaId).getIsha());
                        mDateList.add(mList.get(ihsaId).getDateFor());
                    }
                    setIshaTimeAlarm(mIshaList, mDateList);
                    holder.ivIsha.setImageResource(R.drawable.bell_yellow);

                    SharedPreferenceVariable.savePreferences(context, "isha Selected", "true");

                }
                else
                {
                    ArrayList<IshaAlarmIdModel> ishaAlarmIdModels=getIshaAlarmIdList();
                    for (int i = 0; i < ishaAlarmIdModels.size(); i++) {
                        cancelAlarm(IshaUrduAlarm.class,ishaAlarmIdModels.get(i).getId());
                    }
                    ClearArrayListFromSharedPreferences(CONST_ISHAALARMID);
                    holder.ivIsha.setImageResource(R.drawable.bell_gray);

                    SharedPreferenceVariable.deletePreferenceData(context,"isha Selected");
                }
            }
        });



    }

    /**
     * Schedules one wake-up broadcast to FajrUrduAlarm at the calendar's time, with id as the
     * request code and the name under the "PrayerName" extra.
     */
    private void setAlarm(Calendar calendar, int id, String prayerName) {
        Intent intent = new Intent(context, FajrUrduAlarm.class);
        intent.putExtra("PrayerName",prayerName);
        // FLAG_UPDATE_CURRENT makes an existing PendingIntent with the same request code and
        // intent take on this intent's extras instead of keeping its old ones.
        PendingIntent alarmmgr = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmmgr);
    }

    /**
     * Holds the row's six time labels and six bell icons, looked up once when the holder is
     * created so that binding does no view searches.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFajr;
        public TextView tvShurooq;
        public TextView tvDhuhr;
        public TextView tvAsr;
        public TextView tvMaghrib;
        public TextView tvIsha;
        public ImageView ivFajr;
        public ImageView ivsunrise;
        public ImageView ivDhuhr;
        public ImageView ivAsr;
        public ImageView ivMagrib;
        public ImageView ivIsha;
        public LinearLayout ll;

        /**
         * The ids used here must exist in the adapprayer layout. The sunrise and Maghrib views are
         * stored under ivsunrise and ivMagrib.
         */
        public MyViewHolder(View view) {
            super(view);
         tvFajr=(TextView)view.findViewById(R.id.tvFajr);
         tvShurooq=(TextView) view.findViewById(R.id.tvSunrise);
         tvDhuhr=(TextView) view.findViewById(R.id.tvdhuhr);
         tvAsr=(TextView)view.findViewById(R.id.tvAsr);
         tvMaghrib=(TextView) view.findViewById(R.id.tvMaghrib);
         tvIsha=(TextView)view.findViewById(R.id.tvisha);
         ivFajr=(ImageView)view.findViewById(R.id.ivFajr);
         ivsunrise=(ImageView) view.findViewById(R.id.ivSunrise);
         ivDhuhr=(ImageView) view.findViewById(R.id.ivDhuhr);
         ivAsr=(ImageView) view.findViewById(R.id.ivAsr);
         ivMagrib=(ImageView)view.findViewById(R.id.ivMagrib);
         ivIsha=(ImageView)view.findViewById(R.id.ivIsha);





        }
    }
    /**
     * Cancels one alarm by rebuilding its PendingIntent from the receiver class and request code.
     * The intent carries no extras, because extras are not part of PendingIntent matching.
     */
    private void cancelAlarm(Class<?> cla, int requestCode){
        Intent intent = new Intent(context, cla);
        // With flags 0, getBroadcast returns the existing matching PendingIntent if there is one,
        // and that is the one AlarmManager.cancel removes.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }
    /**
     * Pairs each time with the date at the same index and schedules one Fajr alarm per pair still
     * to come. Both lists must be the same length, and the loop runs over the dates.
     */
    private void setFajrTimeAlarm(ArrayList<String> mArrayList, ArrayList<String> mDateList1) {

        for (int t = 0; t < mDateList1.size(); t++) {
            // "h:mm am" / "h:mm pm" becomes "h:mm:0" / "h:mm:1", the last field is Calendar.AM_PM
            String value = mArrayList.get(t).replaceAll(" am", ":0").replaceAll(" pm", ":1");
            // After the replacements, "5:07 pm" becomes "5:07:1", so the split yields the hour,
            // the minute and the AM_PM value in that order.
            String[] timeParts = value.split(":");
            int hrs = Integer.parseInt(timeParts[0]);
            int min = Integer.parseInt(timeParts[1]);
            int am = Integer.parseInt(timeParts[2]);

            // Strips a leading zero from a two-digit minute. For "07", substring(1) is "7", which
            // parses to the same 7.
            if (min < 10 || min == 0)
                min = Integer.parseInt(timeParts[1].substring(1));


            String DateAlarm = mDateList1.get(t);
            // The date string is split on "-" as year, month and day, in that order.
            String[] DateF = DateAlarm.split("-");
            int year = Integer.parseInt(DateF[0]);
            int month = Integer.parseInt(DateF[1]);
            int day = Integer.parseInt(DateF[2]);

            // Same leading-zero handling for the day: a day part of "05" becomes "5", still 5.
            if (day < 10) {

                day = Integer.parseInt(DateF[2].substring(1));
            }

            // A new GregorianCalendar starts at the current instant in the default time zone.
            // MILLISECOND is never set below, so it keeps that instant's value.
            Calendar calendar = new GregorianCalendar();
            calendar.set(Calendar.YEAR, year);
            // Calendar months are zero-based, so the month number 3 becomes Calendar index 2.
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            // HOUR is the 12-hour field (0 to 11, so 12 o'clock is 0) and works together with
            // AM_PM, set below. For example, "5:07 pm" gives hrs 5, min 7, am 1, which means 17:07.
            calendar.set(Calendar.HOUR, hrs % 12);

            calendar.set(Calendar.MINUTE, min);
            calendar.set(Calendar.SECOND, 0);
            // AM_PM is set after HOUR, and the calendar combines the two fields when the time is
            // computed by before() or getTimeInMillis().
            calendar.set(Calendar.AM_PM, am);

            // A time already in the past gets no alarm: that day is over, and the next day has its
            // own entry in the list.
            if (calendar.before(Calendar.getInstance())) {
                continue;
            }
            // The low 32 bits of the current time, plus the entry's index so that entries set
            // within the same millisecond differ, become the alarm id. The same value is the
            // PendingIntent request code and the id saved for later cancelling, so the two must
            // stay equal.
            int Id=(int) System.currentTimeMillis() + t;
            FajrAlarmIdModel fajrAlarmIdModel = new FajrAlarmIdModel(Id);
            // The static list is shared with ResetUrduAlarm. Each new id is appended to it and the
            // whole list is saved again, so storage always holds every id set so far in this
            // batch.
            ResetUrduAlarm.mFazrAlarmIdModel.add(fajrAlarmIdModel);
            // The id is committed to preferences before the alarm is set, so a stored id exists
            // for every alarm this loop schedules.
            saveFajrAlarmdIdList(ResetUrduAlarm.mFazrAlarmIdModel);

            Intent intent = new Intent(context, FajrUrduAlarm.class);
            // The receiver reads the prayer name from the CONST_PRAYERNAME extra, and this method
            // always sends CONST_FAJR.
            intent.putExtra(CONST_PRAYERNAME,CONST_FAJR);
            // The request code is the saved id, so cancelAlarm can later rebuild a matching
            // PendingIntent from the stored value alone.
            PendingIntent pending = PendingIntent.getBroadcast(context, Id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // AlarmManager.set is a one-shot alarm in wall-clock time, and the platform may
            // deliver it somewhat later than requested.
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending);

        }
    }

    /**
     * The same parse, past-time skip and id scheme as setFajrTimeAlarm, but it targets
     * ShurooqUrduAlarm and records ids under CONST_SHUROOQALARMID.
     */
    private void setShurooqTimeAlarm(ArrayList<String> mArrayList, ArrayList<String> mDateList1) {
        for (int t = 0; t < mDateList1.size(); t++) {
            String value = mArrayList.get(t).replaceAll(" am", ":0").replaceAll(" pm", ":1");
            String[] timeParts = value.split(":");
            int hrs = Integer.parseInt(timeParts[0]);
            int min = Integer.parseInt(timeParts[1]);
            int am = Integer.parseInt(timeParts[2]);

            if (min < 10 || min == 0)
                min = Integer.parseInt(timeParts[1].substring(1));


            String DateAlarm = mDateList1.get(t);
            String[] DateF = DateAlarm.split("-");
            int year = Integer.parseInt(DateF[0]);
            int month = Integer.parseInt(DateF[1]);
            int day = Integer.parseInt(DateF[2]);

            if (day < 10) {

                day = Integer.parseInt(DateF[2].substring(1));
            }

            Calendar calendar = new GregorianCalendar();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR, hrs % 12);

            calendar.set(Calendar.MINUTE, min);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.AM_PM, am);

            if (calendar.before(Calendar.getInstance())) {
                continue;
            }
            // The id is built as in the Fajr method, from the low bits of the current time plus t.
            int Id=(int) System.currentTimeMillis() + t;
            ShurooqAlarmIdModel shurooqAlarmIdModel = new ShurooqAlarmIdModel(Id);
            ResetUrduAlarm.mShurooqAlarmIdModel.add(shurooqAlarmIdModel);
            // The whole Shurooq list is rewritten after each add, so an interrupted loop still
            // leaves the saved list matching the alarms already set.
            saveShurooqAlarmdIdList(ResetUrduAlarm.mShurooqAlarmIdModel);

            Intent intent = new Intent(context, ShurooqUrduAlarm.class);
            intent.putExtra(CONST_PRAYERNAME,CONST_SHUROOQ);
            PendingIntent pending = PendingIntent.getBroadcast(context, Id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending);

        }
    }

    /**
     * The same steps as setFajrTimeAlarm for Dhuhr, sending CONST_DHUHR to DhuhrUrduAlarm and
     * storing ids under CONST_DHUHRALARMID.
     */
    private void setDhuhrTimeAlarm(ArrayList<String> mArrayList, ArrayList<String> mDateList1) {
        for (int t = 0; t < mDateList1.size(); t++) {
            String value = mArrayList.get(t).replaceAll(" am", ":0").replaceAll(" pm", ":1");
            String[] timeParts = value.split(":");
            int hrs = Integer.parseInt(timeParts[0]);
            int min = Integer.parseInt(timeParts[1]);
            int am = Integer.parseInt(timeParts[2]);

            if (min < 10 || min == 0)
                min = Integer.parseInt(timeParts[1].substring(1));


            String DateAlarm = mDateList1.get(t);
            String[] DateF = DateAlarm.split("-");
            int year = Integer.parseInt(DateF[0]);
            int month = Integer.parseInt(DateF[1]);
            int day = Integer.parseInt(DateF[2]);

            if (day < 10) {

                day = Integer.parseInt(DateF[2].substring(1));
            }

            Calendar calendar = new GregorianCalendar();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            // The 12-hour HOUR field together with AM_PM: "1:15 pm" gives HOUR 1 and AM_PM 1,
            // which is 13:15.
            calendar.set(Calendar.HOUR, hrs % 12);

            calendar.set(Calendar.MINUTE, min);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.AM_PM, am);

            if (calendar.before(Calendar.getInstance())) {
                continue;
            }
            int Id=(int) System.currentTimeMillis() + t;
            DhuhrAlarmIdModel dhuhrAlarmIdModel=   new DhuhrAlarmIdModel(Id);
            ResetUrduAlarm.mDhuhrAlarmIdModel.add(dhuhrAlarmIdModel);
            saveDhuhrAlarmdIdList(ResetUrduAlarm.mDhuhrAlarmIdModel);
            Intent intent = new Intent(context, DhuhrUrduAlarm.class);
            intent.putExtra(CONST_PRAYERNAME,CONST_DHUHR);
            PendingIntent pending = PendingIntent.getBroadcast(context, Id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending);

        }
    }

    /**
     * The same steps as setFajrTimeAlarm for Asr, sending CONST_ASR to AsrUrduAlarm and storing
     * ids under CONST_ASRALARMID.
     */
    private void setAsrTimeAlarm(ArrayList<String> mArrayList, ArrayList<String> mDateList1) {
        for (int t = 0; t < mDateList1.size(); t++) {
            String value = mArrayList.get(t).replaceAll(" am", ":0").replaceAll(" pm", ":1");
            String[] timeParts = value.split(":");
            int hrs = Integer.parseInt(timeParts[0]);
            int min = Integer.parseInt(timeParts[1]);
            int am = Integer.parseInt(timeParts[2]);

            if (min < 10 || min == 0)
                min = Integer.parseInt(timeParts[1].substring(1));


            String DateAlarm = mDateList1.get(t);
            String[] DateF = DateAlarm.split("-");
            int year = Integer.parseInt(DateF[0]);
            int month = Integer.parseInt(DateF[1]);
            int day = Integer.parseInt(DateF[2]);

            if (day < 10) {

                day = Integer.parseInt(DateF[2].substring(1));
            }

            Calendar calendar = new GregorianCalendar();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR, hrs % 12);

            calendar.set(Calendar.MINUTE, min);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.AM_PM, am);

            // Days whose Asr time has already passed are skipped, so they get neither an alarm nor
            // a stored id.
            if (calendar.before(Calendar.getInstance())) {
                continue;
            }
            int Id=(int) System.currentTimeMillis() + t;
            AsrAlarmIdModel asrAlarmIdModel = new AsrAlarmIdModel(Id);
            ResetUrduAlarm.mAsrAlarmIdModel.add(asrAlarmIdModel);
            saveAsrAlarmdIdList(ResetUrduAlarm.mAsrAlarmIdModel);
            Intent intent = new Intent(context, AsrUrduAlarm.class);
            intent.putExtra(CONST_PRAYERNAME,CONST_ASR);
            PendingIntent pending = PendingIntent.getBroadcast(context, Id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending);

        }
    }

    /**
     * The same steps as setFajrTimeAlarm for Maghrib, sending CONST_MAGHRIB to MaghribUrduAlarm
     * and storing ids under CONST_MAGHRIBALARMID.
     */
    private void setMaghribTimeAlarm(ArrayList<String> mArrayList, ArrayList<String> mDateList1) {
        for (int t = 0; t < mDateList1.size(); t++) {
            String value = mArrayList.get(t).replaceAll(" am", ":0").replaceAll(" pm", ":1");
            String[] timeParts = value.split(":");
            int hrs = Integer.parseInt(timeParts[0]);
            int min = Integer.parseInt(timeParts[1]);
            int am = Integer.parseInt(timeParts[2]);

            if (min < 10 || min == 0)
                min = Integer.parseInt(timeParts[1].substring(1));


            String DateAlarm = mDateList1.get(t);
            String[] DateF = DateAlarm.split("-");
            int year = Integer.parseInt(DateF[0]);
            int month = Integer.parseInt(DateF[1]);
            int day = Integer.parseInt(DateF[2]);

            if (day < 10) {

                day = Integer.parseInt(DateF[2].substring(1));
            }
            // Logs the parsed day at error level under the tag "Maghrib", once for each entry
            // including the ones later skipped.
            Log.e("Maghrib", String.valueOf(day));

            Calendar calendar = new GregorianCalendar();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR, hrs % 12);

            calendar.set(Calendar.MINUTE, min);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.AM_PM, am);

            if (calendar.before(Calendar.getInstance())) {
                continue;
            }
            int Id=(int) System.currentTimeMillis() + t;
            MaghribAlarmIdModel maghribAlarmIdModel = new MaghribAlarmIdModel(Id);
            ResetUrduAlarm.mMaghribAlarmIdModel.add(maghribAlarmIdModel);
            saveMaghribAlarmdIdList(ResetUrduAlarm.mMaghribAlarmIdModel);
            Intent intent = new Intent(context, MaghribUrduAlarm.class);
            intent.putExtra(CONST_PRAYERNAME,CONST_MAGHRIB);
            PendingIntent pending = PendingIntent.getBroadcast(context, Id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending);

        }
    }

    /**
     * The same steps as setFajrTimeAlarm for Isha, sending CONST_ISHA to IshaUrduAlarm and storing
     * ids under CONST_ISHAALARMID.
     */
    private void setIshaTimeAlarm(ArrayList<String> mArrayList, ArrayList<String> mDateList1) {
        for (int t = 0; t < mDateList1.size(); t++) {
            String value = mArrayList.get(t).replaceAll(" am", ":0").replaceAll(" pm", ":1");
            String[] timeParts = value.split(":");
            int hrs = Integer.parseInt(timeParts[0]);
            int min = Integer.parseInt(timeParts[1]);
            int am = Integer.parseInt(timeParts[2]);

            if (min < 10 || min == 0)
                min = Integer.parseInt(timeParts[1].substring(1));


            String DateAlarm = mDateList1.get(t);
            String[] DateF = DateAlarm.split("-");
            int year = Integer.parseInt(DateF[0]);
            int month = Integer.parseInt(DateF[1]);
            int day = Integer.parseInt(DateF[2]);

            if (day < 10) {

                day = Integer.parseInt(DateF[2].substring(1));
            }
            // Logs the parsed day at error level under the tag "Isha", once for each entry.
            Log.e("Isha", String.valueOf(day));

            Calendar calendar = new GregorianCalendar();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR, hrs % 12);

            calendar.set(Calendar.MINUTE, min);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.AM_PM, am);

            if (calendar.before(Calendar.getInstance())) {
                continue;
            }
            int Id=(int) System.currentTimeMillis() + t;
            IshaAlarmIdModel ishaAlarmIdModel = new IshaAlarmIdModel(Id);
            ResetUrduAlarm.mIshaAlarmIdModel.add(ishaAlarmIdModel);
            saveIshalarmdIdList(ResetUrduAlarm.mIshaAlarmIdModel);
            Intent intent = new Intent(context, IshaUrduAlarm.class);
            intent.putExtra(CONST_PRAYERNAME,CONST_ISHA);
            PendingIntent pending = PendingIntent.getBroadcast(context, Id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending);

        }
    }

    /**
     * Replaces the stored Fajr id list with the JSON form of the whole given list. The key is the
     * one getFajrAlarmIdList reads and the disable path deletes.
     */
    public void saveFajrAlarmdIdList(ArrayList<FajrAlarmIdModel> fajrAlarmIdModelArrayList) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(fajrAlarmIdModelArrayList);
        editor.putString(CONST_FAJRALARMID, json);
        // commit writes synchronously, so the ids are stored before the caller goes on to set the
        // alarm.
        editor.commit();
    }

    /**
     * Returns an empty list when no Fajr ids are stored. Otherwise it returns the ids saved by
     * saveFajrAlarmdIdList, in scheduling order.
     */
    public ArrayList<FajrAlarmIdModel> getFajrAlarmIdList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // With no stored key, the "[]" default makes Gson produce an empty list rather than null.
        String json = prefs.getString(CONST_FAJRALARMID, "[]");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // FajrAlarmIdModel objects instead of generic maps.
        Type type = new TypeToken<ArrayList<FajrAlarmIdModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Stores the whole Shurooq id list as JSON under CONST_SHUROOQALARMID, overwriting the
     * previous value.
     */
    public void saveShurooqAlarmdIdList(ArrayList<ShurooqAlarmIdModel> shurooqAlarmIdModelArrayList) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(shurooqAlarmIdModelArrayList);
        editor.putString(CONST_SHUROOQALARMID, json);
        editor.commit();
    }

    /**
     * Returns an empty list when no Shurooq ids are stored, otherwise the saved ids.
     */
    public ArrayList<ShurooqAlarmIdModel> getShurooqAlarmIdList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // Reads the same key that saveShurooqAlarmdIdList writes.
        String json = prefs.getString(CONST_SHUROOQALARMID, "[]");
        Type type = new TypeToken<ArrayList<ShurooqAlarmIdModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Stores the whole Dhuhr id list as JSON under CONST_DHUHRALARMID, overwriting the previous
     * value.
     */
    public void saveDhuhrAlarmdIdList(ArrayList<DhuhrAlarmIdModel> dhuhrAlarmIdModelArrayList) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(dhuhrAlarmIdModelArrayList);
        editor.putString(CONST_DHUHRALARMID, json);
        editor.commit();
    }

    /**
     * Returns an empty list when no Dhuhr ids are stored, otherwise the saved ids.
     */
    public ArrayList<DhuhrAlarmIdModel> getDhuhrAlarmIdList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // Reads the same key that saveDhuhrAlarmdIdList writes.
        String json = prefs.getString(CONST_DHUHRALARMID, "[]");
        Type type = new TypeToken<ArrayList<DhuhrAlarmIdModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Stores the whole Asr id list as JSON under CONST_ASRALARMID, overwriting the previous value.
     */
    public void saveAsrAlarmdIdList(ArrayList<AsrAlarmIdModel> asrAlarmIdModelArrayList) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(asrAlarmIdModelArrayList);
        editor.putString(CONST_ASRALARMID, json);
        editor.commit();
    }

    /**
     * Returns an empty list when no Asr ids are stored, otherwise the saved ids.
     */
    public ArrayList<AsrAlarmIdModel> getAsrAlarmIdList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // Reads the same key that saveAsrAlarmdIdList writes.
        String json = prefs.getString(CONST_ASRALARMID, "[]");
        Type type = new TypeToken<ArrayList<AsrAlarmIdModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Stores the whole Maghrib id list as JSON under CONST_MAGHRIBALARMID, overwriting the
     * previous value.
     */
    public void saveMaghribAlarmdIdList(ArrayList<MaghribAlarmIdModel> maghribAlarmIdModelArrayList) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(maghribAlarmIdModelArrayList);
        editor.putString(CONST_MAGHRIBALARMID, json);
        editor.commit();
    }

    /**
     * Returns an empty list when no Maghrib ids are stored, otherwise the saved ids.
     */
    public ArrayList<MaghribAlarmIdModel> getMagribAlarmIdList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // Reads the same key that saveMaghribAlarmdIdList writes.
        String json = prefs.getString(CONST_MAGHRIBALARMID, "[]");
        Type type = new TypeToken<ArrayList<MaghribAlarmIdModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Stores the whole Isha id list as JSON under CONST_ISHAALARMID, overwriting the previous
     * value.
     */
    public void saveIshalarmdIdList(ArrayList<IshaAlarmIdModel> ishaAlarmIdModelArrayList) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(ishaAlarmIdModelArrayList);
        editor.putString(CONST_ISHAALARMID, json);
        editor.commit();
    }

    /**
     * Returns an empty list when no Isha ids are stored, otherwise the saved ids.
     */
    public ArrayList<IshaAlarmIdModel> getIshaAlarmIdList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // Reads the same key that saveIshalarmdIdList writes.
        String json = prefs.getString(CONST_ISHAALARMID, "[]");
        Type type = new TypeToken<ArrayList<IshaAlarmIdModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }


    /**
     * Deletes the stored id list key, so the matching getter returns an empty list until alarms
     * are scheduled again.
     */
    private void ClearArrayListFromSharedPreferences(String CONST_ALARMIDS) {

        // Passes the key to the shared preference helper used for the "Selected" flags. Each
        // disable path calls this only after its cancel loop, because the loop needs the ids that
        // this call removes.
        SharedPreferenceVariable.deletePreferenceData(context, CONST_ALARMIDS);
    }



}
