// Small replacement for an outside download library, written from its callers.
package example.filedownload.pub;

public interface DownloadTaskListener {

	void updateProcess(DownloadTask task);

	void finishDownload(DownloadTask task);

	void preDownload();

	void errorDownload(int error);
}
