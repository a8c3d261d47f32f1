/*
 * Holds the user's profile as public strings, numbers such as points included, with no behaviour.
 */
package com.quaratra.teacherassistant.javabean;

/** The logged-in user's info (GETUSERINFO data.userinfo). */
public class MyUserInfo {
    public String cover;
    public String nickname;
    public String points;
    public String bid;
    public String viptype;
    public String area;
    public String sex;
}
