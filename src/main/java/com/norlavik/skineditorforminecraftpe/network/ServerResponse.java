/*
 * Gson fills response from the answer's field of the same name; callers must parse the count out
 * of the text.
 */
package com.norlavik.skineditorforminecraftpe.network;

/**
 * The server's answer to an action, JSON {"response": "..."}; for count_skins_db the number of
 * skins in the category, as text.
 */
public class ServerResponse {
    public String response;
}
