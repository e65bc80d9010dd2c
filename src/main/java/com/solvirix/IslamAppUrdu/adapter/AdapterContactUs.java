/*
 * Lists contacts by name in a RecyclerView and reports each tap to an onItemContactClick callback
 * supplied by the caller. Every row's text comes from the model at its position, and the adapter
 * keeps no selection or other state of its own.
 */
package com.solvirix.IslamAppUrdu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirix.IslamAppUrdu.R;
import com.solvirix.IslamAppUrdu.interfaces.onItemContactClick;
import com.solvirix.IslamAppUrdu.model.ContactListModel;

import java.util.ArrayList;

public class AdapterContactUs extends RecyclerView.Adapter<AdapterContactUs.MyViewHolder> {

    private onItemContactClick onitemClick;
    private Context context;
    private ArrayList<ContactListModel> mContactList;


    public AdapterContactUs(Context context, ArrayList<ContactListModel> mContactList, onItemContactClick onitemClick) {
        this.context = context;
        this.mContactList = mContactList;
        this.onitemClick = onitemClick;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public LinearLayout ll;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvcontact);
            ll = (LinearLayout) view.findViewById(R.id.llHome);

        }
    }


    /**
     * The position doubles as the item id.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type, so holders are only recycled for
     * the same position.
     */
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapcontactus, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ContactListModel clm = mContactList.get(position);
        // A TextView must be selected before a marquee ellipsis will scroll; this only has an
        // effect if the row layout asks for one.
        holder.tvName.setSelected(true);
        holder.tvName.setText(clm.getContactName());
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model and its position are passed on unchanged, and the callback alone
                // decides what a tap does.
                onitemClick.onitemListener(clm, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mContactList.size();
    }

}
