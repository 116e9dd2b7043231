// Stand-in for XPopup (com.lxj.xpopup, not served by the registry): the popup settings, under the
// field names its callers use.
package com.lxj.xpopup.core;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    /** Dismiss on the back key. */
    public boolean a = true;
    /** Dismiss on a touch outside the content. */
    public boolean b = true;
    /** Max width of the content in px, 0 for no limit. */
    public int c;
    /** Max height of the content in px, 0 for no limit. */
    public int d;
    /** Told when the popup shows and dismisses. */
    public XPopupCallback e;
    /** Open the soft keyboard when the popup shows. */
    public boolean f;
    /** Dim the screen behind the content. */
    public boolean g = true;
}
