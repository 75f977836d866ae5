/*
 * Launches the image viewer with three URLs and a start position. It checks the 1-based index
 * label as the pager moves and when the position is out of range.
 */
package com.dradaza.opera.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class ImageViewPagerActivityTest extends AppTestCase {

    @Test
    public void pagesFromTheGivenImageAndCountsThem() {
        ImageViewPagerActivity viewer = launch(ImageViewPagerActivity.class, images(1));
        TextView index = viewer.findViewById(R.id.tv_index);
        // Position 1 is the second image, shown as 2/3.
        assertEquals("2/3", index.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.vp_images)).setCurrentItem(2);
        // Paging to item 2 updates the label to 3/3.
        assertEquals("3/3", index.getText().toString());

        // a position outside the list starts at the first image
        ImageViewPagerActivity other = launch(ImageViewPagerActivity.class, images(5));
        // Position 5 is past the three images, so the viewer falls back to the first.
        assertEquals("1/3", ((TextView) other.findViewById(R.id.tv_index)).getText().toString());
    }

    /**
     * Builds the launch intent; only the length of the list and the position matter to the label.
     */
    private static Intent images(int position) {
        return new Intent(RuntimeEnvironment.getApplication(), ImageViewPagerActivity.class)
                .putExtra(ImageViewPagerActivity.POSITION, position)
                .putStringArrayListExtra(ImageViewPagerActivity.IMAGE_URLS, new ArrayList<>(Arrays.asList(
                        "http://127.0.0.1:1/file/n301_1.jpg", "http://127.0.0.1:1/file/n301_2.jpg",
                        "http://127.0.0.1:1/file/n301_3.jpg")));
    }
}
