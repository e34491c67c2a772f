// Small replacement for an outside download library, written from its callers:
// downloads url over HTTP into folder/<last path segment of url>, reporting progress on the UI thread.
package example.filedownload.pub;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadTask extends AsyncTask<Void, Integer, Long> {

	private URL url;
	private File file;
	private DownloadTaskListener listener;
	private long downloadPercent;
	private int error;

	public DownloadTask(Context context, String url, String folder, DownloadTaskListener listener) throws MalformedURLException {
		this.url = new URL(url);
		this.file = new File(folder, url.substring(url.lastIndexOf('/') + 1));
		this.listener = listener;
	}

	public long getDownloadPercent() {
		return downloadPercent;
	}

	@Override
	protected void onPreExecute() {
		listener.preDownload();
	}

	@Override
	protected Long doInBackground(Void... params) {
		long done = 0;
		try {
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				error = conn.getResponseCode();
				return -1L;
			}
			long total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1 && !isCancelled()) {
				out.write(buf, 0, len);
				done += len;
				if (total > 0)
					publishProgress((int) (done * 100 / total));
			}
			out.close();
			in.close();
			conn.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
			error = -1;
			return -1L;
		}
		return done;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		downloadPercent = values[0];
		listener.updateProcess(this);
	}

	@Override
	protected void onPostExecute(Long result) {
		if (result < 0)
			listener.errorDownload(error);
		else
			listener.finishDownload(this);
	}

	@Override
	public void onCancelled() {
		cancel(true);
	}
}
