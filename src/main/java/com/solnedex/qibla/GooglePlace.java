package com.solnedex.qibla;

/**
 * A place from the Places search; MosqueActivity declares a list of them but keeps its results
 * in PlacesBean, so no member is used.
 */
public class GooglePlace {
}
