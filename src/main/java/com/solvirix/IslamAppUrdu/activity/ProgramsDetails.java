/*
 * Shows one catch-up programme. It reads an episode id, a type and a sub-category from the
 * launching intent, posts them with Volley to the program-details endpoint, and fills the title,
 * date and favourite heart from the reply. It also lists the reply's other programmes in a
 * RecyclerView and streams the episode URL in a VideoView. UpdatePage switches to another
 * programme by stopping playback and repeating the request through ReloadPage. The id and type of
 * the programme on show are kept in catchupId and catchupType, which the heart button sends to the
 * favourites endpoint. A Runnable re-posted every 100 ms on mHandler mirrors the playback position
 * on a seek bar and two time labels.
 */
package com.solvirix.IslamAppUrdu.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solvirix.IslamAppUrdu.R;
import com.solvirix.IslamAppUrdu.adapter.AdapterProgramDetails;
import com.solvirix.IslamAppUrdu.helper.AppConstant;
import com.solvirix.IslamAppUrdu.helper.ProgressBarhelper;
import com.solvirix.IslamAppUrdu.helper.SharedPreferenceVariable;
import com.solvirix.IslamAppUrdu.model.ProgramsDetailsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles its own clicks in onClick, and initWidgets registers it on six views: play, pause,
 * fullscreen, back, heart and the video frame.
 */
public class ProgramsDetails extends AppCompatActivity implements View.OnClickListener {

