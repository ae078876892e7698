package app.reflect;

import decode.StringDecoder;

import reflect.LayeredHandle;

public final class FieldHolderOne extends LayeredHandle {
    public FieldHolderOne() {
        super(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
