// Replacement for an outside library, written from its callers: the day's five prayer times from
// the standard solar formulas (declination and equation of time from the days since J2000).
// Fajr at 18 and Isha at 17 degrees below the horizon, Asr at shadow factor 1 (Shafi'i);
// time zone = the Calendar's raw offset, plus one hour for summer time ("saifi").
package classes;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class PrayersTimes {
	private double latitude;
	private double longitude;
	private int fajr, duhr, asr, maghrib, ishaa; // minutes after midnight
	private int time12or24 = 24;

	public PrayersTimes(Calendar date, UserConfig config) {
		latitude = Double.parseDouble(config.getLatitude());
		longitude = Double.parseDouble(config.getLongitude());
		double tz = date.getTimeZone().getRawOffset() / 3600000.0
				+ ("saifi".equalsIgnoreCase(config.getTypetime()) ? 1 : 0);
		Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		utc.clear();
		utc.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), 12, 0);
		// days from J2000.0 (2000-01-01 12:00 UT) to local noon of the date
		double d = (utc.getTimeInMillis() - 946728000000L) / 86400000.0 - tz / 24;
		double g = Math.toRadians(357.529 + 0.98560028 * d); // mean anomaly
		double q = (280.459 + 0.98564736 * d) % 360; // mean longitude
		double l = Math.toRadians(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g)); // ecliptic longitude
		double e = Math.toRadians(23.439 - 0.00000036 * d); // obliquity
		double decl = Math.asin(Math.sin(e) * Math.sin(l));
		double ra = Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l))) / 15;
		double eqt = ((q / 15 - ra) % 24 + 36) % 24 - 12; // hours, in [-12, 12)
		double noon = 12 + tz - longitude / 15 - eqt;
		double lat = Math.toRadians(latitude);
		double asrAlt = Math.atan(1 / (1 + Math.tan(Math.abs(lat - decl))));
		fajr = minutes(noon - arc(lat, decl, Math.toRadians(-18)));
		duhr = minutes(noon);
		asr = minutes(noon + arc(lat, decl, asrAlt));
		maghrib = minutes(noon + arc(lat, decl, Math.toRadians(-0.833)));
		ishaa = minutes(noon + arc(lat, decl, Math.toRadians(-17)));
	}

	/** Hours between noon and the sun's reaching the altitude alt (radians). */
	private static double arc(double lat, double decl, double alt) {
		double cos = (Math.sin(alt) - Math.sin(decl) * Math.sin(lat)) / (Math.cos(decl) * Math.cos(lat));
		return Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cos)))) / 15;
	}

	private static int minutes(double hours) {
		return ((int) Math.round(hours * 60) % 1440 + 1440) % 1440;
	}

	/** "4:35 AM" with 12, "16:35" with 24. */
	private String format(int t) {
		int h = t / 60, m = t % 60;
		if (time12or24 == 12)
			return String.format(Locale.US, "%d:%02d %s", (h + 11) % 12 + 1, m, h < 12 ? "AM" : "PM");
		return String.format(Locale.US, "%d:%02d", h, m);
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setTime12or24(int time12or24) {
		this.time12or24 = time12or24;
	}

	public int getTotaleMinutesFajr() {
		return fajr;
	}

	public String getFajrFinalTime() {
		return format(fajr);
	}

	public String getDuhrFinalTime() {
		return format(duhr);
	}

	public String getAsrFinalTime() {
		return format(asr);
	}

	public String getMaghribFinalTime() {
		return format(maghrib);
	}

	public String getIshaaFinalTime() {
		return format(ishaa);
	}
}
