package app.reflect;

import decode.StringDecoder;

import reflect.LayeredHandle;

public final class FieldHolderTwo extends LayeredHandle {
    public FieldHolderTwo() {
        super(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
