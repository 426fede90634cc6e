/*
 * One row per saved skin, mapped field by field by greenDAO. The class only holds data, with a
 * getter and a setter for each field and the two constructors that greenDAO entities use.
 */
package com.norlavik.skineditorforminecraftpe.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A skin saved in "My skins": its name, the skin PNG as Base64, its type (true = Alex, slim arms;
 * false = Steve), the key of its list icon in the cache and the date of the last save
 * ("HH:mm - dd MMM yyyy").
 */
@Entity
public class modelSkins2 {

    /**
     * A Long, so null marks a skin not yet stored; with autoincrement an insert gets a new id and
     * never reuses the id of a deleted row.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String b64;
    private boolean type;
    /**
     * The key under which CacheImages keeps the icon, as hashIcon + ".png".
     */
    private String hashIcon;
    /**
     * Stored as formatted text, so sorting by this column orders by time of day before date:
     * "09:00 - 02 Jan 2020" sorts before "10:00 - 01 Jan 2020".
     */
    private String lastUpdate;

    public modelSkins2(Long id, String name, String b64, boolean type, String hashIcon,
            String lastUpdate) {
        this.id = id;
        this.name = name;
        this.b64 = b64;
        this.type = type;
        this.hashIcon = hashIcon;
        this.lastUpdate = lastUpdate;
    }

    public modelSkins2() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getB64() {
        return this.b64;
    }

    public void setB64(String b64) {
        this.b64 = b64;
    }

    public boolean getType() {
        return this.type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public String getHashIcon() {
        return this.hashIcon;
    }

    public void setHashIcon(String hashIcon) {
        this.hashIcon = hashIcon;
    }

    public String getLastUpdate() {
        return this.lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
