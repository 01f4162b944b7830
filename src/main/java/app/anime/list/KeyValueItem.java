/*
 * Holds a key and a value; a() returns the value, not the key.
 */
package app.anime.list;

public class KeyValueItem implements j.x.a.a.d.a {
	public String key;
	public String value;

	public KeyValueItem(String key, String value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public String a() {
		return value;
	}
}
