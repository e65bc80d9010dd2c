/*
 * Plays a live channel stream in a VideoView, with play and pause buttons, a volume slider and a
 * fullscreen toggle. onCreateView shows a progress dialog, binds the views and wires the slider to
 * the music stream. It then runs BackgroundAsyncTask on NavigationalMainActivity.channelUrl. The
 * task parses the URI on a worker thread and publishes it, and onProgressUpdate attaches it to the
 * video view, whose prepared listener dismisses the dialog and starts looping playback. Several
 * views and flags are static, and the fragment also drives the activity's toolbar, footer, drawer
 * lock and footer icons. onResume restarts playback and marks Live as the current footer tab, and
 * onPause pauses it.
 */
package com.solvirix.IslamAppUrdu.fragement;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.solvirix.IslamAppUrdu.R;
import com.solvirix.IslamAppUrdu.helper.ProgressBarhelper;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;

public class LiveFragment extends Fragment implements View.OnClickListener {

    String url;
    /**
     * Static, so it holds whichever video view was inflated last; initComponents reassigns it on
     * every onCreateView.
     */
    public static VideoView vv;
ProgressBarhelper pb;
    ImageView ivPlay,ivPause,ivfullscreen,ivSpeker;
    LinearLayout llVideoView;
    public static LinearLayout llController;
    private AudioManager mAudioManager;
    /**
     * isFullScreen is set only by the fullscreen button, and taps on the video use it to decide
     * whether to show or hide the controls.
     */
    public static boolean isLiveLoaded = true,isFullScreen=false;
    public static SeekBar volumeSeekbar;
    public static  FrameLayout frameLayout;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.livefragment,container,false);
        pb= new ProgressBarhelper(getActivity());
        // The dialog stays up until the media player reports prepared or error, and both listeners
        // dismiss it.
        pb.runDialog(getActivity());
        initComponents(view);
        // Must run after initComponents, because it reads volumeSeekbar and mAudioManager, which
        // are assigned there.
        soundControl();
        isLiveLoaded=true;



