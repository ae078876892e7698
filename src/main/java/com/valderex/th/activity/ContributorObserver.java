package com.valderex.th.activity;

import com.valderex.th.bean.ContributorBean;
import com.valderex.th.bean.DonateBean;
import com.valderex.th.config.ContributorConfig;
import com.valderex.th.ui.cells.CellFrameFactory;
import com.valderex.th.ui.cells.ManageChatUserCell;
import com.valderex.th.ui.components.ReflectiveWidgetHelper;

import codec.StringDecoder;
import app.storage.LocalizedStrings;
import network.ApiClient;
import settings.SettingItems.SettingItem;
import x1.w_2;
import x1.y_2;

import java.nio.charset.Charset;

public final class ContributorObserver extends ApiClient.ApiCallback {
    public final MainActivity.MainListView activity;

    public ContributorObserver(MainActivity.MainListView activity) {
        this.activity = activity;
    }

    @Override
    public Object parseResponse(w_2 response) throws Exception {
        ContributorConfig config = null;
        if (response.d == 200) {
            y_2 body = response.g;
            j2.f_2 source = body.s();
            String text;
            try {
                x1.q_2 mediaType = body.r();
                Charset charset;
                if (mediaType == null) {
                    charset = null;
                } else {
                    charset = w1.a_2.b;
                    // look for the "charset" parameter among the name/value pairs of the content type
                    int last = StringDecoder.progressionLastElement(0, mediaType.b.length - 1, 2);
                    String charsetName = null;
                    if (last >= 0) {
                        for (int i = 0; ; i += 2) {
                            if (w1.h_2.g0(mediaType.b[i], "charset")) {
                                charsetName = mediaType.b[i + 1];
                                break;
                            }
                            if (i == last) {
                                break;
                            }
                        }
                    }
                    if (charsetName != null) {
                        try {
                            charset = Charset.forName(charsetName);
                        } catch (IllegalArgumentException e) {
                            // unsupported charset: keep the default
                        }
                    }
                }
                text = source.o(y1.c_2.q(source, charset == null ? w1.a_2.b : charset));
            } catch (Throwable e) {
                StringDecoder.closeFinally(source, e);
                throw e;
            }
            StringDecoder.closeFinally(source, null);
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
        MainActivity.MainListView activity = this.activity;

        if (activity.pageMode != 1) {
            return;
        }

        ContributorConfig config = (ContributorConfig) response;

        if (!config.contributor.isEmpty()) {
            activity.items.add(
                    SettingItem.createLinked(2131492956, CellFrameFactory.class)
            );

            for (ContributorBean bean : config.contributor) {
                SettingItem item = new SettingItem();
                item.itemClass = ManageChatUserCell.class;
                item.title = bean.title;
                item.summary = bean.getSummary();
                item.value = bean.id;
                item.defaultValue = bean.enable;
                activity.items.add(item);
            }

            activity.items.add(
                    SettingItem.createHeader()
            );
        }

        if (!config.donate.isEmpty()) {
            activity.items.add(
                    SettingItem.createLinked(2131493034, CellFrameFactory.class)
            );

            String anonymous = LocalizedStrings.resolveString(2131492887, "Anonymous");

            for (DonateBean bean : config.donate) {
                String summary = bean.usdt ? LocalizedStrings.formatString(
                        "DonateUsdt", 2131493033, bean.summary
                ) : LocalizedStrings.formatString(
                        "DonateCny", 2131493032, bean.summary
                );

                activity.items.add(
                        SettingItem.createSubtitled(
                                ManageChatUserCell.class,
                                bean.anonymous ? anonymous : bean.title,
                                summary,
                                bean.id
                        )
                );

                activity.items.add(
                        SettingItem.createHeader()
                );
            }
        }

        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
