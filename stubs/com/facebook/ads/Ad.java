// Stand-in for the ad service's Ad type (no ad SDK is had here): what the listener callbacks hand back.
package com.facebook.ads;

/**
 * Empty in this stub, while the Audience Network Ad interface declares members such as destroy and
 * getPlacementId.
 */
public interface Ad {
}
