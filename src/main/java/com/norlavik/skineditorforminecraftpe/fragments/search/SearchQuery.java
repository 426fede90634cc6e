package com.norlavik.skineditorforminecraftpe.fragments.search;

import com.norlavik.skineditorforminecraftpe.network.SkinsData;

/**
 * One search hit: a skin of the catalogue.
 */
public class SearchQuery extends SkinsData {
}
