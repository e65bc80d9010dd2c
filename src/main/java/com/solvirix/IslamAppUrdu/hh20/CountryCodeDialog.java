/*
 * Builds and shows a title-less dialog listing countries for a CountryCodePicker. It first
 * refreshes the picker's custom master and preferred lists, then reads the master list through
 * Country. Next it fills the title, search hint and no-result text from the picker. Finally it
 * passes the list, search field, no-result view and the dialog itself to a CountryCodeAdapter in a
 * vertical RecyclerView.
 */
package com.solvirix.IslamAppUrdu.hh20;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirix.IslamAppUrdu.R;

import java.util.List;

public class CountryCodeDialog {
    public static void openCountryCodeDialog(final CountryCodePicker countryCodePicker) {
        Context context= countryCodePicker.getContext();
        final Dialog dialog = new Dialog(context);

        //refreshing lists
        countryCodePicker.refreshCustomMasterList();
        // Both refreshes run before the list is read, so the dialog is built from the picker's
        // current state.
        countryCodePicker.refreshPreferredCountries();

        List<Country> allCountryListInDialog = Country.getCustomMasterCountryList(countryCodePicker);

        // The feature request has to come before the content view is set, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setContentView(R.layout.picker_dialog);
        RecyclerView rv = dialog.findViewById(R.id.recycler_countryDialog);

        TextView textView_title = dialog.findViewById(R.id.textView_title);
        textView_title.setText(countryCodePicker.getDialogTitle());

        final EditText editText_search = dialog.findViewById(R.id.editText_search);
        editText_search.setHint(countryCodePicker.getSearchHintText());

        final TextView textView_noResult = dialog.findViewById(R.id.textView_noresult);
        textView_noResult.setText(countryCodePicker.getNoResultFoundText());

        // No listeners are attached here; the adapter is given the search field, no-result view
        // and dialog to work with.
        CountryCodeAdapter adapter = new CountryCodeAdapter(context,allCountryListInDialog, countryCodePicker,editText_search, textView_noResult,dialog);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);

        dialog.show();
    }
}
