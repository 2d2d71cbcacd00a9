// Stand-in for SimpleText's OnTextClickListener (com.jaychang.st).
package com.jaychang.st;

public interface OnTextClickListener {
    void onClicked(CharSequence text, Range range, Object tag);
}
