// Stand-in for the AdPoymer SDK's video-ad manager (com.ly.adpoymer.manager.VideoManager); the SDK
// is a vendor library that can't be had here. The adapters only hand it on.
package com.ly.adpoymer.manager;

public class VideoManager {
}
