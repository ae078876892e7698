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

import com.valderex.th.activity.SettingLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RecyclerListViewTest {
    /** A settings list: rows titled "-" are section headers, the others are settings. */
    static final class SettingsAdapter extends RecyclerListView.ListAdapterBase {
        final List<String> rows;

        SettingsAdapter(String... rows) {
            this.rows = Arrays.asList(rows);
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return !"-".equals(rows.get(holder.getAdapterPosition()));
        }

        @Override
        public RecyclerListView.ViewHolder onCreateViewHolder(int viewType) {
            TextView row = new TextView(RuntimeEnvironment.getApplication());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerListView.ViewHolder(row);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(rows.get(position));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
    }

    @Test
    public void settingsListLaysOutRowsAndClicksOnlySelectableOnes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerListView list = new RecyclerListView(activity);
        list.setLayoutManager(new SettingLayoutManager());
        list.setAdapter(new SettingsAdapter("Chats", "hideStories", "-", "blockJoining"));
        final List<Integer> clicked = new ArrayList<>();
        list.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicked.add(position);
            }
        });
        activity.setContentView(list);
        layout(list);

        assertEquals(4, list.getChildCount());
        assertEquals("hideStories", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals(300, list.getChildAt(3).getTop());

        tap(list, 240, 150);
        tap(list, 240, 250);
        tap(list, 240, 350);
        assertEquals(Arrays.asList(1, 3), clicked);
    }

    @Test
    public void longPressReachesOnlySelectableRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerListView list = new RecyclerListView(activity);
        list.setLayoutManager(new SettingLayoutManager());
        list.setAdapter(new SettingsAdapter("-", "hideStories"));
        final List<Integer> pressed = new ArrayList<>();
        list.setOnItemLongClickListener(new RecyclerListView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                return pressed.add(position);
            }
        });
        activity.setContentView(list);
        layout(list);

        for (float y : new float[]{50, 150}) {
            long now = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, y, 0));
            ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
            list.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 240, y, 0));
        }
        assertEquals(Arrays.asList(1), pressed);
    }

    @Test
    public void pagerTabSwitchesTheBoundPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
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
        ViewPagerFixed.TabsView tabs = pager.createTabs();
        layout(tabs);
        View secondTab = tabs.getTabsContainer().getLayoutManager().findViewByPosition(1);
        assertEquals("page1", ((TextView) secondTab).getText().toString());

        tap(tabs.getTabsContainer(), secondTab.getLeft() + 1, 10);
        assertEquals(1, pager.getCurrentPosition());
        assertEquals("page1", ((TextView) pager.getCurrentView()).getText().toString());
        assertEquals(Arrays.asList("page0", "page1"), bound);
    }
}
