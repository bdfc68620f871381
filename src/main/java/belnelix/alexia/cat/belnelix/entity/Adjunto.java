/*
 * Plain mutable holder for three strings, Nombre, Alias and URL, each with a getter and setter and
 * no validation; all start null.
 */
package belnelix.alexia.cat.belnelix.entity;

public class Adjunto
{
	private String Nombre;
	private String Alias;
	private String URL;

	public String getNombre() {
		return Nombre;
	}

	public void setNombre(String nombre) {
		Nombre = nombre;
	}

	public String getAlias() {
		return Alias;
	}

	public void setAlias(String alias) {
		Alias = alias;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}
}
