/*
 * A support-library fragment that shows only the fragment_main layout.
 */
package com.garrodex.crypt;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MainActivity$PlaceholderFragment
        extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        // False: the fragment manager attaches the returned view to container itself.
        return inflater.inflate(R.layout.fragment_main, container, false);
    }
}
