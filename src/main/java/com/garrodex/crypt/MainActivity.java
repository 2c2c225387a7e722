package com.garrodex.crypt;

import android.support.v7.app.ActionBarActivity;

/**
 * Declares no members, so all behaviour comes from ActionBarActivity.
 */
public final class MainActivity extends ActionBarActivity
{

}
