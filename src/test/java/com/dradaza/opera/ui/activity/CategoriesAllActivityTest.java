/*
 * Follows the home screen's category grid to the full category list and then into one category's
 * screen, checking item counts and names at each step.
 */
package com.dradaza.opera.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CategoriesAllActivityTest extends AppTestCase {

    @Test
    public void theHomeGridEndsInAllWhichListsEveryCategoryAndOneOpens() {
        MainActivity main = start();
        RecyclerView home = tab(main, 0).findViewById(R.id.rv_news);
        // Waits for the home list's six rows; row 1 holds the nested category grid.
        waitFor("home", () -> home.getAdapter().getItemCount() == 6);
        RecyclerView grid = inner(home, 1);
        // Ten cells: nine categories, then the 全部 entry in cell 9.
        assertEquals("nine of ten, then 全部", 10, grid.getAdapter().getItemCount());
        assertEquals("全部", name(row(grid, 9)));

        click(row(grid, 9));
        CategoriesAllActivity all = follow(main, CategoriesAllActivity.class);
        RecyclerView list = all.findViewById(R.id.rv_news);
        // The full list has ten categories, the last being 粤剧.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("粤剧", name(row(list, 9)));

        // Row 1 is 越剧; its screen loads two sub-category tabs.
        click(row(list, 1));
        CategoryListActivity screen = follow(all, CategoryListActivity.class);
        assertEquals("越剧", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        me.weyye.library.colortrackview.ColorTrackTabLayout tabs = screen.findViewById(R.id.tab_channel);
        waitFor("越剧选段, 越剧唱段", () -> tabs.getTabCount() == 2);
    }

    /**
     * Reads the tv_name label of a grid or list row.
     */
    private static String name(android.view.View item) {
        return ((TextView) item.findViewById(R.id.tv_name)).getText().toString();
    }
}
