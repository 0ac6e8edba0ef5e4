/*
 * Shows a new TBAuthDialog bound to the given Activity when a caller needs authorisation.
 */
package com.zalvaro.tbk.uitil;

import android.app.Activity;

import com.zalvaro.tbk.ui.dialog.TBAuthDialog;

public class ActivityUtils {
  public static void handleAuthRequired(Activity activity) {
    TBAuthDialog tbAuthDialog = new TBAuthDialog(activity);
    tbAuthDialog.show();
  }
}
