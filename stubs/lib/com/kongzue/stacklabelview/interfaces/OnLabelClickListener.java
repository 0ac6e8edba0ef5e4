/*
 * Stand-in for StackLabel's com.kongzue.stacklabelview.interfaces.OnLabelClickListener (no registry
 * serves the library).
 */
package com.kongzue.stacklabelview.interfaces;

import android.view.View;

public interface OnLabelClickListener {
    void onClick(int index, View v, String s);
}
