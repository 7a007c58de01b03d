/*
 * Runnable posted by CalendarFragment.onPageSelected that runs updateGrid for the selected page
 * once the current UI-thread work has finished.
 */
package app.almanac.ui;

/**
 * ViewPager 页面选中后的网格更新任务
 */
public class PageSelectTask implements Runnable {

    public final CalendarFragment owner;
    public final int pos;

    public PageSelectTask(CalendarFragment owner, int pos) {
        this.owner = owner;
        this.pos = pos;
    }

    @Override
    public void run() {
        owner.updateGrid(pos);
    }
}
