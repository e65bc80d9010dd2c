/*
 * Hosts the main screen: a drawer whose rows come from the server, a footer row of tabs, and the
 * framedrawer container, into which one content fragment at a time is swapped. On the first
 * creation in a process it posts to the live endpoint and fills three static lists and the static
 * channelUrl from the reply. It then builds the drawer adapter and shows HomeFragment; later
 * creations reuse the lists and skip the request. Footer clicks go through onClick, which replaces
 * the frame's fragment unless a static flag marks that tab as already shown. Back presses are
 * handled in a fixed order of cases, from closing the drawer to ending the app.
 */
package com.solvirix.IslamAppUrdu.navigationaldrawermainactivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;
import com.solvirix.IslamAppUrdu.R;
import com.solvirix.IslamAppUrdu.activity.SignupActivity;
import com.solvirix.IslamAppUrdu.adapter.CustomDrawerAdapter;
import com.solvirix.IslamAppUrdu.fragement.LiveFragment;
import com.solvirix.IslamAppUrdu.fragement.PrayersFragment;
import com.solvirix.IslamAppUrdu.fragement.SearchFragment;
import com.solvirix.IslamAppUrdu.helper.AppConstant;
import com.solvirix.IslamAppUrdu.helper.ProgressBarhelper;
import com.solvirix.IslamAppUrdu.helper.SharedPreferenceVariable;
import com.solvirix.IslamAppUrdu.hometabs.HomeFragment;
import com.solvirix.IslamAppUrdu.model.LeftMenuModel;
import com.solvirix.IslamAppUrdu.model.PopularProgramsModel;
import com.solvirix.IslamAppUrdu.model.RecentProgramsModel;
import com.solvirix.IslamAppUrdu.tabsmain.MainFragment;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONObject;

