/*
 * Mirrors the home config object as nine lists, each of a small nested class. Style, Resolution,
 * Duration, Faxing and Catelist carry a name, while Huanzhuang, Texiao and Haibao carry an image.
 * Each of these also has a boolean isxz that defaults to false, so a freshly built entry is
 * unmarked. Video instead pairs a name with video_url. Any list the parser never sets stays null
 * rather than empty, so readers must check before iterating.
 */
package com.quaratra.teacherassistant.javabean;

import java.util.List;

/** The home config (GETVIDEOPZ data), kept as JSON under "videohome". */
public class HomenVideoBean {
    public List<Style> style;
    public List<Resolution> resolution;
    public List<Duration> duration;
    public List<Faxing> faxing;
    public List<Catelist> catelist;
    public List<Huanzhuang> huanzhuang;
    public List<Texiao> texiao;
    public List<Haibao> haibao;
    public List<Video> video;

    public static class Style {
        public String name;
        public boolean isxz;
    }

    public static class Resolution {
        public String name;
        public boolean isxz;
    }

    public static class Duration {
        public String name;
        public boolean isxz;
    }

    public static class Faxing {
        public String name;
        public boolean isxz;
    }

    public static class Catelist {
        public String name;
        public boolean isxz;
    }

    public static class Huanzhuang {
        public String image;
        public boolean isxz;
    }

    public static class Texiao {
        public String image;
        public boolean isxz;
    }

    public static class Haibao {
        public String image;
        public boolean isxz;
    }

    public static class Video {
        public String name;
        public String video_url;
    }
}
