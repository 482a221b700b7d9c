// Stand-in for the ad SDK's banner listener: no ad is fetched, so nothing is ever called.
package com.baidu.mobads;

public interface AdViewListener {
}
