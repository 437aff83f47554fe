/*
 * Gathers device, app and ad-slot values into one request payload, filling each field at
 * construction from the shared AppContext singleton and the caller's arguments. The two
 * constructors fill the same fields in the same order. They differ only in where the screen size
 * comes from: an activity or explicit numbers. A token is derived from the app id, key, slot id
 * and the construction time, so identical inputs give a different token in a different
 * millisecond. Only the slot id and the four size values can be changed afterwards, through
 * setters.
 */
package com.lordarex.apptask.data;

import android.text.TextUtils;

import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.activity.BaseActivity;

public class SMPostData {

    private String ver;

    private String os;

    private String osversion;

    private String appversion;

    private String androidid;

    private String imei;

    private String mac;

    private String idfa;

    private String apppackagename;

    private String imsi;

    private String model;

    private String network;

    private Long time;

    private String appid;

    private String token;

    private String lid;

    private Integer screenwidth;

    private Integer screenheight;

    private Integer height;

    private Integer width;

    /**
     * Reads the screen size from the given activity; every other field comes from AppContext or
     * the arguments.
     */
    public SMPostData(BaseActivity activity, String appID, String key, int ads_width,int ads_height, String lid)
    {
        ver = "1.7.4";
        os = "1";
        osversion = AppContext.getInstance().getOsVersion();
        appversion = AppContext.getInstance().getVersionName();
        androidid = AppContext.getInstance().getAndroidId();
        idfa = "unknown";
        imei = AppContext.getInstance().getImei();
        imsi = AppContext.getInstance().getImsi();
        network = AppContext.getInstance().getNetwork();
        // The time is captured before the token is built, so the stored time and the time inside
        // the token agree.
        time = System.currentTimeMillis();
        model = AppContext.getInstance().getModel();

        this.appid = appID;
        screenheight = activity.getScreenHeight();
        screenwidth = activity.getScreenWidth();
        width = ads_width;
        height = ads_height;
        this.lid = lid;

        // Joins the four values as text with no separator, e.g. app id "a1", key "k", lid "7" and
        // time 1000 give "a1k71000". A null argument contributes the text "null". getBytes uses
        // the platform default charset.
        java.lang.String temp = appID + key + lid + time;
        token = com.maritan.util.HashUtils.hash(temp.getBytes());

        mac = AppContext.getInstance().getMac();
        apppackagename = AppContext.getInstance().getPackageName();

        // An empty or null IMEI or IMSI is replaced by a fixed fallback, so neither field is left
        // empty. Other fields, such as mac, keep whatever AppContext returned.
        if (TextUtils.isEmpty(imei))
            imei = "02019201920192039";

        if (TextUtils.isEmpty(imsi))
            imsi = "unknown";

    }

    /**
     * Takes the screen height before the width; swapping the two arguments would swap the stored
     * screen size.
     */
    public SMPostData(int screen_h, int screen_w, String appID, String key, int ads_width,int ads_height, String lid) {
        ver = "1.7.4";
        os = "1";
        osversion = AppContext.getInstance().getOsVersion();
        appversion = AppContext.getInstance().getVersionName();
        androidid = AppContext.getInstance().getAndroidId();
        idfa = "unknown";
        imei = AppContext.getInstance().getImei();
        imsi = AppContext.getInstance().getImsi();
        network = AppContext.getInstance().getNetwork();
        time = System.currentTimeMillis();
        model = AppContext.getInstance().getModel();

        this.appid = appID;
        screenheight = screen_h;
        screenwidth = screen_w;
        width = ads_width;
        height = ads_height;
        this.lid = lid;

        java.lang.String temp = appID + key + lid + time;
        token = com.maritan.util.HashUtils.hash(temp.getBytes());

        mac = AppContext.getInstance().getMac();
        apppackagename = AppContext.getInstance().getPackageName();

        if (TextUtils.isEmpty(imei))
            imei = "02019201920192039";

        if (TextUtils.isEmpty(imsi))
            imsi = "unknown";
    }

    /**
     * Changing lid here does not rebuild the token, which still covers the lid given at
     * construction.
     */
    public void setLid(String l){
        lid=l;
    }

    public String getLid(){
        return lid;
    }

    public Integer getScreenWidth() {
        return screenwidth;
    }

    public void setScreenWidth(Integer screenwidth) {
        this.screenwidth = screenwidth;
    }

    public Integer getScreenHeight() {
        return screenheight;
    }

    public void setScreenHeight(Integer screenheight) {
        this.screenheight = screenheight;
    }

    public Integer getWidth(){
        return width;
    }

    public void setWidth(Integer ads_width){
        this.width = ads_width;
    }

    public Integer getHeight(){
        return height;
    }

    public void setHeight(Integer ads_height){
        this.height = ads_height;
    }
}
