/*
 * Holds one contact entry with its centre, name, role, photo URL, identifiers and an int tipo,
 * plus a header flag and a checked flag, through plain getters and setters.
 */
package belnelix.alexia.cat.belnelix.entity;

public class Contact {

	/**
	 * These constants are not stored by this class; tipo is a separate int set from outside.
	 */
	public static final int TYPE_CONTACT = 1;
	public static final int TYPE_FOOTER = -1;

	/**
	 * Starts false and changes only through setIsHeader, so a new Contact is not a header.
	 */
	private boolean isHeader = false;
	/**
	 * Starts false and changes only through setChecked.
	 */
	private boolean checked;
	private int idCentro;
	private String centroNombre;
	private String nombre;
	private String guidColectivo;
	private String guidAlumnoRelacionad;
	private String photoUrl;
	private String rol;
	private int tipo;

	public boolean getIsHeader() {
		return isHeader;
	}

	public void setIsHeader(boolean isHeader) {
		this.isHeader = isHeader;
	}

	public String getCentroNombre() {
		return centroNombre;
	}

	public void setCentroNombre(String centroNombre) {
		this.centroNombre = centroNombre;
	}

	public int getIdCentro() {
		return idCentro;
	}

	public void setIdCentro(int idCentro) {
		this.idCentro = idCentro;
	}

	public String getGuidColectivo() {
		return guidColectivo;
	}

	public void setGuidColectivo(String guidColectivo) {
		this.guidColectivo = guidColectivo;
	}

	public String getRol() {
		return rol;
	}

	public void setRol(String rol) {
		this.rol = rol;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getGuidAlumnoRelacionad() {
		return guidAlumnoRelacionad;
	}

	public void setGuidAlumnoRelacionad(String guidAlumnoRelacionad) {
		this.guidAlumnoRelacionad = guidAlumnoRelacionad;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setTipo(int tipo) {
		this.tipo = tipo;
	}

	public int getTipo() {
		return tipo;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
