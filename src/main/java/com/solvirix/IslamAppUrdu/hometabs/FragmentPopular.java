/*
 * Builds the popular-programs tab: it inflates a layout holding a header image and a list, shows
 * the first item's banner in the header, and fills a three-column grid from the shared static list
 * NavigationalMainActivity.mPopularList. onCreateView runs three steps in a fixed order: find the
 * views, load the header, then attach the adapter. Both loaders read the views that initComponents
 * stores, so it has to run first. The list has to be filled before this tab's view is created,
 * because it is read only once here.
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
import com.solvirix.IslamAppUrdu.adapter.AdapterPopular;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;
import com.squareup.picasso.Picasso;

public class FragmentPopular extends Fragment {

    ImageView iv;
    RecyclerView rv;

    AdapterPopular adap;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuses the recent tab's layout and its ivRecent and rvRecent ids. Passing false leaves
        // attaching the view to the fragment system.
        View v = inflater.inflate(R.layout.recentfragment, container, false);

        initComponents(v);

        LoadHeader();

        LoadRecylerView();

        return v;
    }

    private void LoadHeader() {

        // The header shows the banner of the first list entry, so an empty list skips the load
        // rather than failing on get(0), and the image keeps whatever the layout sets.
        if (!NavigationalMainActivity.mPopularList.isEmpty()) {
            // Picasso shows the app icon while the banner loads and also if the load fails.
            Picasso.with(getActivity()).load(NavigationalMainActivity.mPopularList.get(0).getPopularBanner()).error(R.drawable.appicon).placeholder(R.drawable.appicon).into(iv);
        }
    }

    private void LoadRecylerView() {
        adap = new AdapterPopular(getActivity(),NavigationalMainActivity.mPopularList);
        // Three columns, so seven items fill three rows, with one item in the last row.
        rv.setLayoutManager(new GridLayoutManager(getActivity(),3));
        rv.setAdapter(adap);
        adap.notifyDataSetChanged();
    }

    private void initComponents(View v) {

        iv = v.findViewById(R.id.ivRecent);
        rv = v.findViewById(R.id.rvRecent);
    }
}
