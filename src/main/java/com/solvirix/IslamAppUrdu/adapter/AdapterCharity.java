/*
 * Shows a list of charity logos in a RecyclerView with one of them selected. The selected row
 * loads its full logo through Picasso and every other row loads its faded logo. clickedPosition
 * holds the selection: it starts at -1 and the first bind sets it to 0. A tap stores the tapped
 * position, hands that row's model to CharityActivity.UpdatePage and rebinds all rows so the
 * highlight moves.
 */
package com.solvirix.IslamAppUrdu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirix.IslamAppUrdu.R;
import com.solvirix.IslamAppUrdu.activity.CharityActivity;
import com.solvirix.IslamAppUrdu.model.CharityModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterCharity extends RecyclerView.Adapter<AdapterCharity.MyViewHolder> {

    private Context context;
    private ArrayList<CharityModel> mCharityList;
    CharityActivity activity;
    /**
     * Index of the selected row, where -1 means no row has been bound yet. It is public, so code
     * outside the adapter can read or set it.
     */
    public int clickedPosition = -1;
    /**
     * Set to true whenever a full logo is bound; nothing in this adapter sets it back to false.
     */
    public boolean val = false;

    public AdapterCharity(CharityActivity activity,ArrayList<CharityModel> charityList) {
        this.activity = activity;
        this.context = activity;
        this.mCharityList = charityList;


    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public ImageView iv;
        public LinearLayout ll;

        public MyViewHolder(View view) {
            super(view);
            ll = (LinearLayout) view.findViewById(R.id.llHome);
            iv = (ImageView) view.findViewById(R.id.ivChannel);

        }
    }


    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapcharity, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final CharityModel rpt = mCharityList.get(position);

        // The selected charity shows its full logo, all others the faded one
        if (clickedPosition == -1) {
            clickedPosition = 0;
            val = true;
            Picasso.with(context).load(rpt.getCharityLogo()).fit().error(R.drawable.appicon).placeholder(R.drawable.appicon).into(holder.iv);
        } else if (position == clickedPosition) {
            val = true;
            Picasso.with(context).load(rpt.getCharityLogo()).fit().error(R.drawable.appicon).placeholder(R.drawable.appicon).into(holder.iv);
        } else {
            Picasso.with(context).load(rpt.getCharity_fade_logo()).fit().error(R.drawable.appicon).placeholder(R.drawable.appicon).into(holder.iv);
        }

        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebinding every row makes the old selection reload its faded logo. Example:
                // tapping row 2 while row 0 is selected sets clickedPosition to 2, so row 0 turns
                // faded and row 2 turns full.
                clickedPosition = position;
                activity.UpdatePage(rpt);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCharityList.size();
    }
}