public class NavigationalMainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    NavigationView nv;
    ListView lv;
    /**
     * These views are public static and are reassigned by initWidgets on every creation, so they
     * refer to the views of the most recently created instance and are reachable from any class.
     */
    public static Toolbar tb;
    public static ImageView ivHome, ivLive, ivMain, ivSearch, ivPraying, ivFb, ivInsta, ivTwitter;
    public static RelativeLayout rlHome, rlLive, rlMain, rlSearch, rlPraying;
    CustomDrawerAdapter adapter;
    public static DrawerLayout drawer;
    /**
     * Static, so these lists outlive a recreated activity. getLiveData clears and refills all
     * three, and onCreate treats an empty mRecentList as the sign that nothing has been loaded
     * yet.
     */
    public static ArrayList<RecentProgramsModel> mRecentList = new ArrayList<>();
    public static ArrayList<PopularProgramsModel> mPopularList = new ArrayList<>();
    public static ArrayList<LeftMenuModel> mLeftMenuList = new ArrayList<>();
    /**
     * Request code for the storage permission; onRequestPermissionsResult reacts only to this
     * value.
     */
    private static final int STORAGE_PERMISSION_CODE = 23;
    LinearLayout llCoor;
    public static LinearLayout llHome;
    /**
     * Tab guards read by onClick: while one is true, tapping its tab loads nothing. onCreate
     * resets the live, main and search flags to false, and nothing in this class sets any of them
     * to true.
     */
    public static boolean isLoaded = false, isLiveLoaded = false, isMainLoaded = false, isSearchLoaded = false;
    /**
     * Stream address taken from the live reply and handed to LiveFragment as the LIVE_URL
     * argument; it stays null in a process until the first reply is parsed.
     */
    public static String channelUrl;
    ProgressBarhelper pb;
    FrameLayout frame;
    private ActionBarDrawerToggle mDrawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigational_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        pb = new ProgressBarhelper(this);
        // LiveFragment keeps its own flag apart from the one here, and both are cleared so a fresh
        // instance can load the Live tab again.
        LiveFragment.isLiveLoaded = false;
        isLiveLoaded = false;
        isSearchLoaded = false;
        isMainLoaded = false;
        // Must run before the drawer toggle and before setUpNavigationalDrawer, because both use
        // the drawer and lv it assigns.
        initWidgets();
        setTitle("");

        getHTTPSPermission();
        // setStatusBarColor exists only from API 21 onward, and the color only takes effect once
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        // Ties the toolbar's navigation button to the drawer; syncState then makes the icon match
        // whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // On the first creation, the wait dialog is shown and getLiveData later builds the drawer
        // and loads HomeFragment. Otherwise the lists from an earlier fetch are reused with no
        // request, for example when onBackPressed relaunches this activity.
        if (mRecentList.isEmpty()) {
            pb.runDialog(NavigationalMainActivity.this);
            getLiveData();

        } else {
            LoadFragment(new HomeFragment());
            setUpNavigationalDrawer();

        }

    }

    /**
     * Posts an empty form to the live endpoint with vendor and device headers. On success it
     * parses the "response" object into the lists and channelUrl, then builds the drawer, closes
     * the dialog and shows HomeFragment, in that order. On a network error it closes the dialog
     * and shows a toast; a null body does nothing, so the dialog stays until onPause.
     */
    private void getLiveData() {

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest request;
        request = new StringRequest(Request.Method.POST, "https://cdn.video-platform.example/singlechannel/api_v2/" + AppConstant.KEYCONST_LIVE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    try {
                        JSONObject responses = new JSONObject(response);
                        // Despite its name, this holds the "response" object. If it or any of the
                        // three arrays below is missing, the null dereference throws, the catch
                        // closes the wait and says so, and the lists stay as far as they were
                        // filled.
                        JSONObject jsonArray = responses.optJSONObject("response");

                        String channel_id = jsonArray.optString("channel_id");
                        String channel_name = jsonArray.optString("channel_name");
                        channelUrl = jsonArray.optString("channel_url");
                        String channel_photo = jsonArray.optString("channel_photo");

                        // Each banner is read once and copied into every popular or recent model,
                        // so all entries of one list carry the same banner.
                        String popular_banner = jsonArray.optString("popular_banner");
                        String recent_banner = jsonArray.optString("recent_banner");

                        // Cleared before any array is read, so a second successful call replaces
                        // the entries instead of appending duplicates.
                        mLeftMenuList.clear();
                        mRecentList.clear();
                        mPopularList.clear();

                        JSONArray arrayPopular = jsonArray.optJSONArray("popular_programs");
                        for (int i = 0; i < arrayPopular.length(); i++) {
                            JSONObject objectResponse = arrayPopular.optJSONObject(i);
                            String catchup_id = objectResponse.optString("catchup_id");
                            String catchup_name = objectResponse.optString("catchup_name");
                            String catchup_sub_name = objectResponse.optString("catchup_sub_name");
                            String catchup_image = objectResponse.optString("catchup_image");
                            String catchup_type = objectResponse.optString("catchup_type");

                            PopularProgramsModel model = new PopularProgramsModel(popular_banner, catchup_id, catchup_name, catchup_sub_name,
                                    catchup_image, catchup_type);
                            mPopularList.add(model);

                        }

                        JSONArray arrayRecent = jsonArray.optJSONArray("recent_programs");
                        for (int i = 0; i < arrayRecent.length(); i++) {
                            JSONObject objectResponse = arrayRecent.optJSONObject(i);
                            String catchup_id = objectResponse.optString("catchup_id");
                            String catchup_name = objectResponse.optString("catchup_name");
                            String catchup_sub_name = objectResponse.optString("catchup_sub_name");
                            String catchup_image = objectResponse.optString("catchup_image");
                            String catchup_type = objectResponse.optString("catchup_type");

                            RecentProgramsModel model = new RecentProgramsModel(recent_banner, catchup_id, catchup_name, catchup_sub_name,
                                    catchup_image, catchup_type);
                            mRecentList.add(model);

                        }
                        // Each left_menu entry becomes one LeftMenuModel; an empty array leaves
                        // the drawer with no rows.
                        JSONArray arrayLeftMenu = jsonArray.optJSONArray("left_menu");
                        for (int i = 0; i < arrayLeftMenu.length(); i++) {
                            JSONObject objectResponse = arrayLeftMenu.optJSONObject(i);
                            String left_menu_id = objectResponse.optString("left_menu_id");
                            String left_menu_name = objectResponse.optString("left_menu_name");
                            String left_menu_service = objectResponse.optString("left_menu_service");
                            String left_image = objectResponse.optString("left_image");


                            LeftMenuModel model = new LeftMenuModel(left_menu_id, left_menu_name, left_menu_service, left_image);
                            mLeftMenuList.add(model);

                        }

                        // The drawer is built only after all three lists are filled, because the
                        // adapter is handed mLeftMenuList itself.
                        setUpNavigationalDrawer();
                        pb.progressDismiss();

                        // Like LoadFragment, this transaction goes on the back stack.
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.framedrawer, new HomeFragment());
                        transaction.addToBackStack(null);
                        // The reply may land after the activity has saved its state.
                        transaction.commitAllowingStateLoss();

                    } catch (Exception e) {
                        pb.progressDismiss();
                        Toast.makeText(NavigationalMainActivity.this, AppConstant.RECORD_NOT_FOUND, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pb.progressDismiss();
                Toast.makeText(NavigationalMainActivity.this, AppConstant.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Built at send time: deviceId is read from saved preferences under the key
                // "Device Id", and deviceType is always "A".
                Map<String, String> headers = new HashMap<>();
                headers.put("vendorKey", "YOUR_VENDOR_KEY");
                headers.put("deviceId", SharedPreferenceVariable.loadSavedPreferences(NavigationalMainActivity.this, "Device Id"));
                headers.put("deviceType", "A");
                return headers;
            }

            // Returns an empty map, so the POST carries no form fields.
            @Override
            public Map<String, String> getParams() {
                //Adding parameters to request
                Map<String, String> params = new HashMap<>();


                //returning parameter
                return params;
            }

        };
        // Each attempt waits up to 120000 ms, which is two minutes. Volley's default retry count
        // and backoff multiplier decide how many more attempts follow and how the timeout grows
        // between them.
        request.setRetryPolicy(new DefaultRetryPolicy(120000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);

    }

    /**
     * Builds a new adapter over the shared mLeftMenuList each time it is called, both after a
     * fetch and when onCreate reuses cached lists. lv must already have been set by initWidgets.
     */
    private void setUpNavigationalDrawer() {
        adapter = new CustomDrawerAdapter(NavigationalMainActivity.this, R.layout.adapmenus,
                mLeftMenuList);

        lv.setAdapter(adapter);
    }


    /**
     * Looks up every view once per creation and registers this activity as the click handler for
     * the five footer tabs and the three social icons; onClick dispatches on the view id.
     */
    private void initWidgets() {
        nv = findViewById(R.id.nav_view);
        llCoor = findViewById(R.id.coor);
        drawer = findViewById(R.id.drawer_layout);
        lv = findViewById(R.id.left_drawer);
        frame = findViewById(R.id.framedrawer);
        llHome = findViewById(R.id.llHome);
        tb = findViewById(R.id.toolbar);
        ivHome = findViewById(R.id.ivHome);
        ivLive = findViewById(R.id.ivLive);
        ivMain = findViewById(R.id.iv_main);
        ivSearch = findViewById(R.id.iv_search);
        ivPraying = findViewById(R.id.iv_praying);
        ivFb = findViewById(R.id.ivfb);
        ivInsta = findViewById(R.id.ivInsta);
        ivTwitter = findViewById(R.id.ivtwitter);
        rlHome = findViewById(R.id.rl_home);
        rlLive = findViewById(R.id.rl_live);
        rlMain = findViewById(R.id.rl_main);
        rlSearch = findViewById(R.id.rl_search);
        rlPraying = findViewById(R.id.rl_praying);
        rlHome.setOnClickListener(this);
        rlLive.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        rlMain.setOnClickListener(this);
        rlPraying.setOnClickListener(this);
        ivFb.setOnClickListener(this);
        ivTwitter.setOnClickListener(this);
        ivInsta.setOnClickListener(this);
    }

    // Installs an SSL socket factory that validates certificates against the system trust store
    private void getHTTPSPermission() {
        // If any step throws, the exception is dropped and the default socket factory set before
        // stays in place.
        try {
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        }catch(Exception e){

        }

    }


    /**
     * Only the first matching case runs: an open drawer is closed; a SearchFragment in the frame
     * restarts this activity; landscape leaves full screen; a loaded LiveFragment relaunches this
     * activity; otherwise the app goes to the home screen and the process ends.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.framedrawer);
        // Looked up again so the static field refers to this instance's layout before isDrawerOpen
        // is called.
        drawer = findViewById(R.id.drawer_layout);
        final int orientation = getResources().getConfiguration().orientation;

        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else if (fragment instanceof SearchFragment) {
            // The new instance finds the static lists filled, so its onCreate shows HomeFragment
            // without a new request.
            Intent i = new Intent(this, NavigationalMainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Leave full screen playback and return to portrait
            LiveFragment.vv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // These writes go straight to LiveFragment's static views, so a LiveFragment must
            // already have set them whenever back is pressed in landscape.
            LiveFragment.frameLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            tb.setVisibility(View.VISIBLE);
            llHome.setVisibility(View.VISIBLE);
            LiveFragment.llController.setVisibility(View.VISIBLE);
            LiveFragment.isFullScreen = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (LiveFragment.isLiveLoaded) {
            // CLEAR_TOP brings back a new instance of this activity, whose onCreate clears
            // LiveFragment.isLiveLoaded. A later back press in portrait therefore reaches the exit
            // case, unless something sets the flag again.
            Intent j = new Intent(this, NavigationalMainActivity.class);
            j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(j);

        } else {
            // Sends the user to the launcher, finishes, and then calls System.exit(0), which ends
            // the process. As a result the static lists are empty on the next launch and data is
            // fetched again.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(startMain);
            finish();
            System.exit(0);
            super.onBackPressed();
        }

    }


    /**
     * Returns true without inflating a menu, so the toolbar shows no option items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        return super.onOptionsItemSelected(item);
    }

    /**
     * Every drawer item only closes the drawer and reports the selection as handled.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();


        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Each return to the foreground shows the footer and resets the icons to the home-selected
     * look, whatever fragment is in the frame.
     */
    @Override
    protected void onResume() {
        super.onResume();
        llHome.setVisibility(View.VISIBLE);
        ChangeFootersImage();

    }

    /**
     * Home gets the blue icon and the other four tabs get gray ones; nothing here records which
     * tab is current.
     */
    private void ChangeFootersImage() {
        ivHome.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.homeblue));
        ivLive.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.livegray));
        ivMain.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.maingray));
        ivSearch.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.searchgray));
        ivPraying.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.prayinggrey));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.rl_home:
                LoadFragment(new HomeFragment());

                break;
            case R.id.rl_live:
                // The Live tab builds its own transaction: it passes channelUrl as LIVE_URL and,
                // unlike LoadFragment, adds nothing to the back stack. If no fetch has completed
                // yet, channelUrl is still null.
                if (!isLiveLoaded) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    Fragment frag = new LiveFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("LIVE_URL", channelUrl);
                    frag.setArguments(bundle1);
                    ft.replace(R.id.framedrawer, frag);
                    ft.commit();
                }

                break;
            case R.id.rl_main:
                if (!isMainLoaded) {
                    LoadFragment(new MainFragment());
                }
                break;
            case R.id.rl_search:
                if (!isSearchLoaded) {
                    LoadFragment(new SearchFragment());
                }

                break;
            case R.id.rl_praying:

                // Checked on every tap: an empty saved userId opens SignupActivity instead of
                // loading prayers.
                if (SharedPreferenceVariable.loadSavedPreferences(this, "userId").isEmpty()) {
                    startActivity(new Intent(this, SignupActivity.class));
                } else {

                    if (!isLoaded) {

                        LoadFragment(new PrayersFragment());

                    }
                }

                break;

            // Opens the configured link with ACTION_VIEW; startActivity throws if no installed app
            // can handle it.
            case R.id.ivfb:
                Intent intentFb = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstant.CONST_FACEBOOK));
                startActivity(intentFb);
                break;
            case R.id.ivtwitter:
                Intent intentTw = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstant.CONST_TWITTER));
                startActivity(intentTw);
                break;

        }
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE and returns true only when it is granted.
     */
    private boolean isReadStorageAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;

    }


    /**
     * Replaces the frame's fragment and pushes it on the back stack. commit() throws if called
     * after the activity has saved its state, unlike the commitAllowingStateLoss used in
     * getLiveData.
     */
    private void LoadFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.framedrawer, fragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }

    //Requesting permission
    private void requestStoragePermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //If the user has denied the permission previously your code will come to this block
        }
        // Requests WRITE_EXTERNAL_STORAGE under STORAGE_PERMISSION_CODE whether or not a rationale
        // applies; the answer arrives in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }

    /**
     * Only the storage code is handled: a grant loads PrayersFragment, and a denial or an empty
     * result array shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case STORAGE_PERMISSION_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    LoadFragment(new PrayersFragment());

                } else {

                    Toast.makeText(this, "Permission denied", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();


        // Closes the wait dialog whenever the activity leaves the foreground, which also covers a
        // null reply. The request itself keeps running, and a later reply still rebuilds the
        // drawer.
        pb.progressDismiss();
    }
}
