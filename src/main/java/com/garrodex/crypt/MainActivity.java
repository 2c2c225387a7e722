package com.garrodex.crypt;

import android.support.v7.app.AppCompatActivity;

/**
 * Declares no members, so all behaviour comes from AppCompatActivity.
 */
public final class MainActivity extends AppCompatActivity
{

}
