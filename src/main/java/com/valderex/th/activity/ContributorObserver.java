/*
 * Receives the HTTP reply that lists contributors and donors and appends them as setting rows to
 * the main list. parseResponse turns a 200 body into a ContributorConfig and returns null for any
 * other status code. onSuccess acts only while the list's pageMode is 1: for each non-empty
 * section it adds a linked title row, then the entry rows and header separators, and then
 * refreshes the adapter if one is attached. Failures show a status message built from the
 * throwable's text.
 */
package com.valderex.th.activity;

import com.valderex.th.R;
import com.valderex.th.bean.ContributorBean;
import com.valderex.th.bean.DonateBean;
import com.valderex.th.config.ContributorConfig;
import com.valderex.th.ui.cells.CellFrameFactory;
import com.valderex.th.ui.cells.ManageChatUserCell;
import com.valderex.th.ui.components.ReflectiveWidgetHelper;

import app.storage.LocalizedStrings;
import network.ApiClient;
import okhttp3.Response;
import app.hook2.HookSettings.SettingItem;

public final class ContributorObserver extends ApiClient.ApiCallback {
    /**
     * The list view whose items and adapter onSuccess changes.
     */
    public final MainActivity.MainListView activity;

    public ContributorObserver(MainActivity.MainListView activity) {
        this.activity = activity;
    }

    @Override
    public Object parseResponse(Response response) throws Exception {
        // Stays null for any status other than 200, so the caller gets null rather than an
        // exception.
        ContributorConfig config = null;
        if (response.code() == 200) {
            // The whole body is read as one string and trimmed before ContributorConfig.format
            // parses it.
            String text = response.body().string();
            config = ContributorConfig.format(text.trim());
        }

        return config;
    }

    @Override
    public void onFailure(Throwable throwable) {
        ReflectiveWidgetHelper.notifyStatus(throwable.toString());
    }

    @Override
    public void onSuccess(Object response) throws Exception {
        // Results that arrive after the list has switched to another page mode are dropped, so
        // they never land in an unrelated list.
        if (activity.pageMode != 1) {
            return;
        }

        ContributorConfig config = (ContributorConfig) response;

        if (!config.contributor.isEmpty()) {
            activity.items.add(
                    SettingItem.createLinked(R.string.contributors, CellFrameFactory.class)
            );

            for (ContributorBean bean : config.contributor) {
                SettingItem item = new SettingItem();
                item.itemClass = ManageChatUserCell.class;
                item.title = bean.title;
                item.summary = bean.getSummary();
                item.value = bean.id;
                // A contributor row stores the id as its value and the enable flag as its default
                // value.
                item.defaultValue = bean.enable;
                activity.items.add(item);
            }

            // A single header after the last contributor closes the whole section.
            activity.items.add(
                    SettingItem.createHeader()
            );
        }

        if (!config.donate.isEmpty()) {
            activity.items.add(
                    SettingItem.createLinked(R.string.donors, CellFrameFactory.class)
            );

            // Resolved once before the loop and reused for every donor marked anonymous.
            String anonymous = LocalizedStrings.resolveString(R.string.anonymous, "Anonymous");

            for (DonateBean bean : config.donate) {
                // The usdt flag chooses which of two format strings wraps bean.summary.
                String summary = bean.usdt ? LocalizedStrings.formatString(
                        "DonateUsdt", R.string.donate_usdt, bean.summary
                ) : LocalizedStrings.formatString(
                        "DonateCny", R.string.donate_cny, bean.summary
                );

                activity.items.add(
                        SettingItem.createSubtitled(
                                ManageChatUserCell.class,
                                bean.anonymous ? anonymous : bean.title,
                                summary,
                                bean.id
                        )
                );

                // Unlike contributors, every donor is followed by its own header, so n donors add
                // n separators.
                activity.items.add(
                        SettingItem.createHeader()
                );
            }
        }

        // The adapter may not exist yet; when it does, it must be told that the list grew.
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
