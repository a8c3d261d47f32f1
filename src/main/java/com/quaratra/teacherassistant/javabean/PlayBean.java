/*
 * Holds both payment payloads side by side: an order string, and a nested object whose string
 * fields form a WeChat pay request. Either stays null when not set.
 */
package com.quaratra.teacherassistant.javabean;

/** A payment order (GETPAYCS data): the Alipay order string and the WeChat pay request. */
public class PlayBean {
    public String zfb_orderInfo;
    public WxOrderInfo wx_orderInfo;

    public static class WxOrderInfo {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String packtab;
        public String sign;
    }
}
