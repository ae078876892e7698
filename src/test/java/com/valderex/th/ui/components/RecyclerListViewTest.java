/*
 * Drives RecyclerListView and ViewPagerFixed with real touch events under Robolectric.
 * settingsList lays out fixed 100px rows at 480×800, so row i spans y from 100·i to 100·i+100, and
 * a touch at a chosen y hits a known row. touch sends a down, advances the main looper clock by
 * the hold time, then sends an up at the same point. Short holds therefore act as clicks, and
 * holds past the long-press timeout as long presses.
 */
package com.valderex.th.ui.components;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valderex.th.activity.VerticalLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RecyclerListViewTest {
    /**
     * setup() takes the activity through create, start and resume. Because JUnit makes a new
     * instance per test, each test gets a fresh activity and an empty clicked list.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<Integer> clicked = new ArrayList<>();

    /** A settings list of 100px rows: rows titled "-" are section headers, the others settings. */
    RecyclerListView settingsList(final String... rows) {
        RecyclerListView list = new RecyclerListView(activity);
        list.setLayoutManager(new VerticalLayoutManager());
        list.setAdapter(new RecyclerListView.ListAdapterBase() {
            @Override
            public boolean isEnabled(RecyclerView.ViewHolder holder) {
                // Selectability is decided per adapter position. Rows titled "-" return false, and
                // the list gives them no clicks.
                return !"-".equals(rows[holder.getAdapterPosition()]);
            }

            @Override
            public RecyclerListView.ViewHolder onCreateViewHolder(int viewType) {
                TextView row = new TextView(activity);
                // Every row is exactly 100px high, which the y coordinates of the touches rely on.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerListView.ViewHolder(row);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(rows[position]);
            }

            @Override
            public int getItemCount() {
                return rows.length;
            }
        });
        activity.setContentView(list);
        // No frame is drawn here, so measuring and laying out by hand is what gives the list its
        // children.
        layout(list);
        return list;
    }

    static void layout(View view) {
        // Exact specs force 480×800 whatever the view asks for.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    static void touch(View view, float x, float y, long holdMillis) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // idleMainLooper advances the clock by holdMillis and runs the tasks that come due,
        // including a pending long-press check.
        ShadowLooper.idleMainLooper(holdMillis, TimeUnit.MILLISECONDS);
        // The up keeps the down time and coordinates, so the two events form one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void settingsListLaysOutRowsAndClicksOnlySelectableOnes() {
        RecyclerListView list = settingsList("Chats", "hideStories", "-", "blockJoining");
        list.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicked.add(position);
            }
        });
        // Four rows of 100px fit in 800px, so all four are children, and row 3's top is at 3·100 =
        // 300.
        assertEquals(4, list.getChildCount());
        assertEquals("hideStories", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals(300, list.getChildAt(3).getTop());

        // The touches at y 150, 250 and 350 hit rows 1, 2 and 3. Row 2 is "-", so only 1 and 3 are
        // recorded.
        touch(list, 240, 150, 50);
        touch(list, 240, 250, 50);
        touch(list, 240, 350, 50);
        assertEquals(Arrays.asList(1, 3), clicked);
    }

    @Test
    public void longPressReachesOnlySelectableRows() {
        RecyclerListView list = settingsList("-", "hideStories");
        list.setOnItemLongClickListener(new RecyclerListView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                // add returns true, which reports the long press as handled.
                return clicked.add(position);
            }
        });
        // Both holds last the long-press timeout plus 100 ms. The one at y 50 lands on header row
        // 0 and is ignored; the one at y 150 lands on row 1 and is recorded.
        touch(list, 240, 50, ViewConfiguration.getLongPressTimeout() + 100);
        touch(list, 240, 150, ViewConfiguration.getLongPressTimeout() + 100);
        assertEquals(Arrays.asList(1), clicked);
    }

    @Test
    public void pagerTabSwitchesTheBoundPage() {
        final List<String> bound = new ArrayList<>();
        ViewPagerFixed pager = new ViewPagerFixed(activity);
        pager.setAdapter(new ViewPagerFixed.PagerAdapterBase() {
            @Override
            public int getPageCount() {
                return 3;
            }

            @Override
            public String getPageTitle(int position) {
                return "page" + position;
            }

            @Override
            public View createPage() {
                return new TextView(activity);
            }

            @Override
            public void bindPage(View view, int position) {
                ((TextView) view).setText(getPageTitle(position));
                bound.add(getPageTitle(position));
            }
        });
        // The tab strip is laid out on its own, so its container has children to find by position.
        ViewPagerFixed.TabsView tabs = pager.createTabs();
        layout(tabs);
        View secondTab = tabs.getTabsContainer().getLayoutManager().findViewByPosition(1);
        assertEquals("page1", ((TextView) secondTab).getText().toString());

        // The touch lands 1px inside the second tab's left edge, at y 10, near the top of the
        // strip.
        touch(tabs.getTabsContainer(), secondTab.getLeft() + 1, 10, 50);
        assertEquals(1, pager.getCurrentPosition());
        assertEquals("page1", ((TextView) pager.getCurrentView()).getText().toString());
        // Page 0 is bound once before the tap and page 1 once after it, and page 2 is never bound.
        assertEquals(Arrays.asList("page0", "page1"), bound);
    }
}
