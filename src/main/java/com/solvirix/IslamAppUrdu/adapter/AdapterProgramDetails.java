/*
 * Lists a programme's episodes inside the ProgramsDetails screen, each with a name, a favourite
 * heart and a share button. Tapping the name passes the row's model to ProgramsDetails.UpdatePage.
 * Tapping the heart POSTs the episode id and type to the favourites endpoint, and a success reply
 * flips both the icon and the model's favourite flag. Tapping share opens a plain-text share
 * chooser with the row's share URL, and every bind dismisses the screen's static progress
 * indicator pb.
 */
package com.solvirix.IslamAppUrdu.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solvirix.IslamAppUrdu.R;
import com.solvirix.IslamAppUrdu.activity.ProgramsDetails;
import com.solvirix.IslamAppUrdu.helper.AppConstant;
import com.solvirix.IslamAppUrdu.helper.SharedPreferenceVariable;
import com.solvirix.IslamAppUrdu.model.ProgramsDetailsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdapterProgramDetails extends RecyclerView.Adapter<AdapterProgramDetails.MyViewHolder> {
    /**
     * The row at this index has its heart forced full at bind time, whatever its favourite value;
     * -1 matches no row. Nothing in this adapter changes it.
     */
    public int clickedPosition = -1;
    /**
     * Set to true when the row at clickedPosition is bound, and never reset here.
     */
    public boolean val = false;
    /**
     * Held as the ProgramsDetails activity because rows call its UpdatePage and use it for
     * resources, toasts and starting activities.
     */
    private ProgramsDetails context;
    private ArrayList<ProgramsDetailsModel> mProgramList;

    public AdapterProgramDetails(ProgramsDetails context, ArrayList<ProgramsDetailsModel> subCatList) {
        this.context = context;
        this.mProgramList = subCatList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public LinearLayout ll;
        public TextView tvDate;
        public ImageView ivHeart;
        public ImageView ivShare;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            ll = (LinearLayout) view.findViewById(R.id.llPrograms);
            ivHeart = (ImageView) view.findViewById(R.id.heart);
            ivShare = (ImageView) view.findViewById(R.id.share);


        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapprograms, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The later favourite check skips the empty heart for this position, so the full heart set
        // here survives even when the value is not "1".
        if (position == clickedPosition) {
            val = true;
            holder.ivHeart.setImageDrawable(context.getResources().getDrawable(R.drawable.heartfill));
        }
        final ProgramsDetailsModel pdm = mProgramList.get(position);

        holder.tvName.setSelected(true);
        // Only the value "1" counts as a favourite; any other value shows the empty heart, except
        // on the row at clickedPosition. A null value throws.
        if (pdm.getEpisodeFavourite().equals("1"))
            holder.ivHeart.setImageResource(R.drawable.heartfill);
        else if (position != clickedPosition)
            holder.ivHeart.setImageResource(R.drawable.heartempty);
        holder.tvName.setText(pdm.getCatchupName());
        // Every bind dismisses the progress indicator, so it closes once the first row appears.
        ProgramsDetails.pb.progressDismiss();

        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled view does not fire clicks, so further taps on this name do nothing;
                // nothing in this adapter enables it again.
                holder.tvName.setEnabled(false);
                context.UpdatePage(pdm);
            }
        });

        holder.ivHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is not changed when the heart is tapped. It and the row's favourite
                // value flip only in the response handler below, after the POST returns.
                StringRequest sr = new StringRequest(Request.Method.POST, "https://cdn.example/singlechannel/api_v2/" + AppConstant.KEYCONST_FAVOURITES, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jResponse = new JSONObject(response);
                            // A body that is not JSON throws and is caught below, as is any other
                            // exception, leaving the icon and the flag unchanged. A message other
                            // than success also changes nothing. The current icon counts as empty
                            // only when its ConstantState equals a freshly loaded heartempty's;
                            // empty becomes full with flag "1", and anything else becomes empty
                            // with flag "0".
                            if (response != null && jResponse.optString("message").equals("success")) {
                                // Toggle the heart icon once the server confirms the change
                                if (holder.ivHeart.getDrawable().getConstantState().equals(context.getResources().getDrawable(R.drawable.heartempty).getConstantState())) {
                                    holder.ivHeart.setImageDrawable(context.getResources().getDrawable(R.drawable.heartfill));
                                    pdm.setEpisodeFavourite("1");
                                } else {
                                    holder.ivHeart.setImageDrawable(context.getResources().getDrawable(R.drawable.heartempty));
                                    pdm.setEpisodeFavourite("0");
                                }
                            }


                        } catch (Exception e) {

                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null && networkResponse.data != null) {
                            String res = new String(networkResponse.data);
                        }
                        // Every failed request shows the same network error toast, with or without
                        // a response body, and the icon stays as it was.
                        Toast.makeText(context, AppConstant.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Header values are read from saved preferences when the request is sent:
                        // Authorization comes from the key Auhtorization and userID from userId.
                        Map<String, String> headers = new HashMap<>();
                        headers.put("vendorKey", "YOUR_VENDOR_KEY");
                        headers.put("Authorization", SharedPreferenceVariable.loadSavedPreferences(context, "Auhtorization"));
                        headers.put("userID", SharedPreferenceVariable.loadSavedPreferences(context, "userId"));
                        return headers;
                    }

                    @Override
                    public Map<String, String> getParams() {
                        // Volley sends these as the form-encoded POST body.
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("episodeId", pdm.getCatchupId());
                        params.put("type", pdm.getCatchupType());
                        return params;
                    }
                };
                // A new request queue is created for each heart tap.
                Volley.newRequestQueue(context).add(sr);
            }
        });

        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is a fixed prompt followed by the episode's share URL.
                String shareBody = "Please download the Example Media App" + " - " + pdm.getShareURL();

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser asks for a target app every time, titled with the share_using
                // string.
                context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_using)));
            }
        });
    }

    private void setFavourites(String catchupId, String catchupType, final ProgramsDetailsModel pdm, final int position) {
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so the holder captured by the click handlers is only
     * rebound to this same row.
     */
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mProgramList.size();
    }

}
