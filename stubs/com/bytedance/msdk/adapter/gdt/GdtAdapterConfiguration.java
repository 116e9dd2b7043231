// Stand-in for the GDT adapter of the CSJ mediation SDK, which is not served.
package com.bytedance.msdk.adapter.gdt;

import android.util.Log;

public class GdtAdapterConfiguration {

    public void notifyInitTime(int status, long start, long end) {
        Log.d("GdtAdapterConfiguration", "init " + (status == 1 ? "ok" : "failed") + " in " + (end - start) + " ms");
    }
}
