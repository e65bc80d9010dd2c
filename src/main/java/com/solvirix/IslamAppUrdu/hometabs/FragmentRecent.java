/*
 * Builds the recent-programs tab in the same way as the popular tab, but reads
 * NavigationalMainActivity.mRecentList and each entry's recent banner. onCreateView finds the
 * header image and grid, loads the first entry's banner into the header, then attaches an
 * AdapterRecent on a three-column grid. The views have to be found before either loader runs. The
 * static list has to be filled before the view is created, since it is read only once here.
 */
package com.solvirix.IslamAppUrdu.hometabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirix.IslamAppUrdu.R;
import com.solvirix.IslamAppUrdu.adapter.AdapterRecent;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;
import com.squareup.picasso.Picasso;

public class FragmentRecent extends Fragment {

    ImageView iv;
    RecyclerView rv;

    AdapterRecent adap;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.recentfragment, container, false);

        initComponents(v);

        LoadHeader();

        LoadRecylerView();

        return v;
    }

    private void LoadHeader() {

        // get(0) needs at least one entry, so an empty list leaves the header image unloaded.
        if (!NavigationalMainActivity.mRecentList.isEmpty()) {
            // The app icon stands in both while the banner loads and when it fails to load.
            Picasso.with(getActivity()).load(NavigationalMainActivity.mRecentList.get(0).getRecentbanner()).error(R.drawable.appicon).placeholder(R.drawable.appicon).into(iv);
        }

    }

    private void LoadRecylerView() {
        // The adapter gets the shared static list itself, so it draws whatever that list holds
        // when the grid lays out.
        adap = new AdapterRecent(getActivity(), NavigationalMainActivity.mRecentList);
        // Three columns per row, so ten items take four rows.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv.setAdapter(adap);
        adap.notifyDataSetChanged();
    }

    private void initComponents(View v) {

        iv = v.findViewById(R.id.ivRecent);
        rv = v.findViewById(R.id.rvRecent);
    }
}
