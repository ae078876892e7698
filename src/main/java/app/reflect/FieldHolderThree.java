package app.reflect;

import decode.StringDecoder;

import reflect.LayeredHandle;

public final class FieldHolderThree extends LayeredHandle {
    public FieldHolderThree() {
        super(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
