/*
 * Immutable EventBus message wrapping a list of ParseName entries, which is shared between sender
 * and receivers as is.
 */
package com.norlavik.skineditorforminecraftpe.eventbus;

import com.norlavik.skineditorforminecraftpe.network.ParseName;

import java.util.ArrayList;

/**
 * Names of new skins from the catalogue.
 */
public class NotifyNamesOfNewSkins {
    public final ArrayList<ParseName> names;

    public NotifyNamesOfNewSkins(ArrayList<ParseName> names) {
        this.names = names;
    }
}
