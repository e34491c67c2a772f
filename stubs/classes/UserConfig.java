// Replacement for an outside library, written from its callers: the saved location and the
// summer ("saifi", one hour ahead) or winter ("shatawi") time choice.
package classes;

public class UserConfig {
	private static UserConfig singleton;
	private String latitude;
	private String longitude;
	private String typetime;

	public static synchronized UserConfig getSingleton() {
		if (singleton == null)
			singleton = new UserConfig();
		return singleton;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getTypetime() {
		return typetime;
	}

	public void setTypetime(String typetime) {
		this.typetime = typetime;
	}
}
