/*
 * greenDAO stores one row per palette colour. paletteId ties each colour to its palette, so one
 * palette owns many rows, and the colour is kept as text rather than as an int.
 */
package com.norlavik.skineditorforminecraftpe.palette.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** One colour of a palette: the owning palette's id and the colour as text ("#RRGGBB"). */
@Entity
public class PaletteColors {

    /**
     * Without autoincrement, inserting with a null id lets SQLite choose the row id, and that
     * choice may reuse the id of a deleted row.
     */
    @Id
    private Long id;
    private Long paletteId;
    private String color;

    public PaletteColors(Long id, Long paletteId, String color) {
        this.id = id;
        this.paletteId = paletteId;
        this.color = color;
    }

    public PaletteColors() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPaletteId() {
        return this.paletteId;
    }

    public void setPaletteId(Long paletteId) {
        this.paletteId = paletteId;
    }

    public String getColor() {
        return this.color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
