/*
 * Holds two lists: plans, whose prices and texts are strings and whose isxz and isBigPackage
 * booleans start false, and agreement lines as plain strings. A list that is never set stays null.
 */
package com.quaratra.teacherassistant.javabean;

import java.util.List;

/** Membership plans and agreement lines (GETWAINFO data). */
public class MemberFragmentBean {
    public List<Membershipplan> membershipplan;
    public List<String> agreement;

    public static class Membershipplan {
        public String packgeid;
        public String package_name;
        public String current_price;
        public String description;
        public boolean isxz;
        public boolean isBigPackage;
    }
}
