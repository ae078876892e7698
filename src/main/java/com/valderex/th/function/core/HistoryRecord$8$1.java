/*
 * Receives the result of HistoryRecord$8$2 on the main thread and stores it in the screen's
 * HistoryBean. A two-element array holds the message id and scroll offset. It is kept on the bean
 * itself when no topic is open, or in a per-topic entry otherwise. Any other length clears the
 * saved position.
 */
package com.valderex.th.function.core;

import com.valderex.th.bean.HistoryBean;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.XposedReflect;

import host.ParamTypes;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import app.reflect.FlagCounter;

import text.StringDecoder;

class HistoryRecord$8$1 implements Consumer<int[]> {
    public final HistoryBean historyBean;
    public final XC_MethodHook.MethodHookParam param;

    public HistoryRecord$8$1(HistoryBean historyBean, XC_MethodHook.MethodHookParam methodHookParam) {
        this.historyBean = historyBean;
        this.param = methodHookParam;
    }

    @Override
    public final void accept(int[] result) throws Exception {
        if (this.historyBean != null) {
            long topicId = ParamTypes.getTopicId(this.param.thisObject);
            // Element 0 is the message id and element 1 is the offset, e.g. {120, -35}.
            if (result.length == 2) {
                if (topicId == 0) {
                    this.historyBean.messageId = result[0];
                    this.historyBean.offset = result[1];
                    return;
                }
                HistoryBean.TopicOffsetBean bean = null;
                // The topic map is created on first use, and an existing entry is updated in
                // place.
                if (this.historyBean.topicOffsets == null) {
                    this.historyBean.topicOffsets = new HashMap<>();
                } else if (this.historyBean.topicOffsets.containsKey(Long.valueOf(topicId))) {
                    bean = this.historyBean.topicOffsets.get(Long.valueOf(topicId));
                }
                if (bean == null) {
                    bean = new HistoryBean.TopicOffsetBean();
                    this.historyBean.topicOffsets.put(Long.valueOf(topicId), bean);
                }
                bean.messageId = result[0];
                bean.offset = result[1];
                bean.time = System.currentTimeMillis();
                // The topic entry also records its time and, when a forum object is present, takes
                // the forum's name as its title.
                Object forum = XposedReflect.getObjectField(this.param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (forum != null) {
                    bean.title = FlagCounter.getName(forum);
                }
            } else if (topicId == 0) {
                this.historyBean.messageId = 0;
                this.historyBean.offset = 0;
            } else if (this.historyBean.topicOffsets != null) {
                this.historyBean.topicOffsets.remove(Long.valueOf(topicId));
            }
        }
    }
}
