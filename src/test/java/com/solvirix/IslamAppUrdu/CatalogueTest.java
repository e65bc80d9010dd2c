/*
 * Drives the main screen's categories tab and search against the API served by StandIn, asserting
 * on views after each click or editor action. The categories test signs in, opens the tab strip,
 * checks tab and grid counts, then follows a sub-category tile through to ProgramsDetails. The
 * search test runs a match, a miss, a clear and a search with the connection cut. Views that fill
 * in after a request are read only after StandIn.waitFor, and the main looper is idled where view
 * holders must be laid out before they are clicked.
 */
package com.solvirix.IslamAppUrdu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.solvirix.IslamAppUrdu.activity.ProgramsDetails;
import com.solvirix.IslamAppUrdu.helper.AppConstant;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Categories and search, from the API stand-in's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @Test
    public void aTabPerCategoryAndItsSubCategoriesOpenTheirProgrammes() throws Exception {
        NavigationalMainActivity activity = Screens.openMain().get();
        Screens.signIn(activity);
        activity.findViewById(R.id.rl_main).performClick();
        // The tab layout can be absent until the fragment is attached, so the condition checks for
        // null before it counts tabs.
        StandIn.waitFor("the categories", () -> activity.findViewById(R.id.tabsMain) != null
                && ((TabLayout) activity.findViewById(R.id.tabsMain)).getTabCount() > 0);
        TabLayout tabs = activity.findViewById(R.id.tabsMain);
        RecyclerView grid = activity.findViewById(R.id.rvMain);
        // Four categories, the first named Quran, with two sub-category tiles shown for the first
        // tab.
        assertEquals(4, tabs.getTabCount());
        assertEquals("Quran", tabs.getTabAt(0).getText().toString());
        assertEquals(2, grid.getAdapter().getItemCount());

        // Selecting the second tab swaps the grid's contents to that category's three
        // sub-categories.
        tabs.getTabAt(1).select();
        assertEquals(3, grid.getAdapter().getItemCount());
        // Idling lets the RecyclerView lay out, so findViewHolderForAdapterPosition(2) returns a
        // holder rather than null.
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProgramsDetails.class.getName(), details.getComponent().getClassName());
        // The third tile of the second tab carries sub-category id "23" as a string extra.
        assertEquals("23", details.getStringExtra("subCategoryId"));
    }

    @Test
    public void searchShowsMatchesOrNoRecordsClearsAndTellsOfALostConnection() throws Exception {
        NavigationalMainActivity activity = Screens.openMain().get();
        activity.findViewById(R.id.rl_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText keyword = activity.findViewById(R.id.etSearch);
        RecyclerView results = activity.findViewById(R.id.searchprograms_recyclerView);

        keyword.setText("surah");
        // IME_ACTION_SEARCH runs the search the way the keyboard's search key would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.waitFor("the results", () -> results.getAdapter() != null);
        assertEquals(4, results.getAdapter().getItemCount());

        keyword.setText("no such programme");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword with no matches answers with a toast instead of a list.
        StandIn.waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No Records found", ShadowToast.getTextOfLatestToast());

        // The search icon empties the keyword field when it has text.
        activity.findViewById(R.id.iv_search).performClick();
        assertEquals("", keyword.getText().toString());

        // For the length of this block StandIn.cutOff makes requests fail, and closing it restores
        // the connection.
        try (AutoCloseable lost = StandIn.cutOff()) {
            keyword.setText("surah");
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            StandIn.waitFor("the error", () -> AppConstant.NETWORK_ERROR.equals(ShadowToast.getTextOfLatestToast()));
        }
        // After the failure the progress bar is hidden and the results list stays visible.
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar).getVisibility());
        assertEquals(View.VISIBLE, results.getVisibility());
    }
}
