/*
 * Holds a dialog together with its creation time in epoch milliseconds.
 */
package com.alnevex.nutil.dialog;

import android.support.v7.app.AlertDialog;

public class GciDialog {
    public AlertDialog dialog;
    public long createdTime;
}
