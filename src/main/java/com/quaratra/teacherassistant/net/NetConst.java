/*
 * Builds every server address from one host string. The endpoint constants are API plus a path,
 * and getHYXY, getYHXY and getYSXY add page paths to HOST. The host is read once, from a system
 * property with a local default, when the class loads.
 */
package com.quaratra.teacherassistant.net;

/**
 * Server addresses. HOST is the one setting (system property "teacherassistant.host").
 */
public class NetConst {
    public static String HOST = System.getProperty("teacherassistant.host", "http://127.0.0.1:8866");

    private static final String API = HOST + "/api/";

    public static final String GETVIDEOPZ = API + "getvideopz";
    public static final String VIEDOSC = API + "viedosc";
    public static final String ADDFJ = API + "addfj";
    public static final String GETUSERINFO = API + "getuserinfo";
    public static final String GETNEWXX = API + "getnewxx";
    public static final String MYVIDOSLIST = API + "myvidoslist";
    public static final String HOMEDATAMB = API + "homedatamb";
    public static final String GETPAYCS = API + "getpaycs";
    public static final String GETWAINFO = API + "getwainfo";
    public static final String DZLIST = API + "dzlist";
    public static final String GETDZFX = API + "getdzfx";
    public static final String GETAI = API + "getai";
    public static final String GETSCJG = API + "getscjg";
    public static final String GETAILS = API + "getails";
    public static final String ZFYXQ = API + "zfyxq";
    public static final String GOUMAIJL = API + "goumaijl";
    public static final String GETZIJL = API + "getzijl";
    public static final String USERZX = API + "userzx";
    public static final String GETCODE = API + "getcode";
    public static final String PHONELOGIN = API + "phonelogin";
    public static final String EDITUSER = API + "edituser";
    public static final String GETMESSAGELIST = API + "getmessagelist";
    public static final String GETMESSAGEXQ = API + "getmessagexq";
    public static final String ADDFK = API + "addfk";

    public static final String WXAPPID = "wx0000000000000000";

    /** Corner radius (dp) of the rounded images. */
    public static final int IMAGZJ = 8;

    /**
     * Concatenated on each call, unlike the constants, so it always reflects the current HOST.
     */
    public static String getHYXY() {
        return HOST + "/page/hyxy";
    }

    public static String getYHXY() {
        return HOST + "/page/yhxy";
    }

    public static String getYSXY() {
        return HOST + "/page/ysxy";
    }
}