    RecyclerView rv;
    TextView tvDate, tvTitle, tvCatName, tvFromtime, tvToTime;
    ImageView ivBack,ivHeart, ivPlay, ivPause, ivfullscreen, ivSpeaker;
    VideoView vv;
    LinearLayout ll, llToolbar, llController;
    private MediaPlayer mp;
    FrameLayout frameLayout;
    private AudioManager mAudioManager;
    /**
     * Cleared and refilled by each details response. The adapter made in LoadRecylerView is given
     * this same list object.
     */
    ArrayList<ProgramsDetailsModel> mDetailsList = new ArrayList<>();
    AdapterProgramDetails adap;
    SeekBar volumeSeekBar, videoSeek;
    ProgressBar pbs;
    LinearLayoutManager linearLayoutManager;
    /**
     * Loading dialog shown in onCreate and UpdatePage. It is dismissed by the request error
     * branches, by LoadRecylerView, and by the video's prepared and error callbacks.
     */
    public static ProgressBarhelper pb;
    /**
     * type, episodeIds and subcatIds come from the intent extras and are the form fields of the
     * first details request.
     */
    String type, episodeId, subcatIds, episodeIds;
    /**
     * Formatted texts for elapsed and remaining time, rebuilt by updateTimeTask on every tick.
     */
    String songTime, totalTime;
    /**
     * isvideoPlaying becomes true when the video is prepared and false on a playback error, and
     * onResume reads it. isFullScreen is set by the fullscreen toggle and by the back key, and
     * only when it is true does tapping the video frame show or hide the controller.
     */
    boolean isvideoPlaying = false, isFullScreen = false;
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main looper
     * and updateTimeTask may touch views.
     */
    private Handler mHandler = new Handler();
    String catchupId,catchupType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.programdetails);
        // The dialog is shown before any request is sent and stays until one of the dismiss paths
        // runs.
        pb = new ProgressBarhelper(this);
        pb.runDialog(this);

        // initWidgets has to run first, because soundControl and the seek listener below use the
        // views and the AudioManager it looks up. getIntentData then starts the first request.
        initWidgets();
        getIntentData();
        soundControl();
        // The bar's max is set to the duration in milliseconds once the video is prepared, so
        // progress is a position in ms. Only a user drag seeks; updateTimeTask also sets progress
        // every 100 ms, and without the fromUser check those updates would seek too.
        videoSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    vv.seekTo(progress);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Posts the three values as form fields. On success it rebuilds mDetailsList, shows the
     * programme's title, date and favourite state, starts the video task and binds the list.
     */
    private void getDataFromServer(final String types, final String episodeIds, final String subcatIds) {
        // Each call builds a new request queue.
        RequestQueue rq = Volley.newRequestQueue(this);
        // The path comes from AppConstant.KEYCONST_PROGRAMDETAILS, and ReloadPage posts to the
        // same one.
        StringRequest sr = new StringRequest(Request.Method.POST, "https://cdn.vendor.example/singlechannel/api_v2/" + AppConstant.KEYCONST_PROGRAMDETAILS, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    try {
                        JSONObject jsmain = new JSONObject(response);
                        // the server reported an error; show its message instead of the page
                        if (jsmain.optString("error_type").equals("206")) {
                            pb.progressDismiss();
                            Toast.makeText(ProgramsDetails.this, jsmain.optString("message"), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // If "response" or "other_programs" is absent, the opt calls return
                            // null and the next use throws inside the try. The empty catch then
                            // drops the reply, leaving the page unchanged.
                            JSONObject jsres = jsmain.optJSONObject("response");
                            mDetailsList.clear();
                            JSONArray jsar = jsres.optJSONArray("other_programs");
                            // Each entry of other_programs becomes one model. A missing key reads
                            // as an empty string rather than throwing.
                            for (int i = 0; i < jsar.length(); i++) {
                                JSONObject jsobj = jsar.optJSONObject(i);
                                String cid = jsobj.optString("catchup_id");
                                String nm = jsobj.optString("catchup_name");
                                String sub = jsobj.optString("catchup_sub_name");
                                String img = jsobj.optString("catchup_image");
                                String dt = jsobj.optString("catchup_date");
                                String type = jsobj.optString("catchup_type");
                                String videoId = jsobj.optString("video_id");
                                String episode_type = jsobj.optString("episode_type");
                                String episode_url = jsobj.optString("episode_url");
                                String episode_favourite = jsobj.optString("episode_favourite");
                                String shareURL = jsobj.optString("shareURL");
                                // The eleven values are passed in the order they are read above.
                                ProgramsDetailsModel programsDetailsModel = new ProgramsDetailsModel(cid, nm, sub, img, dt, type, videoId, episode_type, episode_url, episode_favourite, shareURL);
                                mDetailsList.add(programsDetailsModel);
                            }


                            // These two fields record the programme now on show, so a later heart
                            // tap refers to it.
                            catchupId = jsres.optString("catchup_id");
                            String catchupName = jsres.optString("catchup_name");
                            String catchup_sub_name = jsres.optString("catchup_sub_name");
                            String catchup_image = jsres.optString("catchup_image");
                            String catchupdate = jsres.optString("catchup_date");
                            catchupType = jsres.optString("catchup_type");
                            String video_url = jsres.optString("video_id");
                            String episode_type = jsres.optString("episode_type");
                            String episode_url = jsres.optString("episode_url");
                            String episode_favourite = jsres.optString("episode_favourite");
                            String shareURL = jsres.optString("shareURL");

                            // The title and the category label both show catchup_name.
                            tvTitle.setText(catchupName);
                            tvCatName.setText(catchupName);
                            tvDate.setText(catchupdate);
                            // Only "1" shows the filled heart; "0", any other value and a missing
                            // key all show the empty one.
                            if (episode_favourite.equals("0")) {
                                ivHeart.setImageResource(R.drawable.heartempty);
                            } else if (episode_favourite.equals("1")) {
                                ivHeart.setImageResource(R.drawable.heartfill);
                            } else {
                                ivHeart.setImageResource(R.drawable.heartempty);
                            }
                            // The spinner stays visible until onPrepared or onError hides it.
                            pbs.setVisibility(View.VISIBLE);
                            // The video task starts before the list is bound. LoadRecylerView then
                            // dismisses the dialog, while the spinner keeps showing until the
                            // video is ready.
                            new BackgroundAsyncTask().execute(episode_url);
                            LoadRecylerView();

                        }

                    } catch (Exception e) {

                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                // Any HTTP or connection failure ends the dialog and shows the generic network
                // message, whatever the server's body says.
                pb.progressDismiss();
                NetworkResponse response = error.networkResponse;
                if (response != null && response.data != null) {
                    String res = new String(response.data);
                }
                Toast.makeText(ProgramsDetails.this, AppConstant.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            }
        }

        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> hs = new HashMap<String, String>();
                hs.put("vendorKey", "YOUR_VENDOR_KEY");
                hs.put("Authorization", SharedPreferenceVariable.loadSavedPreferences(ProgramsDetails.this, "Auhtorization"));
                hs.put("userID", SharedPreferenceVariable.loadSavedPreferences(ProgramsDetails.this, "userId"));
                hs.put("deviceType","A");
                return hs;
            }

            @Override
            public Map<String, String> getParams() {
                // Volley form-encodes this map as the POST body.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("episodeId", episodeIds);
                map.put("type", types);
                map.put("subCategoryId", subcatIds);
                return map;
            }
        };
        rq.add(sr);
    }

    /**
     * Builds a new adapter over mDetailsList on each call, dismisses the dialog and shows the
     * video spinner. In ReloadPage a non-direct episode hides that spinner again right after this
     * call.
     */
    private void LoadRecylerView() {
        adap = new AdapterProgramDetails(this, mDetailsList);
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        // The list does not run its own nested scroll.
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(adap);
        adap.notifyDataSetChanged();
        pb.progressDismiss();
        pbs.setVisibility(View.VISIBLE);
    }

    /**
     * A request is sent only when the intent has extras; without them the page stays empty.
     */
    private void getIntentData() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            try {
                type = b.getString("type");
                episodeIds = b.getString("episodeId");
                subcatIds = b.getString("subCategoryId");
                getDataFromServer(type, episodeIds, subcatIds);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Looks up every view and the AudioManager, then registers this activity as the click
     * listener. It must run before anything else reads these fields.
     */
    private void initWidgets() {
        ivBack = (ImageView) findViewById(R.id.ivback);
        tvCatName = (TextView) findViewById(R.id.tvCatName);
        tvDate = (TextView) findViewById(R.id.tvDate);
        rv = (RecyclerView) findViewById(R.id.rvVideos);
        tvTitle = (TextView) findViewById(R.id.videosEpisodename);
        vv = (VideoView) findViewById(R.id.videoview);
        frameLayout = (FrameLayout) findViewById(R.id.framecontrols);
        ll = (LinearLayout) findViewById(R.id.frame_linear_container);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        llToolbar = (LinearLayout) findViewById(R.id.toolbars);
        ivPlay = (ImageView) findViewById(R.id.ivPlay);
        ivPause = (ImageView) findViewById(R.id.ivPause);
        ivfullscreen = (ImageView) findViewById(R.id.ivFullscreen);
        pbs = (ProgressBar) findViewById(R.id.progressbarss);
        tvToTime = (TextView) findViewById(R.id.tvToTime);
        tvFromtime = (TextView) findViewById(R.id.tvFromTime);
        volumeSeekBar = (SeekBar) findViewById(R.id.seekbarVol);
        videoSeek = (SeekBar) findViewById(R.id.seekbarProgress);
        ivSpeaker = (ImageView) findViewById(R.id.ivSeekBarVolume);
        ivHeart = (ImageView) findViewById(R.id.ivHeart);
        llController = (LinearLayout) findViewById(R.id.framescontroller);
        ivPause.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivfullscreen.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivHeart.setOnClickListener(this);
        frameLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Play and pause swap which icon is visible, so only the opposite action is offered.
            case R.id.ivPlay:
                vv.start();
                ivPlay.setVisibility(View.GONE);
                ivPause.setVisibility(View.VISIBLE);
                break;
            case R.id.ivPause:
                vv.pause();
                ivPlay.setVisibility(View.VISIBLE);
                ivPause.setVisibility(View.GONE);
                break;

            case R.id.ivFullscreen:
                // The branch is chosen by the current orientation, not by isFullScreen. In
                // portrait it enters fullscreen and forces landscape; in landscape, even after a
                // plain device rotation, it restores the normal layout and forces portrait.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    llToolbar.setVisibility(View.GONE);
                    // Hides the status bar while fullscreen.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    vv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    vv.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    isFullScreen = true;
                    // The container and the control frame are stretched to fill the screen, and
                    // the controller is hidden until the frame is tapped.
                    ll.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    llController.setVisibility(View.GONE);
                    frameLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    frameLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    // Both flags are cleared so that the window follows its default status-bar
                    // behaviour again.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    vv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    frameLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    llToolbar.setVisibility(View.VISIBLE);
                    isFullScreen = false;
                    ll.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    llController.setVisibility(View.VISIBLE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;

            case R.id.ivback:
                finish();
                break;
            case R.id.ivHeart:
                addToFavourites();
                break;
            case R.id.framecontrols:
                // Tapping the frame toggles the controller only in fullscreen; in the normal
                // layout the tap does nothing.
                if (isFullScreen && llController.getVisibility() == View.GONE) {
                    llController.setVisibility(View.VISIBLE);
                } else if (isFullScreen && llController.getVisibility() == View.VISIBLE) {
                    llController.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Posts the current catchupId and catchupType to the favourites endpoint. The reply does not
     * say which state now holds, so on "success" the icon is flipped from whatever it currently
     * shows.
     */
    private void addToFavourites() {
        RequestQueue rq = Volley.newRequestQueue(this);
        StringRequest sr = new StringRequest(Request.Method.POST, "https://cdn.vendor.example/singlechannel/api_v2/" + AppConstant.KEYCONST_FAVOURITES, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    if (response != null) {
                        JSONObject jsmain = new JSONObject(response);
                        // Any message other than "success" leaves the icon as it is.
                        if (jsmain.optString("message").equals("success")) {
                            // Compares ConstantState objects to tell whether the heartempty
                            // resource is the one shown; any other drawable takes the else branch.
                            if (ivHeart.getDrawable().getConstantState()
                                    .equals(getResources().getDrawable(R.drawable.heartempty).getConstantState())) {
                                // set a new Drawable
                                ivHeart.setImageDrawable(getResources().getDrawable(R.drawable.heartfill));
                            } else {
                                ivHeart.setImageDrawable(getResources().getDrawable(R.drawable.heartempty));
                            }
                        }
                    }

                } catch (Exception e) {

                }


            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {

                NetworkResponse response = error.networkResponse;
                if (response != null && response.data != null) {
                    String res = new String(response.data);
                }
                // A failed request leaves the icon unchanged and only shows the network message.
                Toast.makeText(ProgramsDetails.this, AppConstant.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            }
        }

        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> hs = new HashMap<String, String>();
                hs.put("vendorKey", "YOUR_VENDOR_KEY");
                hs.put("Authorization", SharedPreferenceVariable.loadSavedPreferences(ProgramsDetails.this, "Auhtorization"));
                hs.put("userID", SharedPreferenceVariable.loadSavedPreferences(ProgramsDetails.this, "userId"));

                return hs;
            }

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> map = new HashMap<String, String>();
                // catchupId and catchupType are those of the programme shown, set by
                // getDataFromServer's and ReloadPage's responses. They are null until the first
                // response arrives.
                map.put("episodeId", catchupId);
                map.put("type", catchupType);
                return map;
            }
        };
        rq.add(sr);
    }

    @Override
    public void onBackPressed() {
        // In landscape the back key leaves fullscreen and returns to portrait instead of closing,
        // doing the same steps as the fullscreen toggle's else branch.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            vv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            frameLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            llToolbar.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            llController.setVisibility(View.VISIBLE);
            isFullScreen = false;
            ll.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // In portrait the back key closes the page.
            super.onBackPressed();
            finish();
        }
    }

    /**
     * doInBackground only parses the URL string and hands the Uri to publishProgress.
     * onProgressUpdate then runs on the UI thread, where the VideoView may be set up.
     * onPreExecute, doInBackground and onProgressUpdate run in that order.
     */
    public class BackgroundAsyncTask extends AsyncTask<String, Uri, Void> {

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background step, so the player view is visible and
            // full width before a URI is set.
            vv.setVisibility(View.VISIBLE);
            vv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        @Override
        protected void onProgressUpdate(Uri... uri) {
            try {
                // Setting the URI begins asynchronous preparation, and the listeners below receive
                // its outcome.
                vv.setVideoURI(uri[0]);
                vv.requestFocus();
                vv.setVisibility(View.VISIBLE);
                vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // Looping means playback never completes, so the position wraps to zero
                        // and the tick loop keeps running.
                        mediaPlayer.setLooping(true);
                        vv.getLayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
                        vv.start();
                        isvideoPlaying = true;
                        vv.setVisibility(View.VISIBLE);
                        ivPause.setVisibility(View.VISIBLE);
                        ivPlay.setVisibility(View.GONE);
                        llController.setVisibility(View.VISIBLE);
                        pbs.setVisibility(View.GONE);
                        // For example, a 90-second clip gives a max of 90000, matching the
                        // millisecond positions updateTimeTask writes.
                        videoSeek.setMax(vv.getDuration());
                        pb.progressDismiss();
                        // Starts the 100 ms tick that keeps the seek bar and time labels current.
                        updateProgressBar();
                    }
                });
                vv.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        vv.setVisibility(View.VISIBLE);
                        vv.start();
                        isvideoPlaying = false;
                        pb.progressDismiss();
                        llController.setVisibility(View.GONE);
                        pbs.setVisibility(View.GONE);
                        Toast.makeText(ProgramsDetails.this, getResources().getString(R.string.errorvideo), Toast.LENGTH_SHORT).show();
                        return true;
                    }
                });
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // Uri.parse does not check the string, so an unusable URL shows up later through
                // the error listener.
                publishProgress(Uri.parse(params[0]));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Switches the page to another programme. The title and date change at once, while the list,
     * the heart and the video follow from ReloadPage's reply.
     */
    public void UpdatePage(ProgramsDetailsModel pm) {
        // Removing the pending tick first matters because onPrepared posts a new one. Without
        // this, two loops would run together and update the labels twice as often.
        mHandler.removeCallbacks(updateTimeTask);
        vv.stopPlayback();
        // The seek bar goes back to 0 so that the old programme's position is not shown while the
        // next one loads.
        videoSeek.setProgress(0);
        vv.setVisibility(View.VISIBLE);
        pbs.setVisibility(View.GONE);
        tvTitle.setText(pm.getCatchupName());
        tvCatName.setText(pm.getCatchupName());
        tvDate.setText(pm.getCatchupdate());
        llController.setVisibility(View.GONE);
        pb.runDialog(this);
        ReloadPage(pm.getCatchupId(), pm.getCatchupType(), pm.getEpisodetype(), pm.getEpisodeUrl());
    }

    /**
     * Same endpoint as getDataFromServer, but with an empty subCategoryId; an error reply without
     * a "response" object shows the server's message. The list is rebuilt from the response, while
     * the video comes from eUrl. Playback starts only when eType is "direct".
     */
    private void ReloadPage(final String id, final String cType, final String eType, final String eUrl) {
        RequestQueue rq = Volley.newRequestQueue(this);
        StringRequest sr = new StringRequest(Request.Method.POST, "https://cdn.vendor.example/singlechannel/api_v2/" + AppConstant.KEYCONST_PROGRAMDETAILS, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    try {
                        JSONObject jsmain = new JSONObject(response);
                        JSONObject jsres = jsmain.optJSONObject("response");
                        // An error reply carries no programme, only the server's message.
                        if (jsres == null) {
                            pb.progressDismiss();
                            Toast.makeText(ProgramsDetails.this, jsmain.optString("message"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mDetailsList.clear();
                        JSONArray jsar = jsres.optJSONArray("other_programs");
                        // Builds the models exactly as getDataFromServer does, in the same
                        // argument order.
                        for (int i = 0; i < jsar.length(); i++) {
                            JSONObject jsobj = jsar.optJSONObject(i);
                            String cid = jsobj.optString("catchup_id");
                            String nm = jsobj.optString("catchup_name");
                            String sub = jsobj.optString("catchup_sub_name");
                            String img = jsobj.optString("catchup_image");
                            String dt = jsobj.optString("catchup_date");
                            String type = jsobj.optString("catchup_type");
                            String videoId = jsobj.optString("video_id");
                            String episode_type = jsobj.optString("episode_type");
                            String episode_url = jsobj.optString("episode_url");
                            String episode_favourite = jsobj.optString("episode_favourite");
                            String shareURL = jsobj.optString("shareURL");
                            ProgramsDetailsModel programsDetailsModel = new ProgramsDetailsModel(cid, nm, sub, img, dt, type, videoId, episode_type, episode_url, episode_favourite, shareURL);
                            mDetailsList.add(programsDetailsModel);
                        }
                        // Records the newly shown programme so the heart button targets it.
                        catchupId = jsres.optString("catchup_id");
                        catchupType = jsres.optString("catchup_type");
                        // "1" shows the filled heart; every other value shows the empty one.
                        ivHeart.setImageResource(jsres.optString("episode_favourite").equals("1") ? R.drawable.heartfill : R.drawable.heartempty);

                        LoadRecylerView();
                        // For types other than "direct", only the list is refreshed and no video
                        // spinner is left showing.
                        if (eType.equals("direct")) {
                            // A direct episode keeps the spinner until the video reports prepared
                            // or an error.
                            pb.progressDismiss();
                            pbs.setVisibility(View.VISIBLE);
                            new BackgroundAsyncTask().execute(eUrl);
                        } else {
                            pbs.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request dismisses the dialog and shows the generic network message. The
                // title and date set by UpdatePage stay, and the list keeps the previous entries.
                pb.progressDismiss();
                Toast.makeText(ProgramsDetails.this, AppConstant.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            }
        }

        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> hs = new HashMap<String, String>();
                hs.put("vendorKey", "YOUR_VENDOR_KEY");
                hs.put("Authorization", SharedPreferenceVariable.loadSavedPreferences(ProgramsDetails.this, "Auhtorization"));
                hs.put("userID", SharedPreferenceVariable.loadSavedPreferences(ProgramsDetails.this, "userId"));

                return hs;
            }
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> map = new HashMap<String, String>();
                // The sub-category is sent empty, unlike in the first request.
                map.put("type", cType);
                map.put("episodeId", id);
                map.put("subCategoryId", "");
                return map;
            }
        };
        rq.add(sr);
    }

    /**
     * Volume keys are mirrored on the volume bar. setProgress clamps to 0..max; the key event is
     * still passed on to super, which changes the stream volume itself.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A new reference to the same audio service as mAudioManager.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        try {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                // For example, at volume 5 a down press moves the bar to 4. At 0 it asks for -1,
                // which becomes 0, and the listener then shows the mute icon.
                volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 1);
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1);
            }
        } catch (Error e) {
        }
        // Passing the event on lets the system change the volume and show its own volume UI.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the video when returning to the page.
        vv.start();
        // If a video was prepared, the pause icon is shown and the controller is hidden until the
        // frame is tapped in fullscreen or the video is prepared again.
        if (isvideoPlaying) {
            ivPlay.setVisibility(View.GONE);
            ivPause.setVisibility(View.VISIBLE);
        }
        if (isvideoPlaying) {
            llController.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The video is paused whenever the page leaves the foreground, and onResume starts it
        // again.
        vv.pause();
    }

    /**
     * The bar's range is 0 to the music stream's maximum volume, starting at the current volume.
     * Key presses and drags both pass through the listener below.
     */
    private void soundControl() {
        //set the maximum volume
        volumeSeekBar.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        //set the default volume
        volumeSeekBar.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        //set the listener
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // The mute icon is shown only at 0, and the speaker icon at any other level.
                if (progress == 0) {

                    ivSpeaker.setImageResource(R.drawable.mute);
                } else if (progress != 0) {

                    ivSpeaker.setImageResource(R.drawable.speaker);
                }
                // Only a drag sets the volume; a key press mirrored here is already applied.
                if (fromUser) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            progress, 0);
                }

            }
        });
    }

    /**
     * Each tick moves the seek bar to the current position and formats the elapsed and remaining
     * time from the player's millisecond values.
     */
    private Runnable updateTimeTask = new Runnable() {
        public void run() {
            long totalDuration = vv.getDuration();
            long currentDuration = vv.getCurrentPosition();
            int ct = vv.getCurrentPosition();
            int td = vv.getDuration();
            videoSeek.setProgress(ct);

            // For example, a position of 3725000 ms gives 1 hour, 62 % 60 = 2 minutes and 5
            // seconds, shown as "01:02:05". A position of 65000 ms has hours equal to 0 and is
            // shown as "01:05".
            int hours = (int) (currentDuration / (1000 * 60 * 60));
            int minutes = (int) (currentDuration / (1000 * 60)) % 60;
            int seconds = (int) (currentDuration % (1000 * 60) / 1000);
            if (hours == 0) {
                songTime = String.format("%02d:%02d", minutes, seconds);
            } else {
                songTime = String.format("%02d:%02d:%02d", hours, minutes, seconds);
            }
            // Remaining time is the duration minus the position. For example, 90000 − 65000 =
            // 25000 ms gives "00:25", shown as "- 00:25".
            int tt = vv.getDuration() - vv.getCurrentPosition();
            int thours = tt / (1000 * 60 * 60);
            int tminutes = tt / (1000 * 60) % 60;
            int tseconds = tt % (1000 * 60) / 1000;
            if (thours == 0) {
                totalTime = String.format("%02d:%02d", tminutes, tseconds);
            } else {
                totalTime = String.format("%02d:%02d:%02d", thours, tminutes, tseconds);
            }
            tvToTime.setText("- " + totalTime);
            tvFromtime.setText(songTime);
            // The task re-posts itself, so the loop runs until UpdatePage or onDestroy removes it.
            mHandler.postDelayed(this, 100);
        }
    };

    private void updateProgressBar() {
        // The first tick comes 100 ms after the video is prepared.
        mHandler.postDelayed(updateTimeTask, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tick loop so that it no longer runs once the activity is destroyed.
        mHandler.removeCallbacks(updateTimeTask);
    }
}
