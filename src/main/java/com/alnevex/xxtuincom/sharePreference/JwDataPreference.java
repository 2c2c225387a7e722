/*
 * Sets up a preference store named JwDataPreference with a private, eagerly created instance and
 * no accessors.
 */
package com.alnevex.xxtuincom.sharePreference;

import com.alnevex.nutil.base.app.BaseAppPreference;

public class JwDataPreference extends BaseAppPreference {
    private static JwDataPreference instance = new JwDataPreference();
    protected JwDataPreference() {
        super("JwDataPreference");
    }
}
