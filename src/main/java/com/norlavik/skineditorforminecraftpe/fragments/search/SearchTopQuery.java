/*
 * Plain holder; the public queries field carries the query text.
 */
package com.norlavik.skineditorforminecraftpe.fragments.search;

/**
 * One of the most made search queries, shown as a chip.
 */
public class SearchTopQuery {
    public String queries;
}
