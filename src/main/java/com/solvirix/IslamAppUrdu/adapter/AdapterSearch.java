/*
 * Renders search results as rows with a title and a thumbnail, using the same row layout as the
 * recent list, and routes a tapped row either to signup or to the program details. The result list
 * is held by reference, so it is read again on each bind and count and needs an adapter
 * notification after it changes. Whether to send the user to signup is decided by the saved
 * "userId" at the moment of the tap.
 */
package com.solvirix.IslamAppUrdu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirix.IslamAppUrdu.R;
import com.solvirix.IslamAppUrdu.activity.ProgramsDetails;
import com.solvirix.IslamAppUrdu.activity.SignupActivity;
import com.solvirix.IslamAppUrdu.helper.SharedPreferenceVariable;
import com.solvirix.IslamAppUrdu.model.SearchModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterSearch extends RecyclerView.Adapter<AdapterSearch.MyViewHolder> {

    private Context context;

    private ArrayList<SearchModel> mSearchList;

    public AdapterSearch(Context context, ArrayList<SearchModel> mSearchList) {
        this.context = context;
        this.mSearchList = mSearchList;
    }

    @NonNull
    @Override
    public AdapterSearch.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adaprecentpopular, parent, false);

        return new AdapterSearch.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterSearch.MyViewHolder holder, int position) {

        // sm is final so the click listener created below can capture it.
        final SearchModel sm = mSearchList.get(position);

        // Selecting the TextView is what lets marquee ellipsizing scroll a long result name.
        holder.tvName.setSelected(true);
        holder.tvName.setText(sm.getCatchupName());

        // Picasso throws on an empty path, so results without an image URL skip the load
        // altogether.
        if (!sm.getCatchupImage().isEmpty()){

            Picasso.with(context)
                    .load(sm.getCatchupImage())
                    .fit()
                    .error(R.drawable.appicon)
                    .placeholder(R.drawable.appicon)
                    .into(holder.iv);
        }

        // The preference is read on each tap rather than at bind time, so a login that happens
        // after this row was bound is seen.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Guests have to sign up before opening a program
                if (SharedPreferenceVariable.loadSavedPreferences(context,"userId").isEmpty()){
                    context.startActivity(new Intent(context, SignupActivity.class));
                }else {
                    Intent intent = new Intent(context, ProgramsDetails.class);
                    intent.putExtra("episodeId",sm.getCatchupId());
                    intent.putExtra("type",sm.getCatchupType());
                    // The details screen always gets this key, and search results pass it empty.
                    intent.putExtra("subCategoryId","");
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mSearchList.size();
    }


    @Override
    public long getItemId(int position) {
        // Using the position as the id means an item's id changes when the result list is
        // reordered or trimmed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // Returning the position gives each row its own view type and recycle pool. A view holder
        // is therefore never moved between positions.
        return position;
    }

    /**
     * Holds the title, image and clickable container of one result row, found once when the holder
     * is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public ImageView iv;
        public LinearLayout ll;


        public MyViewHolder(@NonNull View view) {
            super(view);

            tvName = view.findViewById(R.id.tvtext);
            iv = view.findViewById(R.id.ivadaprecents);
            ll = view.findViewById(R.id.program_layout);

        }
    }


}
