/*
 * Clicks the main activity's tab layouts in the order 1, 2, 3, 0. After each click it checks that
 * only the chosen tab's fragment is visible, that its label is black and its icon is the "on"
 * mipmap, while the others show the normal colour and the "off" mipmap. It also checks that the
 * first tab's fragment object is reused, then runs the exit dialog's cancel and confirm paths.
 */
package com.mimezo.wnllhl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void walksTheFourTabsAndTheExitDialog() throws Exception {
        AppDriver driver = AppDriver.launchToMain();
        MainActivity main = (MainActivity) driver.current;
        // Kept before switching tabs, so the check after the loop proves that returning to tab 0
        // reuses this fragment.
        Fragment calendar = main.tabManager.fragments[0];
        int normal = main.getResources().getColor(R.color.tab_normal_color);
        int[] layouts = {R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4};
        int[] on = {R.mipmap.tab1_on, R.mipmap.tab2_on, R.mipmap.tab3_on, R.mipmap.tab4_on};
        int[] off = {R.mipmap.tab1_off, R.mipmap.tab2_off, R.mipmap.tab3_off, R.mipmap.tab4_off};
        String[] marks = {"日", "前一天", "24小时预报", "隐私中心"};
        for (int tab : new int[]{1, 2, 3, 0}) {
            driver.click(main.findViewById(layouts[tab]));
            for (int i = 0; i < 4; i++) {
                // A tab never opened has a null fragment and counts as not visible.
                assertEquals(i == tab, main.tabManager.fragments[i] != null && main.tabManager.fragments[i].isVisible());
                assertEquals(i == tab ? Color.BLACK : normal, main.tabTexts[i].getCurrentTextColor());
                assertEquals(i == tab ? on[i] : off[i], shadowOf(main.tabIcons[i].getDrawable()).getCreatedFromResId());
            }
            // Each tab must show its own marker text on screen.
            assertTrue(AppDriver.texts().contains(marks[tab]));
        }
        assertSame(calendar, main.tabManager.fragments[0]);

        // Back opens the exit dialog instead of finishing.
        main.onBackPressed();
        driver.settle();
        assertTrue(main.exitDialog.isShowing() && AppDriver.texts().contains("确定要退出吗？"));
        driver.tap("取消");
        // Cancelling hides the dialog and leaves the activity running.
        assertFalse(main.exitDialog.isShowing() || main.isFinishing());
        main.onBackPressed();
        // Confirms by clicking the dialog's txt_comfirn view directly, which finishes the
        // activity.
        driver.click(main.exitDialog.findViewById(R.id.txt_comfirn));
        assertTrue(main.isFinishing());
    }
}
