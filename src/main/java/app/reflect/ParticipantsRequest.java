package app.reflect;

import app.hook.XposedReflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

public final class ParticipantsRequest {
    public Object channel;
    public Object filter;
    public int offset;
    public int limit;

    public Object getHandle() {
        Object handle = XposedReflect.newInstanceByName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        XposedHelpers.setObjectField(handle, StringDecoder.decode(new byte[]{}, new byte[]{}), this.channel);
        XposedHelpers.setObjectField(handle, StringDecoder.decode(new byte[]{}, new byte[]{}), this.filter);
        XposedHelpers.setIntField(handle, StringDecoder.decode(new byte[]{}, new byte[]{}), this.offset);
        XposedHelpers.setIntField(handle, StringDecoder.decode(new byte[]{}, new byte[]{}), this.limit);
        return handle;
    }
}
