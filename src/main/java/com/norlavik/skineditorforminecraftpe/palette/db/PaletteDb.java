/*
 * A greenDAO entity for one palette: its key, its name and a lazily loaded list of the
 * PaletteColors rows whose paletteId equals that key. getColors runs the query once through the
 * DaoSession given by __setDaoSession and keeps the list until resetColors clears it, so callers
 * that change colours must reset before reading again.
 */
package com.norlavik.skineditorforminecraftpe.palette.db;

import com.norlavik.skineditorforminecraftpe.model.DaoSession;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

/**
 * A palette: its name and, through PaletteColors.paletteId, its colours. Palette id 1 is the
 * default palette.
 */
@Entity
public class PaletteDb {

    /**
     * Null on a new object; greenDAO's insert fills it in, and getColors queries by it.
     */
    @Id
    private Long id;
    private String name;

    @ToMany(referencedJoinProperty = "paletteId")
    private List<PaletteColors> colors;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PaletteDbDao myDao;

    public PaletteDb(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public PaletteDb() {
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

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PaletteColors> getColors() {
        // The query runs outside the lock, and only the first finished result is stored, so
        // threads racing here may both query but end up sharing one list.
        if (colors == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // A PaletteDb built with new and never inserted or loaded has no session, so it
                // cannot resolve its colours.
                throw new DaoException("Entity is detached from DAO context");
            }
            PaletteColorsDao targetDao = daoSession.getPaletteColorsDao();
            List<PaletteColors> colorsNew = targetDao._queryPaletteDb_Colors(id);
            synchronized (this) {
                if (colors == null) {
                    colors = colorsNew;
                }
            }
        }
        return colors;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetColors() {
        colors = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so the entity counts as detached again.
        myDao = daoSession != null ? daoSession.getPaletteDbDao() : null;
    }
}
