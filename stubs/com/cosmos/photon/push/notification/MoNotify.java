// Stand-in for the Photon push SDK's notification (com.cosmos.photon.push.notification).
package com.cosmos.photon.push.notification;

public class MoNotify {
}
