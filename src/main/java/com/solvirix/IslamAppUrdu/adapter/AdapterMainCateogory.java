/*
 * Shows catch-up sub-categories as rows of a name and a logo, and opens the matching programme
 * list on tap. Each tap checks the saved userId preference first. With none saved, the sign-up
 * screen opens; otherwise ProgramsDetails starts with only subCategoryId filled. Rows share the
 * adaprecentpopular layout with the popular and favourite lists, and logos load through Picasso.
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
import com.solvirix.IslamAppUrdu.model.CathupSubCategoriesModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterMainCateogory extends RecyclerView.Adapter<AdapterMainCateogory.MyViewHolder> {

    private Context context;
    private ArrayList<CathupSubCategoriesModel> mCatList;


    public AdapterMainCateogory(Context context, ArrayList<CathupSubCategoriesModel> subcatMainList) {
        this.context = context;
        this.mCatList = subcatMainList;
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

    /**
     * Every position is its own view type, so a holder only ever comes back for the same row.
     */
    public int getItemViewType(int position) {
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
        final CathupSubCategoriesModel ccm = mCatList.get(position);
        // Selection lets a marquee ellipsis on the name scroll, if the layout sets one.
        holder.tvName.setSelected(true);
        holder.tvName.setText(ccm.getCatchupSubCategoryName());
        // An empty logo URL means nothing is loaded, and the view keeps the layout's image or one
        // from an earlier bind of this row. A null URL throws.
        if(!ccm.getCatchupSubCategoryLogo().isEmpty()) {
            // The image is resized to the view's bounds, with appicon shown during loading and on
            // failure.
            Picasso.with(context).load(ccm.getCatchupSubCategoryLogo()).fit().error(R.drawable.appicon).placeholder(R.drawable.appicon).into(holder.iv);
        }
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// No saved userId, shown by an empty value, sends the user to sign up instead.
            	if(SharedPreferenceVariable.loadSavedPreferences(context,"userId").isEmpty()){
            		context.startActivity(new Intent(context, SignupActivity.class));
            	}
            	else{
            		Intent intent = new Intent(context, ProgramsDetails.class);
                    // episodeId and type are empty and only subCategoryId is set. This is the
                    // reverse of the episode rows in AdapterPopular, so ProgramsDetails receives
                    // the same three keys from both.
                    intent.putExtra("episodeId", "");
                    intent.putExtra("type", "");
                    intent.putExtra("subCategoryId", ccm.getCatchupSubCategoryId());
                    context.startActivity(intent);
            	}
               
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCatList.size();
    }

}
