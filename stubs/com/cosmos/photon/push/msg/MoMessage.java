// Stand-in for the Photon push SDK's pass-through message (com.cosmos.photon.push.msg).
package com.cosmos.photon.push.msg;

public class MoMessage {
}
