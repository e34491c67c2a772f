// Stand-in for an outside PDF viewer library's bookmark type, written from its callers (type only).
package org.ebookdroid.common.settings.books;

public class Bookmark {
}
