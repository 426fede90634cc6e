package com.norlavik.skineditorforminecraftpe.network;

/**
 * One new skin of the catalogue, as NotifyNamesOfNewSkins hands them on. The editor's handler
 * reads no member of it.
 */
public class ParseName {
}
