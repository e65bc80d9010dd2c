/*
 * Fills the navigation drawer's rows from a list of menu entries and routes each tap by the
 * entry's id string. A tap replaces the fragment in the drawer activity's frame, starts a separate
 * activity, or, for favourites and entry "20", first sends guests with no saved "userId" to
 * signup. Rows are recycled through a holder kept in each view's tag. The adapter relies on its
 * context being a FragmentActivity and on NavigationalMainActivity's static drawer and rlPraying
 * views being set before any tap.
 */
package com.solvirix.IslamAppUrdu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solvirix.IslamAppUrdu.R;
import com.solvirix.IslamAppUrdu.activity.AboutusActivity;
import com.solvirix.IslamAppUrdu.activity.CharityActivity;
import com.solvirix.IslamAppUrdu.activity.SignupActivity;
import com.solvirix.IslamAppUrdu.fragement.LiveFragment;
import com.solvirix.IslamAppUrdu.fragement.MyFavouritesFragment;
import com.solvirix.IslamAppUrdu.fragement.SearchFragment;
import com.solvirix.IslamAppUrdu.helper.SharedPreferenceVariable;
import com.solvirix.IslamAppUrdu.hometabs.HomeFragment;
import com.solvirix.IslamAppUrdu.model.LeftMenuModel;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;
import com.solvirix.IslamAppUrdu.tabsmain.MainFragment;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CustomDrawerAdapter extends ArrayAdapter<LeftMenuModel> {

    Context context;
    List<LeftMenuModel> drawerItemList;
    int layoutResID;
    /**
     * Static, so it is shared by every instance of this adapter. It starts at -1 and is moved to 0
     * by the first getView call.
     */
    public static int poss = -1;
    /**
     * Static field holding the id of the most recently tapped entry. It is written on each tap,
     * before the id is matched.
     */
    public static String id;
    /**
     * Set to true on the first bind and whenever the bound position equals poss. Nothing here sets
     * it back to false.
     */
    public boolean val = false;
    Typeface punjabi;
    public CustomDrawerAdapter(Context context, int layoutResourceID,
                               List<LeftMenuModel> listItems) {
        super(context, layoutResourceID, listItems);

        this.context = context;
        this.drawerItemList = listItems;
        this.layoutResID = layoutResourceID;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;

        DrawerItemHolder drawerHolder;

        // A row is inflated only when no recycled convertView comes in; either way it is filled
        // below with this position's text, image and click target.
        if (view == null) {


            // The cast needs the context to be an Activity. Any other Context throws
            // ClassCastException when the first row is inflated.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();

            drawerHolder = new DrawerItemHolder();

            view = inflater.inflate(layoutResID, parent, false);
            drawerHolder.ItemName = (TextView) view
                    .findViewById(R.id.drawer_itemName);
            drawerHolder.llDrawer = (LinearLayout) view.findViewById(R.id.lldrawer);
            drawerHolder.iv = view.findViewById(R.id.iv);
            view.setTag(drawerHolder);
        } else {
            drawerHolder = (DrawerItemHolder) view.getTag();
        }

            // Text, image and listener are set on every call, for new and recycled rows alike, so
            // a reused row never keeps the previous entry's content.
            drawerHolder.ItemName.setText(drawerItemList.get(position).getLefyMenuName());

            // Any exception from starting the image load, such as Picasso rejecting an empty path,
            // is swallowed so the row still shows its text.
            try {
                Picasso.with(context)
                        .load(drawerItemList.get(position).getLeft_image())
                        .fit()
                        .error(R.drawable.appicon)
                        .placeholder(R.drawable.appicon)
                        .into(drawerHolder.iv);

            } catch (Exception e) {
            }

            final LeftMenuModel dItem = this.drawerItemList.get(position);

            // Example: on the very first call poss is -1, so val becomes true and poss becomes 0.
            // After that, only binding position 0 sets val again.
            if (poss == -1) {
                val = true;
                poss = 0;
            } else if (position == poss) {
                val = true;
            }

            drawerHolder.llDrawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Ids that match none of the branches below only update this field, and the
                    // drawer stays open for them.
                    id = dItem.getLeftMenuId();

                    // Each matched branch closes the drawer first, so the drawer is shut before
                    // the new fragment or activity appears.
                    if (id.equals("1")) {
                        closeDrawer();

                        HomeFragment home = new HomeFragment();
                        LoadFragment(home);


                    } else if (id.equals("10")) {
                        closeDrawer();
                        Intent in = new Intent(context, AboutusActivity.class);
                        context.startActivity(in);
                    } else if (id.equals("17")) {
                        closeDrawer();
                        MainFragment cat = new MainFragment();
                        LoadFragment(cat);

                    } else if (id.equals("2")) {
                        closeDrawer();

                        LiveFragment live = new LiveFragment();
                        LoadFragment(live);

                    } else if (id.equals("21")) {
                        closeDrawer();

                        SearchFragment search = new SearchFragment();
                        LoadFragment(search);

                    } else if (id.equals("16")) {
                        closeDrawer();
                        Intent in = new Intent(context, CharityActivity.class);
                        context.startActivity(in);

                    } else if (id.equals("19")) {
                        closeDrawer();

                        // Favourites need a signed-in user
                        if (SharedPreferenceVariable.loadSavedPreferences(context, "userId").isEmpty()) {
                            context.startActivity(new Intent(context, SignupActivity.class));
                        } else {
                            MyFavouritesFragment myFavFrag = new MyFavouritesFragment();
                            LoadFragment(myFavFrag);
                        }

                    } else if (id.equals("20")) {
                        closeDrawer();

                        if (SharedPreferenceVariable.loadSavedPreferences(context, "userId").isEmpty()) {
                            context.startActivity(new Intent(context, SignupActivity.class));
                        } else {
                            // For a signed-in user, this fires whatever click listener the
                            // activity attached to its rlPraying view, instead of loading a
                            // fragment here.
                            NavigationalMainActivity.rlPraying.performClick();

                        }


                    }


                }
            });

        return view;
    }

    /**
     * Uses the static drawer of NavigationalMainActivity, so that field must already be set when a
     * row is tapped.
     */
    private void closeDrawer() {
        NavigationalMainActivity.drawer.closeDrawer(Gravity.START);
    }

    private void LoadFragment(Fragment frag) {
        // The context must be a FragmentActivity to reach the support fragment manager; any other
        // context throws ClassCastException.
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.framedrawer, frag);
        // Adding to the back stack lets Back return to the previous drawer fragment instead of
        // leaving the activity.
        transaction.addToBackStack(null);
        // The arguments are attached while the fragment is still unattached, because commit only
        // schedules the replace. Every fragment opened from the drawer receives "isActivity" as
        // "false".
        Bundle bundle1 = new Bundle();
        bundle1.putString("isActivity", "false");
        frag.setArguments(bundle1);
        transaction.commit();
    }


    /**
     * Caches the row's three views in the view tag, so recycled rows skip the findViewById
     * lookups.
     */
    public static class DrawerItemHolder {
        TextView ItemName;
        ImageView iv;

        LinearLayout llDrawer;
    }


}
