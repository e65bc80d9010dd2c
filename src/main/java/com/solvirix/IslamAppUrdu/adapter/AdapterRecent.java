/*
 * Shows a list of recent programs as rows with a title and a thumbnail, and turns a tap on a row
 * into navigation. The list given to the constructor is kept by reference and read on every bind
 * and count, so the adapter must be notified after the caller changes it. A tap opens the signup
 * screen when no "userId" is saved, and otherwise opens the program details screen with the row's
 * id and type.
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
import com.solvirix.IslamAppUrdu.model.RecentProgramsModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterRecent extends RecyclerView.Adapter<AdapterRecent.MyViewHolder> {

    private Context context;

    private ArrayList<RecentProgramsModel> mRecentList;

    public AdapterRecent(Context context, ArrayList<RecentProgramsModel> mRecentList) {
        this.context = context;
        this.mRecentList = mRecentList;
    }

    @NonNull
    @Override
    public AdapterRecent.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adaprecentpopular, parent, false);

        return new AdapterRecent.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterRecent.MyViewHolder holder, int position) {

        // The position is always below getItemCount, which is the size of this same list.
        final RecentProgramsModel rpt = mRecentList.get(position);

        // A marquee-ellipsized TextView only scrolls while it is selected, so a long name can
        // scroll instead of staying cut off.
        holder.tvName.setSelected(true);
        holder.tvName.setText(rpt.getCatchupName());

        // An empty URL skips the load because Picasso rejects an empty path. The app icon is both
        // the placeholder and the error image.
        if (!rpt.getCatchupImage().isEmpty()) {

            Picasso.with(context)
                    .load(rpt.getCatchupImage())
                    .fit()
                    .error(R.drawable.appicon)
                    .placeholder(R.drawable.appicon)
                    .into(holder.iv);
        }

        // The listener captures rpt, so it always acts on the model bound here. The saved "userId"
        // is read at tap time, so signing in after the row was bound takes effect without a
        // rebind.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Guests have to sign up before opening a program
                if (SharedPreferenceVariable.loadSavedPreferences(context,"userId").isEmpty()){
                    context.startActivity(new Intent(context, SignupActivity.class));
                }else {
                    Intent intent = new Intent(context, ProgramsDetails.class);
                    intent.putExtra("episodeId",rpt.getCatchupId());
                    intent.putExtra("type",rpt.getCatchupType());
                    // The key is always sent, with an empty value from this list, so the details
                    // screen receives it on every path.
                    intent.putExtra("subCategoryId","");
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mRecentList.size();
    }


    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id shifts when rows are inserted or
        // removed before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // Every position reports its own view type, so RecyclerView keeps a separate recycle pool
        // per position. A holder is then reused only for the position it was created for.
        return position;
    }

    /**
     * Looks up the row's three views once per holder, so binding does no findViewById calls.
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
