/*
 * Wraps the application context from MyApp for colours, strings, dp-to-pixel sizes, short toasts,
 * hiding the soft keyboard and a mobile number check, so callers need no context of their own.
 */
package com.dradaza.opera.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dradaza.opera.app.MyApp;

import java.util.regex.Pattern;

/**
 * Resource, size and toast helpers over the application context.
 */
public class UIUtils {
    // 11 digits starting with 1 and a second digit 3-9
    private static final Pattern CELLPHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MyApp.getContext(), colorRes);
    }

    public static String getString(int strRes) {
        return MyApp.getContext().getString(strRes);
    }

    public static int dip2Px(int dp) {
        float density = MyApp.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 2.75 gives 8.25
        // + 0.5 = 8.75, stored as 8.
        return (int) (dp * density + 0.5f);
    }

    /**
     * An empty or null message shows nothing.
     */
    public static void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean isCellphone(String phone) {
        // Surrounding spaces are trimmed first, so " 13800000000 " passes; null gives false.
        return phone != null && CELLPHONE.matcher(phone.trim()).matches();
    }

    public static void hideInput(View view) {
        InputMethodManager imm = (InputMethodManager) MyApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is closed for the window the view belongs to; a null view does nothing.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
