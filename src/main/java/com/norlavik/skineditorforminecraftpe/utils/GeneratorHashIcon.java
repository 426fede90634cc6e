package com.norlavik.skineditorforminecraftpe.utils;

import java.security.SecureRandom;

/**
 * Names for the icon files of saved skins.
 */
public class GeneratorHashIcon {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A random name of the given length, of lower-case letters and digits. */
    public static String CreateHash(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
