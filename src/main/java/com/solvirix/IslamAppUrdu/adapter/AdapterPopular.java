/*
 * Shows popular programmes as rows of a name and an image, and opens the tapped programme's
 * details. Each tap checks whether a userId is saved in preferences. If it is not, the sign-up
 * screen opens; if it is, ProgramsDetails starts with the programme's episode id and type and an
 * empty subCategoryId. Images load through Picasso into the shared adaprecentpopular layout.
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

import androidx.recyclerview.widget.RecyclerView;

import com.solvirix.IslamAppUrdu.R;
import com.solvirix.IslamAppUrdu.activity.ProgramsDetails;
import com.solvirix.IslamAppUrdu.activity.SignupActivity;
import com.solvirix.IslamAppUrdu.helper.SharedPreferenceVariable;
import com.solvirix.IslamAppUrdu.model.PopularProgramsModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterPopular extends RecyclerView.Adapter<AdapterPopular.MyViewHolder> {

    private Context context;
    private ArrayList<PopularProgramsModel> mPopularList;


    public AdapterPopular(Context context, ArrayList<PopularProgramsModel> popularProgramsList) {
        this.context = context;
        this.mPopularList = popularProgramsList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public ImageView iv;
        public LinearLayout ll;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvtext);
            iv = (ImageView) view.findViewById(R.id.ivadaprecents);
            ll = (LinearLayout) view.findViewById(R.id.program_layout);

        }
    }


    public long getItemId(int position) {
        return position;
    }

    public int getItemViewType(int position) {
        // Using the position as the view type means holders are never shared between different
        // rows.
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adaprecentpopular, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final PopularProgramsModel ppm = mPopularList.get(position);
        // Marks the name as selected, which a marquee-ellipsized TextView needs before it scrolls.
        holder.tvName.setSelected(true);
        holder.tvName.setText(ppm.getCatchupName());
        // A row with an empty image URL loads nothing and keeps the image the layout or a previous
        // bind of that row set. A null URL throws.
        if(!ppm.getCatchupImage().isEmpty()) {
            // appicon stands in while the image loads and if it fails, and fit() sizes the image
            // to the view.
            Picasso.with(context).load(ppm.getCatchupImage()).fit().error(R.drawable.appicon).placeholder(R.drawable.appicon).into(holder.iv);
        }

        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// An empty userId is taken as not signed in.
            	if(SharedPreferenceVariable.loadSavedPreferences(context,"userId").isEmpty()){
            		context.startActivity(new Intent(context, SignupActivity.class));
            	}
            	else{
            		Intent intent = new Intent(context, ProgramsDetails.class);
                    intent.putExtra("episodeId", ppm.getCatchupId());
                    intent.putExtra("type", ppm.getCatchupType());
                    // The subCategoryId is left empty because this row names one episode;
                    // AdapterMainCateogory fills only that key instead.
                    intent.putExtra("subCategoryId", "");
                    context.startActivity(intent);
            	}
                
            }
        });

    }

    @Override
    public int getItemCount() {
        return mPopularList.size();
    }

}