// The parsed URI reaches the video view through publishProgress and onProgressUpdate, not through
// a return value.
new BackgroundAsyncTask().execute(NavigationalMainActivity.channelUrl);

        return view;
    }



    /**
     * Maps the slider onto the system STREAM_MUSIC volume: its range is 0 to the stream maximum
     * and it starts at the current level. For example, with a maximum of 15, dragging to 0 shows
     * the mute icon and sets the volume to 0, and dragging to 7 shows the speaker icon and sets it
     * to 7.
     */
    private void soundControl(){
        volumeSeekbar.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekbar.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        volumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (i == 0) {
                    ivSpeker.setImageResource(R.drawable.mute);
                }
                else if (i != 0) {
                    ivSpeker.setImageResource(R.drawable.speaker);
                }
                // Passing flags 0 changes the volume without showing the system volume panel or
                // playing a feedback sound.
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,i,0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
    /**
     * Leaves url unchanged when the fragment has no arguments bundle.
     */
    private void getIntentData(){
        Bundle bl = getArguments();
        if (bl!=null){
            url = bl.getString("LIVE_URL");
        }
    }
    private void initComponents(View view) {
            vv = view.findViewById(R.id.livetv_Videoview);
            // Must be assigned before setMax below queries the stream maximum.
            mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
         volumeSeekbar = view.findViewById(R.id.volumeSpeaker);
         ivSpeker = view.findViewById(R.id.ivSpeaker);
         llController  = view.findViewById(R.id.llframescontrols);
        frameLayout = view.findViewById(R.id.framecontrols);
        ivPlay = view.findViewById(R.id.liveplay);
        ivPause = view.findViewById(R.id.livepause);
        ivfullscreen = view.findViewById(R.id.livefullscreen);
        llVideoView = view.findViewById(R.id.llVideoView);
        volumeSeekbar.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

        // click listeners
        ivPause.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivfullscreen.setOnClickListener(this);
        vv.setOnClickListener(this);
        llVideoView.setOnClickListener(this);

        // The video container stays hidden until onProgressUpdate has set a URI.
        llVideoView.setVisibility(View.GONE);


    }
    /**
     * Runs doInBackground on a worker thread, while onPreExecute and onProgressUpdate run on the
     * UI thread. The result type is Void and there is no onPostExecute, so publishProgress is the
     * only way out.
     */
    public class BackgroundAsyncTask extends AsyncTask<String, Uri, Void> {

        protected void onPreExecute() {

            vv.setVisibility(View.VISIBLE);
            vv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        }

        // Hands the parsed stream URI to the video view on the UI thread
        protected void onProgressUpdate(Uri... vallue) {
            try {
                vv.setVideoURI(vallue[0]);
                vv.requestFocus();

                    llVideoView.setVisibility(View.VISIBLE);



                vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {

                        // Looping makes playback start over from the beginning whenever the media
                        // reaches its end.
                        mp.setLooping(true);


                        vv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

                            pb.progressDismiss();

                        vv.start();
                        vv.setVisibility(View.VISIBLE);
                    }
                });
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and does not fire a completion callback.
                vv.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
vv.setVisibility(View.VISIBLE);
                        vv.start();
                        pb.progressDismiss();
                        Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.errorvideo),Toast.LENGTH_SHORT).show();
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

        /**
         * If no URL argument is passed, i_url[0] throws, the catch logs it, and nothing is
         * published.
         */
        protected Void doInBackground(String... i_url) {
            final Uri uri;
            try {
                uri = Uri.parse(i_url[0]);
                publishProgress(uri);

            } catch (Exception e)

            {
                e.printStackTrace();
            }
            return null;
        }

    }


   /**
    * Despite the name, this marks Live as the active footer tab: its icon gets the red drawable
    * and the other four get gray ones.
    */
   private void  changeFooterImagesToBlue(){
        NavigationalMainActivity.ivHome.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.homegray));
        NavigationalMainActivity.ivLive.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.livered));
        NavigationalMainActivity.ivMain.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.maingray));
        NavigationalMainActivity.ivSearch.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.searchgray));
       NavigationalMainActivity.ivPraying.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.prayinggrey));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.livefullscreen:
                // The branch is chosen by the current screen orientation, not by isFullScreen.
                // Portrait enters fullscreen: it hides the chrome, stretches the video, and forces
                // landscape. Landscape undoes this and forces portrait. So tapping the button
                // after rotating the device to landscape by hand takes the exit path.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // code for portrait mode
                    isFullScreen =true;
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    NavigationalMainActivity.llHome.setVisibility(View.GONE);
                    NavigationalMainActivity.tb.setVisibility(View.GONE);
                    llController.setVisibility(View.GONE);
                    // Locking the drawer closed stops edge swipes from opening it over the
                    // fullscreen video.
                    NavigationalMainActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    vv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    vv.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    frameLayout.getLayoutParams().width =ViewGroup.LayoutParams.MATCH_PARENT;
                    frameLayout.getLayoutParams().height= ViewGroup.LayoutParams.MATCH_PARENT;
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                } else {
                    // code for landscape mode
                    isFullScreen =false;
                    vv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Only the frame height is reset here; the video view's height keeps the
                    // MATCH_PARENT set on entry.
                    frameLayout.getLayoutParams().height= ViewGroup.LayoutParams.WRAP_CONTENT;

                    NavigationalMainActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    NavigationalMainActivity.tb.setVisibility(View.VISIBLE);
                    NavigationalMainActivity.llHome.setVisibility(View.VISIBLE);
                    llController.setVisibility(View.VISIBLE);
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.liveplay:
                // The two icons swap so that only the action still available is shown.
                vv.start();
                ivPlay.setVisibility(View.GONE);
                ivPause.setVisibility(View.VISIBLE);
                break;
            case R.id.livepause:
                vv.pause();
                ivPlay.setVisibility(View.VISIBLE);
                ivPause.setVisibility(View.GONE);
                break;

            case R.id.livetv_Videoview:
            case R.id.llVideoView:
                // Outside fullscreen, taps on the video or its container fall through without
                // changing anything.
                if (isFullScreen && llController.getVisibility()==View.GONE) {
                    llController.setVisibility(View.VISIBLE);
                }

                else if(isFullScreen && llController.getVisibility() ==View.VISIBLE){
                    llController.setVisibility(View.GONE);
                }


                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
vv.pause();

    }

    @Override
    public void onResume() {
        super.onResume();
        changeFooterImagesToBlue();
        // Playback is started and the pause icon shown on every resume, so a stream paused by the
        // user or by onPause plays again on return.
        vv.start();

        NavigationalMainActivity.llHome.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.GONE);
        ivPause.setVisibility(View.VISIBLE);
        changeBooleanValueFooterClick();


    }
    /**
     * Records Live as the current footer tab in the activity's flags: Live becomes true, and
     * Search and Main become false.
     */
    private void changeBooleanValueFooterClick(){
        NavigationalMainActivity.isLiveLoaded =true;
        NavigationalMainActivity.isSearchLoaded =false;
        NavigationalMainActivity.isMainLoaded =false;
    }

}
