// Small replacement for an outside download library, written from its callers (type only).
package example.filedownload.pub;

public class DownloadMgr {
}
