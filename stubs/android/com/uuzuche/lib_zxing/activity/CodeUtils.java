// Stand-in for lib_zxing (com.uuzuche, a QR-code scanner; not served by any reachable registry):
// hands the scanner layout to the fragment and defines the decode callback.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Scanner helpers.
 */
public class CodeUtils {

    public static final String LAYOUT_ID = "layout_id";

    /**
     * Makes the fragment show the given layout as its camera screen.
     */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        if (captureFragment == null || layoutId == -1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /**
     * Told the result of a scan.
     */
    public interface AnalyzeCallback {

        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
