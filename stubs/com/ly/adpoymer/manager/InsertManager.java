// Stand-in for the AdPoymer SDK's insert-ad manager (com.ly.adpoymer.manager.InsertManager); the
// SDK is a vendor library that can't be had here. It holds the adapter whose insert is showing.
package com.ly.adpoymer.manager;

import com.ly.adpoymer.adapter.AdAdapter;

public class InsertManager {
    public AdAdapter adapter;
}
