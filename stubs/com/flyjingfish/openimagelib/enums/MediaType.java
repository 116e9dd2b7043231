// Stand-in for OpenImage (io.github.FlyJingFish.OpenImage, not served): the kind of a media item.
package com.flyjingfish.openimagelib.enums;

public enum MediaType {
    IMAGE, VIDEO, NONE
}
