/*
 * Query-string suffixes appended to image and video URLs to request resized pictures or a single
 * video frame.
 */
package com.rensafen.zhushou.app;

public class Api {

    public static final String LIVE_PIC_BIG = "?imageView2/2/w/800/h/800";
    public static final String LIVE_PIC_LITTLE = "?imageView2/2/w/200/h/200";

    public static final String VIDEO_PIC = "?vframe/jpg/offset/0/w/405/h/720";
}
