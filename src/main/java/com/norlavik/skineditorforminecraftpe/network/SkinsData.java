/*
 * Gson fills each public field from the JSON key of the same name; a missing key leaves the Java
 * default (0, false or null).
 */
package com.norlavik.skineditorforminecraftpe.network;

/**
 * One skin of the online catalogue. image is the PNG's path relative to the server's base URL;
 * type true is an Alex (slim arms) skin, false a Steve skin.
 */
public class SkinsData {
    public int id;
    public String name;
    public boolean type;
    public int downloads;
    public String image;
}
