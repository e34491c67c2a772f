// A stand-in for the support library's NotificationCompat: records the settings and builds a platform Notification.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationCompat {

	public static class Builder {
		private static final String CHANNEL = "downloads";
		private Context context;
		private int icon, max, progress;
		private CharSequence title, text;
		private boolean ongoing, onlyAlertOnce, indeterminate;

		// Keeps the context only: callers build this before an activity has its base context.
		public Builder(Context context) {
			this.context = context;
		}

		public Builder setSmallIcon(int icon) {
			this.icon = icon;
			return this;
		}

		public Builder setContentTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder setContentText(CharSequence text) {
			this.text = text;
			return this;
		}

		public Builder setOngoing(boolean ongoing) {
			this.ongoing = ongoing;
			return this;
		}

		public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
			this.onlyAlertOnce = onlyAlertOnce;
			return this;
		}

		public Builder setProgress(int max, int progress, boolean indeterminate) {
			this.max = max;
			this.progress = progress;
			this.indeterminate = indeterminate;
			return this;
		}

		public Notification build() {
			Notification.Builder b;
			if (Build.VERSION.SDK_INT >= 26) {
				NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				// On API 26 and above this creates a low-importance "downloads" channel if
				// missing; the support library's builder never creates channels itself.
				if (nm.getNotificationChannel(CHANNEL) == null) {
					nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Downloads", NotificationManager.IMPORTANCE_LOW));
				}
				b = new Notification.Builder(context, CHANNEL);
			} else {
				b = new Notification.Builder(context);
			}
			return b.setSmallIcon(icon).setContentTitle(title).setContentText(text).setOngoing(ongoing)
					.setOnlyAlertOnce(onlyAlertOnce).setProgress(max, progress, indeterminate).build();
		}
	}
}
