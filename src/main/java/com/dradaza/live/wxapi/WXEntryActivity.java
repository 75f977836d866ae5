/*
 * An empty Android Activity subclass whose behavior is entirely Activity's defaults.
 */
package com.dradaza.live.wxapi;

import android.app.Activity;

public class WXEntryActivity extends Activity {
}
